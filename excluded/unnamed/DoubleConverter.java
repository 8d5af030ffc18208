/*
 * Turns a Number argument into a double and wraps it with one of several factories, chosen by the
 * kind fixed at construction. Kind 0 goes to PowerFactory.of. Kinds 1 to 3 build a wc0. Kinds 4 to
 * 6 go to ScalarFactory.of, and kind 7 to MeasurementFactory.of. Kinds 8, 9 and any other value go
 * to QuantityFactory.of.
 */
package unnamed;

public final class DoubleConverter extends BoundReference implements ContinuationFunction {
    /**
     * Set once in the constructor and read on every apply call to pick the branch.
     */
    public final int kind;

    /**
     * The first six arguments go unchanged to BoundReference, and the last becomes kind.
     */
    public DoubleConverter(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        super(i, obj, cls, str, str2, i2);
        this.kind = i3;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        // Every branch first casts obj to Number, so a non-Number throws ClassCastException and
        // null throws NullPointerException before any factory runs; for example, Integer 3 with
        // kind 4 reaches ScalarFactory.of as 3.0.
        switch (i) {
            case 0:
                double doubleValue = ((Number) obj).doubleValue();
                return PowerFactory.of(doubleValue);
            case 1:
                double doubleValue2 = ((Number) obj).doubleValue();
                return new wc0(doubleValue2);
            case 2:
                double doubleValue3 = ((Number) obj).doubleValue();
                return new wc0(doubleValue3);
            case 3:
                double doubleValue4 = ((Number) obj).doubleValue();
                return new wc0(doubleValue4);
            case 4:
                double doubleValue5 = ((Number) obj).doubleValue();
                return ScalarFactory.of(doubleValue5);
            case 5:
                double doubleValue6 = ((Number) obj).doubleValue();
                return ScalarFactory.of(doubleValue6);
            case 6:
                double doubleValue7 = ((Number) obj).doubleValue();
                return ScalarFactory.of(doubleValue7);
            case 7:
                double doubleValue8 = ((Number) obj).doubleValue();
                return MeasurementFactory.of(doubleValue8);
            case 8:
                double doubleValue9 = ((Number) obj).doubleValue();
                return QuantityFactory.of(doubleValue9);
            case 9:
                double doubleValue10 = ((Number) obj).doubleValue();
                return QuantityFactory.of(doubleValue10);
            // Negative kinds and kinds above 9 land here and behave exactly like 8 and 9.
            default:
                double doubleValue11 = ((Number) obj).doubleValue();
                return QuantityFactory.of(doubleValue11);
        }
    }
}
