// Stand-in for the Health Connect client library's power units (not served by any registry here).
package unnamed;

public enum PowerUnit {
    WATTS(1.0),
    // 4184 J a day.
    KILOCALORIES_PER_DAY(4184.0 / 86400);

    public final double watts;

    PowerUnit(double watts) {
        this.watts = watts;
    }
}
