// Stand-in for the Health Connect client library's aggregate metrics (not served by any registry
// here). Each metric names the record type it reads and what it makes of the records that fall
// in a query's range: a sum, an average, a minimum or a maximum of their values, or a total
// duration. No matching value gives no result, as the service reports it.
package unnamed

import java.time.Duration
import kotlin.math.roundToLong
import kotlin.reflect.KClass

/**
 * In the library an aggregate metric carries no calculation of its own, because the Health Connect
 * service computes each result. Here each metric computes its result in the client, from the
 * records that the store finds for the query.
 */
class MetricDescriptor(
    private val name: String,
    val recordType: KClass<out Record>,
    private val compute: (List<Record>, TimeRange) -> Any?,
) {
    // The result for the records of recordType in the range, or null when there is none.
    fun aggregate(records: List<Record>, range: TimeRange): Any? = compute(records, range)

    override fun toString(): String = name
}

// Reduces the values of all matching records with reduce, then wraps the number in its unit.
private inline fun <reified R : Record> metric(
    name: String,
    noinline reduce: (List<Double>) -> Double,
    crossinline values: (R) -> List<Double>,
    noinline wrap: (Double) -> Any,
) = MetricDescriptor(name, R::class) { records, _ ->
    records.flatMap { values(it as R) }.takeIf { it.isNotEmpty() }?.let { wrap(reduce(it)) }
}

private val sum: (List<Double>) -> Double = { it.sum() }
private val average: (List<Double>) -> Double = { it.average() }
private val minimum: (List<Double>) -> Double = { it.min() }
private val maximum: (List<Double>) -> Double = { it.max() }
private val seconds: (Double) -> Any = { Duration.ofSeconds(it.toLong()) }
private val whole: (Double) -> Any = { it.roundToLong() }

private fun IntervalRecord.seconds(): List<Double> = listOf(Duration.between(startTime, endTime).seconds.toDouble())

object ActiveEnergyMetrics {
    @JvmField val TOTAL = metric<ActiveCaloriesBurnedRecord>("ActiveEnergyMetrics.TOTAL", sum, { listOf(it.energy.standardValue()) }, ::Energy)
}

// The basal energy over the range: each record's rate holds until the next record or the range's end.
object BasalMetabolicRateMetrics {
    @JvmField val TOTAL = MetricDescriptor("BasalMetabolicRateMetrics.TOTAL", BasalMetabolicRateRecord::class) { records, range ->
        val sorted = records.map { it as BasalMetabolicRateRecord }.sortedBy { it.time }
        if (sorted.isEmpty()) null else Energy(sorted.indices.sumOf { i ->
            val until = if (i + 1 < sorted.size) sorted[i + 1].time else range.endTime
            sorted[i].basalMetabolicRate.standardValue() / PowerUnit.KILOCALORIES_PER_DAY.watts *
                Duration.between(sorted[i].time, until).seconds / 86400.0
        })
    }
}

object BloodPressureMetrics {
    private val systolic = { r: BloodPressureRecord -> listOf(r.systolic.millimetersOfMercury) }
    private val diastolic = { r: BloodPressureRecord -> listOf(r.diastolic.millimetersOfMercury) }
    val systolicMin = metric("BloodPressureMetrics.systolicMin", minimum, systolic, ::BloodPressureResult)
    val systolicMax = metric("BloodPressureMetrics.systolicMax", maximum, systolic, ::BloodPressureResult)
    val systolicAvg = metric("BloodPressureMetrics.systolicAvg", average, systolic, ::BloodPressureResult)
    val diastolicMin = metric("BloodPressureMetrics.diastolicMin", minimum, diastolic, ::BloodPressureResult)
    val diastolicMax = metric("BloodPressureMetrics.diastolicMax", maximum, diastolic, ::BloodPressureResult)
    val diastolicAvg = metric("BloodPressureMetrics.diastolicAvg", average, diastolic, ::BloodPressureResult)
}

object CyclingCadenceMetrics {
    private val rpm = { r: CyclingPedalingCadenceRecord -> r.samples.map { it.revolutionsPerMinute } }
    @JvmField val AVERAGE = metric("CyclingCadenceMetrics.AVERAGE", average, rpm) { it }
    @JvmField val MINIMUM = metric("CyclingCadenceMetrics.MINIMUM", minimum, rpm) { it }
    @JvmField val MAXIMUM = metric("CyclingCadenceMetrics.MAXIMUM", maximum, rpm) { it }
}

object DistanceMetrics {
    @JvmField val TOTAL = metric<DistanceRecord>("DistanceMetrics.TOTAL", sum, { listOf(it.distance.standardValue()) }, ::Length)
}

object ElevationGainedMetrics {
    @JvmField val TOTAL = metric<ElevationGainedRecord>("ElevationGainedMetrics.TOTAL", sum, { listOf(it.elevation.standardValue()) }, ::Length)
}

object FloorsClimbedMetrics {
    @JvmField val TOTAL = metric<FloorsClimbedRecord>("FloorsClimbedMetrics.TOTAL", sum, { listOf(it.floors) }) { it }
}

object HeartRateMetrics {
    private val bpm = { r: HeartRateRecord -> r.samples.map { it.beatsPerMinute.toDouble() } }
    @JvmField val AVERAGE = metric("HeartRateMetrics.AVERAGE", average, bpm, whole)
    @JvmField val MINIMUM = metric("HeartRateMetrics.MINIMUM", minimum, bpm, whole)
    @JvmField val MAXIMUM = metric("HeartRateMetrics.MAXIMUM", maximum, bpm, whole)
}

