/*
 * Declares the classes that ExtendedMessageCodec builds from health channel messages and writes
 * back, grouped under four sealed bases so that a when over records, permissions, aggregate
 * requests or delete targets can be exhaustive. Record DTOs either name their fields or number
 * them first, second and onward. The codec fills a numbered class from list elements by index, as
 * AtomicHelper's readers show, so field order is the wire layout, and moving a field changes what
 * every later slot decodes to.
 */
package unnamed

// The data types that ExtendedMessageCodec carries, each with its fields in constructor order as
// the codec calls it. A field is nullable where the codec reads it without a null check. Where a
// static readMessageNNN builds the type, nothing shows the field types, so they are Any?.

// A record of one health data type; every record DTO extends it.
sealed class RecordDto

// What a permission is asked or checked for.
sealed class Permission

// A request to aggregate records over a time range.
sealed class AggregateRequest

// Which records to delete.
sealed class DeleteTarget

data class Message161(@JvmField val first: Long, @JvmField val second: Long)

data class Message162(@JvmField val first: Long, @JvmField val second: List<Any?>)

// The metadata slot of every record that names its fields.
data class MetadataDto(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?,
    @JvmField val fourth: Any?, @JvmField val fifth: Any?, @JvmField val sixth: Any?,
    @JvmField val seventh: Any?, @JvmField val eighth: Any?, @JvmField val ninth: Any?,
)

data class Message164(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?, @JvmField val eighth: Any?,
)

/**
 * This value-first layout is shared by BodyFat, BodyWaterMass, BoneMass,
 * HeartRateVariabilityRmssd, Height, LeanBodyMass, OxygenSaturation, RespiratoryRate,
 * RestingHeartRate, Vo2Max and Weight: value, time, metadata, zone offset, then a nullable id.
 */
data class BasalMetabolicRateRecordDto(@JvmField val value: Double, @JvmField val time: Long, @JvmField val metadata: MetadataDto, @JvmField val zoneOffset: Long?, @JvmField val id: String?) : RecordDto()

data class BodyFatRecordDto(@JvmField val value: Double, @JvmField val time: Long, @JvmField val metadata: MetadataDto, @JvmField val zoneOffset: Long?, @JvmField val id: String?) : RecordDto()

/**
 * Uses the id-first layout, unlike the value-first records: id, metadata, time, zone offset, then
 * a MenstruationFlow kind. OvulationTest and SexualActivity keep the same order.
 */
data class MenstruationFlowRecordDto(@JvmField val id: String?, @JvmField val metadata: MetadataDto, @JvmField val time: Long, @JvmField val zoneOffset: Long?, @JvmField val kind: MenstruationFlow) : RecordDto()

/**
 * Follows the id-first order but has no kind, so it ends at the zone offset.
 */
data class IntermenstrualBleedingRecordDto(@JvmField val id: String?, @JvmField val metadata: MetadataDto, @JvmField val time: Long, @JvmField val zoneOffset: Long?) : RecordDto()

data class OvulationTestRecordDto(@JvmField val id: String?, @JvmField val metadata: MetadataDto, @JvmField val time: Long, @JvmField val zoneOffset: Long?, @JvmField val kind: OvulationTestResult) : RecordDto()

/**
 * An interval record in which start and end each have their own nullable zone offset, placed after
 * the two times.
 */
data class MenstruationPeriodRecordDto(
    @JvmField val id: String?, @JvmField val metadata: MetadataDto, @JvmField val startTime: Long, @JvmField val endTime: Long,
    @JvmField val startZoneOffset: Long?, @JvmField val endZoneOffset: Long?,
) : RecordDto()

data class BodyWaterMassRecordDto(@JvmField val value: Double, @JvmField val time: Long, @JvmField val metadata: MetadataDto, @JvmField val zoneOffset: Long?, @JvmField val id: String?) : RecordDto()

/**
 * Time comes before metadata here, the reverse of BodyTemperatureRecordDto, and kind is nullable
 * where the other's is not, so the two temperature records cannot share one construction order.
 */
data class BasalBodyTemperatureRecordDto(
    @JvmField val id: String?, @JvmField val time: Long, @JvmField val metadata: MetadataDto, @JvmField val value: Double,
    @JvmField val kind: BasalBodyTemperatureLocation?, @JvmField val zoneOffset: Long?,
) : RecordDto()

/**
 * Seven positional slots, all Any?, so nothing checks a slot's type until a reader casts it.
 */
data class ActiveCaloriesBurnedRecordDto(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?,
) : RecordDto()

/**
 * AtomicHelper.readActivityIntensityRecordDto fills first to seventh from list elements 0 to 6, so
 * field n is element n − 1 of the encoded list; fourth, for example, is element 3.
 */
