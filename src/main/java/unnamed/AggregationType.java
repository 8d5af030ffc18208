/*
 * Six aggregation kinds, each carrying the short text stored in label.
 */
package unnamed;

public enum AggregationType {
    DURATION("duration"),
	AVERAGE("avg"),
	MINIMUM("min"),
	MAXIMUM("max"),
	TOTAL("total"),
	COUNT("count");

	public final String label;

	AggregationType(String label) {
		this.label = label;
	}
}