object HydrationMetrics {
    @JvmField val TOTAL = metric<HydrationRecord>("HydrationMetrics.TOTAL", sum, { listOf(it.volume.standardValue()) }, ::Volume)
}

// Activity intensity durations: moderate (type 0), vigorous (type 1) and both together.
object MetricConstants {
    val moderateDuration = metric<ActivityIntensityRecord>("MetricConstants.moderateDuration", sum, { if (it.activityIntensityType == 0) it.seconds() else emptyList() }, seconds)
    val vigorousDuration = metric<ActivityIntensityRecord>("MetricConstants.vigorousDuration", sum, { if (it.activityIntensityType == 1) it.seconds() else emptyList() }, seconds)
    val totalDuration = metric<ActivityIntensityRecord>("MetricConstants.totalDuration", sum, { it.seconds() }, seconds)
}

object MindfulnessMetrics {
    @JvmField val TOTAL = metric<MindfulnessSessionRecord>("MindfulnessMetrics.TOTAL", sum, { it.seconds() }, seconds)
}

object PowerMetrics {
    private val watts = { r: PowerRecord -> r.samples.map { it.power.standardValue() } }
    private val power: (Double) -> Any = { Power(it, PowerUnit.WATTS) }
    @JvmField val AVERAGE = metric("PowerMetrics.AVERAGE", average, watts, power)
    @JvmField val MINIMUM = metric("PowerMetrics.MINIMUM", minimum, watts, power)
    @JvmField val MAXIMUM = metric("PowerMetrics.MAXIMUM", maximum, watts, power)
}

object RestingHeartRateMetrics {
    private val bpm = { r: RestingHeartRateRecord -> listOf(r.beatsPerMinute.toDouble()) }
    @JvmField val AVERAGE = metric("RestingHeartRateMetrics.AVERAGE", average, bpm, whole)
    @JvmField val MINIMUM = metric("RestingHeartRateMetrics.MINIMUM", minimum, bpm, whole)
    @JvmField val MAXIMUM = metric("RestingHeartRateMetrics.MAXIMUM", maximum, bpm, whole)
}

object SkinTemperatureMetrics {
    private val deltas = { r: SkinTemperatureRecord -> r.deltas.map { it.delta.delta } }
    @JvmField val AVERAGE = metric("SkinTemperatureMetrics.AVERAGE", average, deltas, ::TemperatureDelta)
    @JvmField val MINIMUM = metric("SkinTemperatureMetrics.MINIMUM", minimum, deltas, ::TemperatureDelta)
    @JvmField val MAXIMUM = metric("SkinTemperatureMetrics.MAXIMUM", maximum, deltas, ::TemperatureDelta)
}

object SleepMetrics {
    @JvmField val TOTAL = metric<SleepSessionRecord>("SleepMetrics.TOTAL", sum, { it.seconds() }, seconds)
}

object StepsCadenceMetrics {
    private val rate = { r: StepsCadenceRecord -> r.samples.map { it.rate } }
    @JvmField val AVERAGE = metric("StepsCadenceMetrics.AVERAGE", average, rate) { it }
    @JvmField val MINIMUM = metric("StepsCadenceMetrics.MINIMUM", minimum, rate) { it }
    @JvmField val MAXIMUM = metric("StepsCadenceMetrics.MAXIMUM", maximum, rate) { it }
}

object StepsMetrics {
    @JvmField val TOTAL = metric<StepsRecord>("StepsMetrics.TOTAL", sum, { listOf(it.count.toDouble()) }, whole)
}

object TotalEnergyMetrics {
    @JvmField val TOTAL = metric<TotalCaloriesBurnedRecord>("TotalEnergyMetrics.TOTAL", sum, { listOf(it.energy.standardValue()) }, ::Energy)
}

object WeightMetrics {
    private val kilograms = { r: WeightRecord -> listOf(r.weight.standardValue()) }
    @JvmField val AVERAGE = metric("WeightMetrics.AVERAGE", average, kilograms, ::Mass)
    @JvmField val MINIMUM = metric("WeightMetrics.MINIMUM", minimum, kilograms, ::Mass)
    @JvmField val MAXIMUM = metric("WeightMetrics.MAXIMUM", maximum, kilograms, ::Mass)
}

object WheelchairPushesMetrics {
    @JvmField val TOTAL = metric<WheelchairPushesRecord>("WheelchairPushesMetrics.TOTAL", sum, { listOf(it.count.toDouble()) }, whole)
}

object HeightMetrics {
    private val meters = { r: HeightRecord -> listOf(r.height.standardValue()) }
    @JvmField val AVERAGE = metric("HeightMetrics.AVERAGE", average, meters, ::Length)
    @JvmField val MINIMUM = metric("HeightMetrics.MINIMUM", minimum, meters, ::Length)
    @JvmField val MAXIMUM = metric("HeightMetrics.MAXIMUM", maximum, meters, ::Length)
}

object SpeedMetrics {
    private val speeds = { r: SpeedRecord -> r.samples.map { it.speed.standardValue() } }
    @JvmField val AVERAGE = metric("SpeedMetrics.AVERAGE", average, speeds, ::Velocity)
    @JvmField val MINIMUM = metric("SpeedMetrics.MINIMUM", minimum, speeds, ::Velocity)
    @JvmField val MAXIMUM = metric("SpeedMetrics.MAXIMUM", maximum, speeds, ::Velocity)
}
