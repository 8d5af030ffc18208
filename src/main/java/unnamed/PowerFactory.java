/*
 * Builds a Power from a number of watts using PowerUnit.WATTS.
 */
package unnamed;

public final class PowerFactory {
    public static Power fromWatts(double watts) {
        return new Power(watts, PowerUnit.WATTS);
    }
}
