package unnamed

// The data types that ExtendedMessageCodec carries, each with its fields in constructor order as
// the codec calls it. A field is nullable where the codec reads it without a null check. Where a
// static readMessageNNN builds the type, nothing shows the field types, so they are Any?.

// A record of one health data type; every record DTO extends it.
sealed class ChangesRequest

// What a permission is asked or checked for.
sealed class Permission

// A request to aggregate records over a time range.
sealed class AggregateRequest

// Which records to delete.
sealed class DeleteTarget

data class Message161(@JvmField val first: Long, @JvmField val second: Long)

data class Message162(@JvmField val first: Long, @JvmField val second: List<Any?>)

// The metadata slot of every record that names its fields.
data class Message163(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?,
    @JvmField val fourth: Any?, @JvmField val fifth: Any?, @JvmField val sixth: Any?,
    @JvmField val seventh: Any?, @JvmField val eighth: Any?, @JvmField val ninth: Any?,
)

data class Message164(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?, @JvmField val eighth: Any?,
)

data class Message165(@JvmField val value: Double, @JvmField val time: Long, @JvmField val metadata: Message163, @JvmField val zoneOffset: Long?, @JvmField val id: String?) : ChangesRequest()

data class Message166(@JvmField val value: Double, @JvmField val time: Long, @JvmField val metadata: Message163, @JvmField val zoneOffset: Long?, @JvmField val id: String?) : ChangesRequest()

data class Message167(@JvmField val id: String?, @JvmField val metadata: Message163, @JvmField val time: Long, @JvmField val zoneOffset: Long?, @JvmField val kind: MessageEnum134) : ChangesRequest()

data class Message168(@JvmField val id: String?, @JvmField val metadata: Message163, @JvmField val time: Long, @JvmField val zoneOffset: Long?) : ChangesRequest()

data class Message169(@JvmField val id: String?, @JvmField val metadata: Message163, @JvmField val time: Long, @JvmField val zoneOffset: Long?, @JvmField val kind: MessageEnum137) : ChangesRequest()

data class Message170(
    @JvmField val id: String?, @JvmField val metadata: Message163, @JvmField val startTime: Long, @JvmField val endTime: Long,
    @JvmField val startZoneOffset: Long?, @JvmField val endZoneOffset: Long?,
) : ChangesRequest()

data class Message171(@JvmField val value: Double, @JvmField val time: Long, @JvmField val metadata: Message163, @JvmField val zoneOffset: Long?, @JvmField val id: String?) : ChangesRequest()

data class Message172(
    @JvmField val id: String?, @JvmField val time: Long, @JvmField val metadata: Message163, @JvmField val value: Double,
    @JvmField val kind: MessageEnum138?, @JvmField val zoneOffset: Long?,
) : ChangesRequest()

data class Message173(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?,
) : ChangesRequest()

data class Message174(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?,
) : ChangesRequest()

data class Message175(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?,
) : ChangesRequest()

data class Message176(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?,
) : ChangesRequest()

data class Message177(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?,
) : ChangesRequest()

data class Message178(@JvmField val value: Double, @JvmField val time: Long, @JvmField val metadata: Message163, @JvmField val zoneOffset: Long?, @JvmField val id: String?) : ChangesRequest()

data class Message179(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?, @JvmField val eighth: Any?,
) : ChangesRequest()

data class Message180(@JvmField val value: Double, @JvmField val time: Long, @JvmField val metadata: Message163, @JvmField val zoneOffset: Long?, @JvmField val id: String?) : ChangesRequest()

data class Message181(@JvmField val value: Double, @JvmField val time: Long, @JvmField val metadata: Message163, @JvmField val zoneOffset: Long?, @JvmField val id: String?) : ChangesRequest()

data class Message182(@JvmField val value: Double, @JvmField val time: Long, @JvmField val metadata: Message163, @JvmField val zoneOffset: Long?, @JvmField val id: String?) : ChangesRequest()

data class Message183(@JvmField val value: Double, @JvmField val time: Long, @JvmField val metadata: Message163, @JvmField val zoneOffset: Long?, @JvmField val id: String?) : ChangesRequest()

data class Message184(
    @JvmField val id: String?, @JvmField val metadata: Message163, @JvmField val time: Long, @JvmField val value: Double,
    @JvmField val kind: MessageEnum135, @JvmField val zoneOffset: Long?,
) : ChangesRequest()

data class Message185(
    @JvmField val id: String?, @JvmField val metadata: Message163, @JvmField val time: Long, @JvmField val zoneOffset: Long?,
    @JvmField val primaryKind: MessageEnum131, @JvmField val secondaryKind: MessageEnum132,
) : ChangesRequest()

data class Message186(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?,
) : ChangesRequest()

data class Message187(@JvmField val time: Long, @JvmField val value: Double)

