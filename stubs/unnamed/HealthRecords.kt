// Stand-in for the Health Connect client library's records (not served by any registry here): the
// metadata every record carries and the record types of the registered handlers, each with only
// the fields that the conversions use.
package unnamed

import java.time.Instant
import java.time.ZoneOffset

data class DataOrigin(val packageName: String)

class Device(val type: Int, val manufacturer: String?, val model: String?)

// The service sets id, dataOrigin and lastModifiedTime when it stores a record.
data class Metadata(
    val id: String = "",
    val dataOrigin: DataOrigin = DataOrigin(""),
    val lastModifiedTime: Instant = Instant.EPOCH,
    val clientRecordId: String? = null,
    val clientRecordVersion: Long = 0,
    val recordingMethod: Int = 0,
    val device: Device? = null,
)

/**
 * In this stub Record carries a startTime and a metadata that can be reassigned, and the store
 * sets ids and origins by replacing it. In the library, Record holds only a read-only metadata,
 * and only interval records have a startTime.
 */
abstract class Record(var metadata: Metadata) {
    // The time a record is filed under: its time, or the start of its interval.
    abstract val startTime: Instant
}

abstract class InstantRecord(val time: Instant, val zoneOffset: ZoneOffset?, metadata: Metadata) : Record(metadata) {
    override val startTime: Instant get() = time
}

/**
 * Nothing here checks that startTime comes before endTime. The library's interval record classes
 * throw IllegalArgumentException when it does not.
 */
abstract class IntervalRecord(
    override val startTime: Instant, val startZoneOffset: ZoneOffset?,
    val endTime: Instant, val endZoneOffset: ZoneOffset?, metadata: Metadata,
) : Record(metadata)

class ActiveCaloriesBurnedRecord(s: Instant, sz: ZoneOffset?, e: Instant, ez: ZoneOffset?, val energy: Energy, m: Metadata) : IntervalRecord(s, sz, e, ez, m)

// The type is 0 for moderate and 1 for vigorous activity.
class ActivityIntensityRecord(s: Instant, sz: ZoneOffset?, e: Instant, ez: ZoneOffset?, val activityIntensityType: Int, m: Metadata) : IntervalRecord(s, sz, e, ez, m)

class BasalMetabolicRateRecord(t: Instant, z: ZoneOffset?, val basalMetabolicRate: Power, m: Metadata) : InstantRecord(t, z, m)

class BloodPressureRecord(
    t: Instant, z: ZoneOffset?, val systolic: BloodPressureResult, val diastolic: BloodPressureResult,
    val bodyPosition: Int, val measurementLocation: Int, m: Metadata,
) : InstantRecord(t, z, m)

class CyclingPedalingCadenceRecord(s: Instant, sz: ZoneOffset?, e: Instant, ez: ZoneOffset?, val samples: List<Sample>, m: Metadata) : IntervalRecord(s, sz, e, ez, m) {
    class Sample(val time: Instant, val revolutionsPerMinute: Double)
}

class DistanceRecord(s: Instant, sz: ZoneOffset?, e: Instant, ez: ZoneOffset?, val distance: Length, m: Metadata) : IntervalRecord(s, sz, e, ez, m)

class ElevationGainedRecord(s: Instant, sz: ZoneOffset?, e: Instant, ez: ZoneOffset?, val elevation: Length, m: Metadata) : IntervalRecord(s, sz, e, ez, m)

class ExerciseSessionRecord(
    s: Instant, sz: ZoneOffset?, e: Instant, ez: ZoneOffset?,
    val exerciseType: Int, val title: String?, val notes: String?, val laps: List<ExerciseLap>, m: Metadata,
) : IntervalRecord(s, sz, e, ez, m) {
    var exerciseRouteResult: ExerciseRouteResult = ExerciseRouteResult.NoData
}

// What reading a session's route gives: the route, no route, or a route that needs the user's consent.
sealed class ExerciseRouteResult {
    /**
     * The library's Data holds an ExerciseRoute. Here it holds a RouteConsentResult, which wraps a
     * plain list of locations.
     */
    class Data(val exerciseRoute: RouteConsentResult) : ExerciseRouteResult()
    object NoData : ExerciseRouteResult()
    object ConsentRequired : ExerciseRouteResult()
}

// An exercise route: its locations in time order.
class RouteConsentResult(val route: List<Any?>)

class FloorsClimbedRecord(s: Instant, sz: ZoneOffset?, e: Instant, ez: ZoneOffset?, val floors: Double, m: Metadata) : IntervalRecord(s, sz, e, ez, m)

class HeartRateRecord(s: Instant, sz: ZoneOffset?, e: Instant, ez: ZoneOffset?, val samples: List<Sample>, m: Metadata) : IntervalRecord(s, sz, e, ez, m) {
    class Sample(val time: Instant, val beatsPerMinute: Long)
}

class HydrationRecord(s: Instant, sz: ZoneOffset?, e: Instant, ez: ZoneOffset?, val volume: Volume, m: Metadata) : IntervalRecord(s, sz, e, ez, m)

class MindfulnessSessionRecord(
    s: Instant, sz: ZoneOffset?, e: Instant, ez: ZoneOffset?,
    val mindfulnessSessionType: Int, val title: String?, val notes: String?, m: Metadata,
) : IntervalRecord(s, sz, e, ez, m)

class PowerRecord(s: Instant, sz: ZoneOffset?, e: Instant, ez: ZoneOffset?, val samples: List<Sample>, m: Metadata) : IntervalRecord(s, sz, e, ez, m) {
    class Sample(val time: Instant, val power: Power)
}

class RestingHeartRateRecord(t: Instant, z: ZoneOffset?, val beatsPerMinute: Long, m: Metadata) : InstantRecord(t, z, m)

