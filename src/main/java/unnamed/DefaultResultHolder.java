/*
 * A final subclass of ResultHolderBase that adds no members, so all of its behaviour comes from
 * that base.
 */
package unnamed;

public final class DefaultResultHolder extends ResultHolderBase {
}