data class Message188(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?,
) : ChangesRequest()

data class Message189(@JvmField val time: Long, @JvmField val value: Double)

data class Message190(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?,
) : ChangesRequest()

data class Message191(@JvmField val time: Long, @JvmField val value: Double)

data class Message192(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?,
) : ChangesRequest()

data class Message193(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?,
) : ChangesRequest()

data class Message194(@JvmField val time: Long, @JvmField val value: Double)

data class Message195(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?,
) : ChangesRequest()

data class Message196(@JvmField val time: Long, @JvmField val value: Double)

data class Message197(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?,
) : ChangesRequest()

data class Message198(@JvmField val time: Long, @JvmField val value: Double)

data class Message199(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?,
    @JvmField val fourth: Any?, @JvmField val fifth: Any?, @JvmField val sixth: Any?,
    @JvmField val seventh: Any?, @JvmField val eighth: Any?, @JvmField val ninth: Any?,
) : ChangesRequest()

data class Message200(@JvmField val startTime: Long, @JvmField val endTime: Long, @JvmField val kind: MessageEnum148)

data class Message201(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?,
    @JvmField val fourth: Any?, @JvmField val fifth: Any?, @JvmField val sixth: Any?,
    @JvmField val seventh: Any?, @JvmField val eighth: Any?, @JvmField val ninth: Any?,
) : ChangesRequest()

data class Message202(@JvmField val id: String?, @JvmField val metadata: Message163, @JvmField val time: Long, @JvmField val zoneOffset: Long?, @JvmField val kind: MessageEnum133) : ChangesRequest()

data class Message203(@JvmField val startTime: Long, @JvmField val endTime: Long, @JvmField val value: Double?)

data class Message204(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?,
) : ChangesRequest()

data class Message205(
    @JvmField val first: Long, @JvmField val second: Double, @JvmField val third: Double,
    @JvmField val fourth: Double?, @JvmField val fifth: Double?, @JvmField val sixth: Double?,
)

data class ExerciseRoute(@JvmField val items: List<Any?>)

data class Message207(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?, @JvmField val eighth: Any?,
    @JvmField val ninth: Any?, @JvmField val tenth: Any?, @JvmField val eleventh: Any?,
) : ChangesRequest()

data class Message208(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?,
    @JvmField val fourth: Any?, @JvmField val fifth: Any?, @JvmField val sixth: Any?,
    @JvmField val seventh: Any?, @JvmField val eighth: Any?, @JvmField val ninth: Any?,
) : ChangesRequest()

data class Message209(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?,
    @JvmField val fourth: Any?, @JvmField val fifth: Any?, @JvmField val sixth: Any?,
    @JvmField val seventh: Any?, @JvmField val eighth: Any?, @JvmField val ninth: Any?,
) : ChangesRequest()

data class Message210(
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
) : ChangesRequest()

data class Message211(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?,
) : ChangesRequest()

data class Message212(@JvmField val value: Double, @JvmField val time: Long, @JvmField val metadata: Message163, @JvmField val zoneOffset: Long?, @JvmField val id: String?) : ChangesRequest()

data class Message213(@JvmField val value: Double, @JvmField val time: Long, @JvmField val metadata: Message163, @JvmField val zoneOffset: Long?, @JvmField val id: String?) : ChangesRequest()

data class Message214(@JvmField val value: Double, @JvmField val time: Long, @JvmField val metadata: Message163, @JvmField val zoneOffset: Long?, @JvmField val id: String?) : ChangesRequest()

data class Message215(@JvmField val value: Double, @JvmField val time: Long, @JvmField val metadata: Message163, @JvmField val zoneOffset: Long?, @JvmField val id: String?) : ChangesRequest()

// Byte 217. The fourth field is written nested as a HealthDataSyncToken (byte 216).
data class ChangesResponse(
    @JvmField val records: List<Any?>, @JvmField val deletedIds: List<Any?>, @JvmField val hasMore: Boolean,
    @JvmField val fourth: HealthDataSyncToken?,
)

data class Message218(@JvmField val feature: Feature, @JvmField val status: PermissionStatus)

data class Message219(@JvmField val kind: MessageEnum152, @JvmField val dataType: HealthDataType) : Permission()

data class Message220(@JvmField val subject: Message219, @JvmField val status: PermissionStatus)

data class Message221(@JvmField val feature: Feature) : Permission()

data class Message222(@JvmField val kind: MessageEnum152) : Permission()

data class Message223(@JvmField val subject: Message222, @JvmField val status: PermissionStatus)

data class PermissionList(@JvmField val permissions: List<Any?>)

data class Message225(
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

data class Message233(@JvmField val code: ResultCode, @JvmField val message: String, @JvmField val exceptionType: String?)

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