class SkinTemperatureRecord(
    s: Instant, sz: ZoneOffset?, e: Instant, ez: ZoneOffset?, val deltas: List<Delta>,
    val baseline: Double?, val measurementLocation: Int, m: Metadata,
) : IntervalRecord(s, sz, e, ez, m) {
    class Delta(val time: Instant, val delta: TemperatureDelta)
}

class SleepSessionRecord(
    s: Instant, sz: ZoneOffset?, e: Instant, ez: ZoneOffset?,
    val title: String?, val notes: String?, val stages: List<Stage>, m: Metadata,
) : IntervalRecord(s, sz, e, ez, m) {
    class Stage(val startTime: Instant, val endTime: Instant, val stage: Int)
}

class StepsCadenceRecord(s: Instant, sz: ZoneOffset?, e: Instant, ez: ZoneOffset?, val samples: List<Sample>, m: Metadata) : IntervalRecord(s, sz, e, ez, m) {
    class Sample(val time: Instant, val rate: Double)
}

class StepsRecord(s: Instant, sz: ZoneOffset?, e: Instant, ez: ZoneOffset?, val count: Long, m: Metadata) : IntervalRecord(s, sz, e, ez, m)

class TotalCaloriesBurnedRecord(s: Instant, sz: ZoneOffset?, e: Instant, ez: ZoneOffset?, val energy: Energy, m: Metadata) : IntervalRecord(s, sz, e, ez, m)

class WeightRecord(t: Instant, z: ZoneOffset?, val weight: Mass, m: Metadata) : InstantRecord(t, z, m)

class WheelchairPushesRecord(s: Instant, sz: ZoneOffset?, e: Instant, ez: ZoneOffset?, val count: Long, m: Metadata) : IntervalRecord(s, sz, e, ez, m)

// The records of ValueFactory, EventFactory, OxygenFactory, SampleFactory and ExerciseFactory. The
// Int fields hold the codes of Health Connect's constants.

class BasalBodyTemperatureRecord(t: Instant, z: ZoneOffset?, val temperature: Temperature, val measurementLocation: Int, m: Metadata) : InstantRecord(t, z, m)

class BloodGlucoseRecord(
    t: Instant, z: ZoneOffset?, val level: BloodGlucose, val specimenSource: Int, val mealType: Int, val relationToMeal: Int, m: Metadata,
) : InstantRecord(t, z, m)

class BodyFatRecord(t: Instant, z: ZoneOffset?, val percentage: Percentage, m: Metadata) : InstantRecord(t, z, m)

class BodyTemperatureRecord(t: Instant, z: ZoneOffset?, val temperature: Temperature, val measurementLocation: Int, m: Metadata) : InstantRecord(t, z, m)

class BodyWaterMassRecord(t: Instant, z: ZoneOffset?, val mass: Mass, m: Metadata) : InstantRecord(t, z, m)

class BoneMassRecord(t: Instant, z: ZoneOffset?, val mass: Mass, m: Metadata) : InstantRecord(t, z, m)

class CervicalMucusRecord(t: Instant, z: ZoneOffset?, val appearance: Int, val sensation: Int, m: Metadata) : InstantRecord(t, z, m)

// A lap of an exercise session, with its length when known.
class ExerciseLap(val startTime: Instant, val endTime: Instant, val length: Length?)

class HeartRateVariabilityRmssdRecord(t: Instant, z: ZoneOffset?, val heartRateVariabilityMillis: Double, m: Metadata) : InstantRecord(t, z, m)

class HeightRecord(t: Instant, z: ZoneOffset?, val height: Length, m: Metadata) : InstantRecord(t, z, m)

class IntermenstrualBleedingRecord(t: Instant, z: ZoneOffset?, m: Metadata) : InstantRecord(t, z, m)

class LeanBodyMassRecord(t: Instant, z: ZoneOffset?, val mass: Mass, m: Metadata) : InstantRecord(t, z, m)

class MenstruationFlowRecord(t: Instant, z: ZoneOffset?, val flow: Int, m: Metadata) : InstantRecord(t, z, m)

class MenstruationPeriodRecord(s: Instant, sz: ZoneOffset?, e: Instant, ez: ZoneOffset?, m: Metadata) : IntervalRecord(s, sz, e, ez, m)

// The amounts of the nutrients, in the codec's order and units; null where not given.
class NutritionRecord(
    s: Instant, sz: ZoneOffset?, e: Instant, ez: ZoneOffset?, val name: String?, val mealType: Int, val amounts: List<Double?>, m: Metadata,
) : IntervalRecord(s, sz, e, ez, m)

class OvulationTestRecord(t: Instant, z: ZoneOffset?, val result: Int, m: Metadata) : InstantRecord(t, z, m)

class OxygenSaturationRecord(t: Instant, z: ZoneOffset?, val percentage: Percentage, m: Metadata) : InstantRecord(t, z, m)

class RespiratoryRateRecord(t: Instant, z: ZoneOffset?, val rate: Double, m: Metadata) : InstantRecord(t, z, m)

class SexualActivityRecord(t: Instant, z: ZoneOffset?, val protectionUsed: Int, m: Metadata) : InstantRecord(t, z, m)

class SpeedRecord(s: Instant, sz: ZoneOffset?, e: Instant, ez: ZoneOffset?, val samples: List<Sample>, m: Metadata) : IntervalRecord(s, sz, e, ez, m) {
    class Sample(val time: Instant, val speed: Velocity)
}

class Vo2MaxRecord(t: Instant, z: ZoneOffset?, val vo2MillilitersPerMinuteKilogram: Double, m: Metadata) : InstantRecord(t, z, m)