data class ActivityIntensityRecordDto(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?,
) : RecordDto()

/**
 * Has the same seven positional slots as ActiveCaloriesBurnedRecordDto; only the codec's order
 * gives each slot its meaning.
 */
data class DistanceRecordDto(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?,
) : RecordDto()

data class ElevationGainedRecordDto(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?,
) : RecordDto()

data class FloorsClimbedRecordDto(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?,
) : RecordDto()

data class BoneMassRecordDto(@JvmField val value: Double, @JvmField val time: Long, @JvmField val metadata: MetadataDto, @JvmField val zoneOffset: Long?, @JvmField val id: String?) : RecordDto()

/**
 * Eight positional slots, one more than the seven-slot records around it.
 */
data class BloodPressureRecordDto(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?, @JvmField val eighth: Any?,
) : RecordDto()

data class HeartRateVariabilityRmssdRecordDto(@JvmField val value: Double, @JvmField val time: Long, @JvmField val metadata: MetadataDto, @JvmField val zoneOffset: Long?, @JvmField val id: String?) : RecordDto()

data class HeightRecordDto(@JvmField val value: Double, @JvmField val time: Long, @JvmField val metadata: MetadataDto, @JvmField val zoneOffset: Long?, @JvmField val id: String?) : RecordDto()

data class LeanBodyMassRecordDto(@JvmField val value: Double, @JvmField val time: Long, @JvmField val metadata: MetadataDto, @JvmField val zoneOffset: Long?, @JvmField val id: String?) : RecordDto()

data class OxygenSaturationRecordDto(@JvmField val value: Double, @JvmField val time: Long, @JvmField val metadata: MetadataDto, @JvmField val zoneOffset: Long?, @JvmField val id: String?) : RecordDto()

data class BodyTemperatureRecordDto(
    @JvmField val id: String?, @JvmField val metadata: MetadataDto, @JvmField val time: Long, @JvmField val value: Double,
    @JvmField val kind: BodyTemperatureLocation, @JvmField val zoneOffset: Long?,
) : RecordDto()

/**
 * Two required enum slots: primaryKind holds the appearance and secondaryKind the sensation.
 */
data class CervicalMucusRecordDto(
    @JvmField val id: String?, @JvmField val metadata: MetadataDto, @JvmField val time: Long, @JvmField val zoneOffset: Long?,
    @JvmField val primaryKind: CervicalMucusAppearance, @JvmField val secondaryKind: CervicalMucusSensation,
) : RecordDto()

/**
 * Built by AtomicHelper.readHydrationRecordDto from elements 0 to 6, in order.
 */
data class HydrationRecordDto(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?,
) : RecordDto()

/**
 * One point of a cadence series, a timestamp with a non-null value; the HeartRate, Power, Speed,
 * StepsCadence and SkinTemperature points share this pair shape.
 */
data class CyclingPedalingCadenceSampleDto(@JvmField val time: Long, @JvmField val value: Double)

data class CyclingPedalingCadenceRecordDto(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?,
) : RecordDto()

data class HeartRateSampleDto(@JvmField val time: Long, @JvmField val value: Double)

data class HeartRateRecordDto(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?,
) : RecordDto()

data class PowerSampleDto(@JvmField val time: Long, @JvmField val value: Double)

data class PowerRecordDto(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?,
) : RecordDto()

data class StepsRecordDto(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?,
) : RecordDto()

data class SpeedSampleDto(@JvmField val time: Long, @JvmField val value: Double)

/**
 * Built by AtomicHelper.readSpeedRecordDto from elements 0 to 6, in order.
 */
data class SpeedRecordDto(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?,
) : RecordDto()

data class StepsCadenceSampleDto(@JvmField val time: Long, @JvmField val value: Double)

data class StepsCadenceRecordDto(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?,
) : RecordDto()

data class SkinTemperatureDeltaDto(@JvmField val time: Long, @JvmField val value: Double)

/**
 * Nine positional slots rather than seven, so it takes two more list elements than the other
 * series records.
 */
data class SkinTemperatureRecordDto(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?,
    @JvmField val fourth: Any?, @JvmField val fifth: Any?, @JvmField val sixth: Any?,
    @JvmField val seventh: Any?, @JvmField val eighth: Any?, @JvmField val ninth: Any?,
) : RecordDto()

/**
 * A stage spans startTime to endTime and must carry a SleepStageType, which CodeLookup decodes.
 */
data class SleepStageDto(@JvmField val startTime: Long, @JvmField val endTime: Long, @JvmField val kind: SleepStageType)

/**
 * Nine positional slots, like the skin temperature, mindfulness and blood glucose records.
 */
