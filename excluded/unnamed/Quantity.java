/*
 * Immutable amount tied to a QuantityUnit. It compares, tests equality and hashes across units by
 * converting to a base value, the amount times the unit's conversionFactor. ZERO_BY_UNIT is built
 * once and holds a zero Quantity for each unit in declaration order.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class Quantity implements Comparable {
    public static final LinkedHashMap ZERO_BY_UNIT;
    public final double value;
    public final QuantityUnit unit;

    static {
        QuantityUnit[] units = QuantityUnit.values();
        int capacity = MapUtils.mapCapacity(units.length);
        LinkedHashMap zeroByUnit = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        int length = units.length;
        for (int i = 0; i < length; i++) {
            QuantityUnit unit = units[i];
            zeroByUnit.put(unit, new Quantity(0.0d, unit));
        }
        ZERO_BY_UNIT = zeroByUnit;
    }

    public Quantity(double value, QuantityUnit unit) {
        this.value = value;
        this.unit = unit;
    }

    public final double baseValue() {
        return this.unit.conversionFactor() * this.value;
    }

    @Override
    public final int compareTo(Object other) {
        // Quantities in the same unit compare raw values. Otherwise base values decide: value 3 in
        // a unit with factor 2 (base 6) ranks above value 5 with factor 1 (base 5).
        Quantity quantity = (Quantity) other;
        return this.unit == quantity.unit ? Double.compare(this.value, quantity.value) : Double.compare(baseValue(), quantity.baseValue());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Quantity)) {
            return false;
        }
        Quantity quantity = (Quantity) obj;
        return this.unit == quantity.unit ? this.value == quantity.value : baseValue() == quantity.baseValue();
    }

    @Override
    public final int hashCode() {
        // Hashing the base value gives quantities in different units that are equal by base value
        // the same hash.
        return Double.hashCode(baseValue());
    }

    @Override
    public final String toString() {
        return this.value + " " + this.unit.symbol();
    }
}
