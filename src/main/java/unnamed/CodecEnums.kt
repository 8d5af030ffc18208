/*
 * Maps each value that crosses the health channels as an integer to a Kotlin enum, with the code
 * held in raw, and offers lookups that turn a received code back into a constant. EnumLookup and
 * CodeLookup match on raw, never on ordinal, so an enum's constants can be reordered freely, but a
 * changed code changes what both sides mean by it. Each of their lookups scans values() with
 * firstOrNull, so an unmatched code gives null rather than an exception.
 */
package unnamed

// The enums that ExtendedMessageCodec sends as their raw code. An enum gets constants only where
// other code names them; the others have none, so every code of theirs reads back as null.

enum class MessageEnum129(@JvmField val raw: Int) { ; companion object }

enum class MessageEnum130(@JvmField val raw: Int) { ; companion object }

// The record enums below carry the codes of Health Connect's constants; RecordConversions.kt says
// which record field each one is.

// Cervical mucus appearance.
enum class CervicalMucusAppearance(@JvmField val raw: Int) {
    /**
     * Codes run 0 to 6 in declaration order, so raw equals ordinal here, and a raw of 7 or above
     * names no constant.
     */
    UNKNOWN(0), DRY(1), STICKY(2), CREAMY(3), WATERY(4), EGG_WHITE(5), UNUSUAL(6);

    companion object
}

// Cervical mucus sensation.
enum class CervicalMucusSensation(@JvmField val raw: Int) {
    /**
     * CervicalMucusRecordDto carries this as its secondaryKind, beside an appearance; the codes
     * are 0 to 3.
     */
    UNKNOWN(0), LIGHT(1), MEDIUM(2), HEAVY(3);

    companion object
}

// Whether protection was used in a sexual activity.
enum class SexualActivityProtection(@JvmField val raw: Int) {
    /**
     * Decoded by findSexualActivityProtectionByCode and held in SexualActivityRecordDto.kind: code
     * 2 gives UNPROTECTED and 3 gives null.
     */
    UNKNOWN(0), PROTECTED(1), UNPROTECTED(2);

    companion object
}

// Menstruation flow.
enum class MenstruationFlow(@JvmField val raw: Int) {
    /**
     * Has the same four codes as CervicalMucusSensation but is a distinct type, so the two cannot
     * be swapped in MenstruationFlowRecordDto.kind.
     */
    UNKNOWN(0), LIGHT(1), MEDIUM(2), HEAVY(3);

    companion object
}

// Body temperature measurement location.
enum class BodyTemperatureLocation(@JvmField val raw: Int) {
    /**
     * Codes 0 to 10 match BasalBodyTemperatureLocation one for one, yet the two stay separate
     * types, and BodyTemperatureRecordDto.kind is non-null where the basal record's kind is
     * nullable.
     */
    UNKNOWN(0), ARMPIT(1), FINGER(2), FOREHEAD(3), MOUTH(4), RECTUM(5), TEMPORAL_ARTERY(6), TOE(7), EAR(8), WRIST(9), VAGINA(10);

    companion object
}

enum class MessageEnum136(@JvmField val raw: Int) { ; companion object }

// Ovulation test result.
enum class OvulationTestResult(@JvmField val raw: Int) {
    /**
     * Unlike the location enums, code 0 here is INCONCLUSIVE rather than UNKNOWN, so
     * findOvulationTestResultByCode(0) yields a real result.
     */
    INCONCLUSIVE(0), POSITIVE(1), HIGH(2), NEGATIVE(3);

    companion object
}

// Basal body temperature measurement location.
enum class BasalBodyTemperatureLocation(@JvmField val raw: Int) {
    UNKNOWN(0), ARMPIT(1), FINGER(2), FOREHEAD(3), MOUTH(4), RECTUM(5), TEMPORAL_ARTERY(6), TOE(7), EAR(8), WRIST(9), VAGINA(10);

    companion object
}

enum class MessageEnum139(@JvmField val raw: Int) { ; companion object }

enum class MessageEnum140(@JvmField val raw: Int) { ; companion object }

enum class MessageEnum141(@JvmField val raw: Int) { ; companion object }

enum class MessageEnum142(@JvmField val raw: Int) { ; companion object }

enum class MessageEnum143(@JvmField val raw: Int) { ; companion object }

enum class ActivityIntensityType(@JvmField val raw: Int) {
    /**
     * ActivityIntensityRequest holds one of these or null; only codes 0 and 1 exist.
     */
    MODERATE(0),
    VIGOROUS(1);

    companion object
}

enum class MessageEnum145(@JvmField val raw: Int) { ; companion object }

enum class MessageEnum146(@JvmField val raw: Int) { ; companion object }

