// Stand-in for the Health Connect client library's units (not served by any registry here). Each
// holds its value in the unit that the app reports (see Power.java for power).
package unnamed

// Kilocalories.
class Energy(private val kilocalories: Double) {
    fun standardValue(): Double = kilocalories
}

// Metres.
class Length(private val meters: Double) {
    fun standardValue(): Double = meters
}

// Kilograms.
class Mass(private val kilograms: Double) {
    fun standardValue(): Double = kilograms
}

// Litres.
class Volume(private val liters: Double) {
    fun standardValue(): Double = liters
}

// Degrees Celsius.
class TemperatureDelta(@JvmField val delta: Double)

// A blood pressure.
class BloodPressureResult(val millimetersOfMercury: Double)

// Units of the records of ValueFactory, OxygenFactory and SampleFactory.

// Percent, 0 to 100.
class Percentage(val value: Double)

// Degrees Celsius.
class Temperature(private val celsius: Double) {
    fun standardValue(): Double = celsius
}

// Millimoles per litre.
class BloodGlucose(private val millimolesPerLiter: Double) {
    fun standardValue(): Double = millimolesPerLiter
}

// Metres per second.
class Velocity(private val metersPerSecond: Double) {
    fun standardValue(): Double = metersPerSecond
}
