/*
 * Abstract subtype of ValueBase that adds no members of its own.
 */
package unnamed;

public abstract class MetricBase extends ValueBase {
}
