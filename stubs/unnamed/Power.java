// Stand-in for the Health Connect client library's power unit (not served by any registry here).
package unnamed;

public final class Power {
    public final double value;
    public final PowerUnit unit;

    public Power(double value, PowerUnit unit) {
        this.value = value;
        this.unit = unit;
    }

    // The value in watts.
    public double standardValue() {
        return value * unit.watts;
    }
}