data class SleepSessionRecordDto(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?,
    @JvmField val fourth: Any?, @JvmField val fifth: Any?, @JvmField val sixth: Any?,
    @JvmField val seventh: Any?, @JvmField val eighth: Any?, @JvmField val ninth: Any?,
) : RecordDto()

/**
 * Id-first layout again, ending in a required SexualActivityProtection.
 */
data class SexualActivityRecordDto(@JvmField val id: String?, @JvmField val metadata: MetadataDto, @JvmField val time: Long, @JvmField val zoneOffset: Long?, @JvmField val kind: SexualActivityProtection) : RecordDto()

/**
 * Start and end are required, while value may be null.
 */
data class ExerciseLapDto(@JvmField val startTime: Long, @JvmField val endTime: Long, @JvmField val value: Double?)

data class TotalCaloriesBurnedRecordDto(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?,
) : RecordDto()

/**
 * First is a Long, second and third are required Doubles, and the last three Doubles may each be
 * null.
 */
data class RouteLocationDto(
    @JvmField val first: Long, @JvmField val second: Double, @JvmField val third: Double,
    @JvmField val fourth: Double?, @JvmField val fifth: Double?, @JvmField val sixth: Double?,
)

/**
 * Wraps an untyped list, so each element's type is fixed only by what the codec writes into it.
 */
data class ExerciseRoute(@JvmField val items: List<Any?>)

/**
 * Eleven positional slots, the widest of the numbered record layouts.
 */
data class ExerciseSessionRecordDto(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?, @JvmField val eighth: Any?,
    @JvmField val ninth: Any?, @JvmField val tenth: Any?, @JvmField val eleventh: Any?,
) : RecordDto()

data class MindfulnessSessionRecordDto(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?,
    @JvmField val fourth: Any?, @JvmField val fifth: Any?, @JvmField val sixth: Any?,
    @JvmField val seventh: Any?, @JvmField val eighth: Any?, @JvmField val ninth: Any?,
) : RecordDto()

data class BloodGlucoseRecordDto(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?,
    @JvmField val fourth: Any?, @JvmField val fifth: Any?, @JvmField val sixth: Any?,
    @JvmField val seventh: Any?, @JvmField val eighth: Any?, @JvmField val ninth: Any?,
) : RecordDto()

/**
 * Forty-two fields, all Any?: nine named ones, then amount1 through amount33. An amount's meaning
 * comes only from its index, so dropping or inserting one shifts every later amount by one slot on
 * the wire.
 */
data class NutritionRecordDto(
    @JvmField val id: Any?, @JvmField val metadata: Any?, @JvmField val startTime: Any?, @JvmField val endTime: Any?,
    @JvmField val dataType: Any?, @JvmField val startZoneOffset: Any?, @JvmField val endZoneOffset: Any?,
    @JvmField val name: Any?, @JvmField val kind: Any?,
    @JvmField val amount1: Any?, @JvmField val amount2: Any?, @JvmField val amount3: Any?, @JvmField val amount4: Any?,
    @JvmField val amount5: Any?, @JvmField val amount6: Any?, @JvmField val amount7: Any?, @JvmField val amount8: Any?,
    @JvmField val amount9: Any?, @JvmField val amount10: Any?, @JvmField val amount11: Any?, @JvmField val amount12: Any?,
    @JvmField val amount13: Any?, @JvmField val amount14: Any?, @JvmField val amount15: Any?, @JvmField val amount16: Any?,
    @JvmField val amount17: Any?, @JvmField val amount18: Any?, @JvmField val amount19: Any?, @JvmField val amount20: Any?,
    @JvmField val amount21: Any?, @JvmField val amount22: Any?, @JvmField val amount23: Any?, @JvmField val amount24: Any?,
    @JvmField val amount25: Any?, @JvmField val amount26: Any?, @JvmField val amount27: Any?, @JvmField val amount28: Any?,
    @JvmField val amount29: Any?, @JvmField val amount30: Any?, @JvmField val amount31: Any?, @JvmField val amount32: Any?,
    @JvmField val amount33: Any?,
) : RecordDto()

data class WheelchairPushesRecordDto(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?,
) : RecordDto()

data class RespiratoryRateRecordDto(@JvmField val value: Double, @JvmField val time: Long, @JvmField val metadata: MetadataDto, @JvmField val zoneOffset: Long?, @JvmField val id: String?) : RecordDto()

data class RestingHeartRateRecordDto(@JvmField val value: Double, @JvmField val time: Long, @JvmField val metadata: MetadataDto, @JvmField val zoneOffset: Long?, @JvmField val id: String?) : RecordDto()