// The data types that SupplierTask registers a handler for, in its order.
enum class HealthDataType(@JvmField val raw: Int) {
    /**
     * Raw equals ordinal from 0 to 40, so findHealthDataTypeByCode(21) gives EXERCISE_SESSION and
     * 41 gives null; these codes are what the permission, aggregate and delete messages carry for
     * a data type.
     */
    HEART_RATE_SERIES(0),
    CYCLING_PEDALING_CADENCE_SERIES(1),
    HEIGHT(2),
    BODY_TEMPERATURE(3),
    BASAL_BODY_TEMPERATURE(4),
    CERVICAL_MUCUS(5),
    LEAN_BODY_MASS(6),
    BODY_FAT_PERCENTAGE(7),
    STEPS(8),
    ACTIVE_CALORIES_BURNED(9),
    TOTAL_CALORIES_BURNED(10),
    BASAL_METABOLIC_RATE(11),
    DISTANCE(12),
    WEIGHT(13),
    RESTING_HEART_RATE(14),
    OXYGEN_SATURATION(15),
    RESPIRATORY_RATE(16),
    VO2MAX(17),
    BLOOD_GLUCOSE(18),
    /**
     * AtomicHelper.dataType reports this for every BloodPressureRequest, which has no data type
     * field of its own.
     */
    BLOOD_PRESSURE(19),
    FLOORS_CLIMBED(20),
    /**
     * AtomicHelper.dataType falls back to this for any aggregate request that is not a metric,
     * intensity or blood pressure request, which takes in ExerciseEnergyAggregateRequest.
     */
    EXERCISE_SESSION(21),
    HYDRATION(22),
    NUTRITION(23),
    OVULATION_TEST(24),
    INTERMENSTRUAL_BLEEDING(25),
    MENSTRUAL_FLOW_INSTANT(26),
    MENSTRUATION_PERIOD(27),
    POWER_SERIES(28),
    SEXUAL_ACTIVITY(29),
    SLEEP_SESSION(30),
    MINDFULNESS_SESSION(31),
    SPEED_SERIES(32),
    STEPS_CADENCE_SERIES_RECORD(33),
    WHEELCHAIR_PUSHES(34),
    BONE_MASS(35),
    BODY_WATER_MASS(36),
    HEART_RATE_VARIABILITY_RMSSD(37),
    ELEVATION_GAINED(38),
    ACTIVITY_INTENSITY(39),
    SKIN_TEMPERATURE_DELTA_SERIES(40);

    companion object
}

// Sleep stage kind.
enum class SleepStageType(@JvmField val raw: Int) {
    /**
     * Codes 0 to 7, decoded by CodeLookup for SleepStageDto.kind; 8 or above gives null.
     */
    UNKNOWN(0), AWAKE(1), SLEEPING(2), OUT_OF_BED(3), LIGHT(4), DEEP(5), REM(6), AWAKE_IN_BED(7);

    companion object
}

enum class MessageEnum149(@JvmField val raw: Int) { ; companion object }

enum class ResultCode(@JvmField val raw: Int) { ; companion object }

enum class MessageEnum151(@JvmField val raw: Int) { ; companion object }

// A permission's access: reading or writing (the codec's permission types carry it).
enum class PermissionAccess(@JvmField val raw: Int) {
    /**
     * HealthDataPermission and ExerciseRoutePermission carry this; FeaturePermission has no access
     * kind.
     */
    READ(0),
    WRITE(1);

    companion object
}

enum class PermissionStatus(@JvmField val raw: Int) {
    GRANTED(0),
    DENIED(1);

    companion object
}

// Health Connect's features, by their codes there (HealthConnectorHelper.getFeatureStatus takes them).
enum class Feature(@JvmField val raw: Int) {
    /**
     * Codes start at 1, so raw is ordinal plus one: findFeatureByCode(3) gives
     * READ_HEALTH_DATA_HISTORY, whose ordinal is 2, and code 0 gives null. The get_feature_status
     * operation passes raw on, not ordinal.
     */
    READ_HEALTH_DATA_IN_BACKGROUND(1),
    SKIN_TEMPERATURE(2),
    READ_HEALTH_DATA_HISTORY(3),
    PLANNED_EXERCISE(4),
    MINDFULNESS_SESSION(5),
    ACTIVITY_INTENSITY(6);

    companion object
}

enum class MessageEnum155(@JvmField val raw: Int) { ; companion object }

// Also the key of AggregationHandler's metric map.
enum class AggregateFunction(@JvmField val raw: Int) {
    /**
     * AtomicHelper.metric returns this for metric and blood pressure requests and null for the
     * other aggregate requests; for example, MetricAggregateRequest(SUM, STEPS, start, end) yields
     * SUM.
     */
    MIN(0),
    MAX(1),
    AVG(2),
    SUM(3);