data class Vo2MaxRecordDto(@JvmField val value: Double, @JvmField val time: Long, @JvmField val metadata: MetadataDto, @JvmField val zoneOffset: Long?, @JvmField val id: String?) : RecordDto()

data class WeightRecordDto(@JvmField val value: Double, @JvmField val time: Long, @JvmField val metadata: MetadataDto, @JvmField val zoneOffset: Long?, @JvmField val id: String?) : RecordDto()

// Byte 217. The token is written nested as a HealthDataSyncToken (byte 216).
data class ChangesResponse(
    @JvmField val records: List<Any?>, @JvmField val deletedIds: List<Any?>, @JvmField val hasMore: Boolean,
    @JvmField val token: HealthDataSyncToken?,
)

data class FeaturePermissionResult(@JvmField val feature: Feature, @JvmField val status: PermissionStatus)

/**
 * One read or write grant for one data type, for example PermissionAccess.READ with
 * HealthDataType.STEPS; on the wire both travel as their raw codes.
 */
data class HealthDataPermission(@JvmField val kind: PermissionAccess, @JvmField val dataType: HealthDataType) : Permission()

/**
 * Pairs the permission asked about with its PermissionStatus, the same pattern as
 * FeaturePermissionResult and ExerciseRoutePermissionResult.
 */
data class HealthDataPermissionResult(@JvmField val subject: HealthDataPermission, @JvmField val status: PermissionStatus)

/**
 * A feature permission carries only the Feature, with no read or write kind.
 */
data class FeaturePermission(@JvmField val feature: Feature) : Permission()

/**
 * A route permission names only read or write, with no data type.
 */
data class ExerciseRoutePermission(@JvmField val kind: PermissionAccess) : Permission()

data class ExerciseRoutePermissionResult(@JvmField val subject: ExerciseRoutePermission, @JvmField val status: PermissionStatus)

data class PermissionList(@JvmField val permissions: List<Any?>)

/**
 * AtomicHelper reads all four fields directly: MetricAggregateRequest(SUM, STEPS, start, end)
 * gives metric SUM and data type STEPS, whereas an intensity request gives a null metric.
 */
data class MetricAggregateRequest(
    @JvmField val metric: AggregateFunction, @JvmField val dataType: HealthDataType,
    @JvmField val startTime: Long, @JvmField val endTime: Long,
) : AggregateRequest()

// Byte 226.
data class BloodPressureRequest(
    @JvmField val aggregateFunction: AggregateFunction, @JvmField val bloodPressureType: BloodPressureAggregation,
    @JvmField val startTime: Long, @JvmField val endTime: Long,
) : AggregateRequest()

// Byte 227. Without an intensity type the whole active time is aggregated.
data class ActivityIntensityRequest(
    @JvmField val dataType: HealthDataType, @JvmField val intensityType: ActivityIntensityType?,
    @JvmField val startTime: Long, @JvmField val endTime: Long,
) : AggregateRequest()

// Byte 228.
data class DeleteByIdsRequest(@JvmField val dataType: HealthDataType, @JvmField val recordIds: List<String>) : DeleteTarget()

// Byte 229.
data class TimeRangeRequest(
    @JvmField val dataType: HealthDataType, @JvmField val startTimeMillis: Long, @JvmField val endTimeMillis: Long,
) : DeleteTarget()

// Byte 230.
data class ReadRecordRequest(@JvmField val recordId: String, @JvmField val dataType: HealthDataType)

// Byte 231: one page of a read, as ReadHealthRecordsPageAction passes it on.
data class PageRequest(
    @JvmField val dataType: HealthDataType, @JvmField val startTimeMillis: Long, @JvmField val endTimeMillis: Long,
    @JvmField val pageSize: Long, @JvmField val pageToken: String?, @JvmField val dataOriginPackageNames: List<String>,
    @JvmField val sortOrder: Any?,
)

// Byte 232.
data class ReadRecordsPage(@JvmField val pageToken: String?, @JvmField val records: List<Any?>)

/**
 * code goes out as a ResultCode raw; exceptionType may be null, but message may not.
 */
data class ErrorDto(@JvmField val code: ResultCode, @JvmField val message: String, @JvmField val exceptionType: String?)

data class Message234(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?, @JvmField val eighth: Any?,
)

// Byte 235.
data class ExerciseEnergyAggregateRequest(
    @JvmField val sessionId: String, @JvmField val startTime: Long, @JvmField val endTime: Long,
) : AggregateRequest()

// Variant 2 of the codec carries these.

data class AuxMessage129(@JvmField val first: Boolean, @JvmField val second: Boolean, @JvmField val third: Map<Any?, Any?>)

data class AuxMessage130(@JvmField val value: Boolean)