    companion object
}

enum class MessageEnum157(@JvmField val raw: Int) { ; companion object }

enum class BloodPressureAggregation(@JvmField val raw: Int) {
    /**
     * Picks which of the two blood pressure readings a BloodPressureRequest aggregates, alongside
     * its AggregateFunction.
     */
    SYSTOLIC(0),
    DIASTOLIC(1);

    companion object
}

enum class MessageEnum159(@JvmField val raw: Int) { ; companion object }

// Variant 0 of the codec (web-view channels) carries these.

enum class AuxEnum129(@JvmField val raw: Int) { ; companion object }

enum class AuxEnum130(@JvmField val raw: Int) { ; companion object }

enum class AuxEnum131(@JvmField val raw: Int) { ; companion object }

enum class AuxEnum132(@JvmField val raw: Int) { ; companion object }

enum class AuxEnum133(@JvmField val raw: Int) { ; companion object }

enum class AuxEnum134(@JvmField val raw: Int) { ; companion object }

// Lookups by raw code, as the codec reads them; each returns null when no constant matches.

object EnumLookup {
    /**
     * values() builds a fresh array on each call, so every lookup here is a linear scan with one
     * allocation, over at most 41 constants.
     */
    @JvmStatic fun findMessageEnum130ByCode(code: Int): MessageEnum130? = MessageEnum130.values().firstOrNull { it.raw == code }
    @JvmStatic fun findSexualActivityProtectionByCode(code: Int): SexualActivityProtection? = SexualActivityProtection.values().firstOrNull { it.raw == code }
    @JvmStatic fun findMenstruationFlowByCode(code: Int): MenstruationFlow? = MenstruationFlow.values().firstOrNull { it.raw == code }
    @JvmStatic fun findMessageEnum136ByCode(code: Int): MessageEnum136? = MessageEnum136.values().firstOrNull { it.raw == code }
    @JvmStatic fun findOvulationTestResultByCode(code: Int): OvulationTestResult? = OvulationTestResult.values().firstOrNull { it.raw == code }
    @JvmStatic fun findMessageEnum139ByCode(code: Int): MessageEnum139? = MessageEnum139.values().firstOrNull { it.raw == code }
    @JvmStatic fun findMessageEnum141ByCode(code: Int): MessageEnum141? = MessageEnum141.values().firstOrNull { it.raw == code }
    @JvmStatic fun findMessageEnum146ByCode(code: Int): MessageEnum146? = MessageEnum146.values().firstOrNull { it.raw == code }
    @JvmStatic fun findHealthDataTypeByCode(code: Int): HealthDataType? = HealthDataType.values().firstOrNull { it.raw == code }
    /**
     * This is the one lookup that does not scan: ResultCode declares no constants, so its result
     * rests wholly on HealthConnectorHelper.errorCodeOfRaw.
     */
    @JvmStatic fun findResultCodeByCode(code: Int): ResultCode? = HealthConnectorHelper.errorCodeOfRaw(code)
    @JvmStatic fun findMessageEnum151ByCode(code: Int): MessageEnum151? = MessageEnum151.values().firstOrNull { it.raw == code }
    @JvmStatic fun findPermissionAccessByCode(code: Int): PermissionAccess? = PermissionAccess.values().firstOrNull { it.raw == code }
    @JvmStatic fun findPermissionStatusByCode(code: Int): PermissionStatus? = PermissionStatus.values().firstOrNull { it.raw == code }
    @JvmStatic fun findFeatureByCode(code: Int): Feature? = Feature.values().firstOrNull { it.raw == code }
    @JvmStatic fun findMessageEnum155ByCode(code: Int): MessageEnum155? = MessageEnum155.values().firstOrNull { it.raw == code }
    @JvmStatic fun findMessageEnum159ByCode(code: Int): MessageEnum159? = MessageEnum159.values().firstOrNull { it.raw == code }
}

/**
 * Uses the same raw-code scan as EnumLookup; which object holds a lookup changes nothing in its
 * result.
 */
object CodeLookup {
    @JvmStatic fun findBasalBodyTemperatureLocationByCode(code: Int): BasalBodyTemperatureLocation? = BasalBodyTemperatureLocation.values().firstOrNull { it.raw == code }
    @JvmStatic fun findSleepStageTypeByCode(code: Int): SleepStageType? = SleepStageType.values().firstOrNull { it.raw == code }
    @JvmStatic fun findMessageEnum157ByCode(code: Int): MessageEnum157? = MessageEnum157.values().firstOrNull { it.raw == code }
}
