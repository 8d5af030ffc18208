package unnamed

import java.time.Instant
import java.time.ZoneOffset
import kotlin.math.roundToLong

/*
 * Conversions between the record DTOs that the codec carries and Health Connect records, both
 * ways. Which DTO belongs to which data type is read off the shapes (see the rows below); values
 * are in the units the Health Connect units report: kilocalories, metres, kilograms, litres,
 * watts, degrees Celsius, millimetres of mercury, and kilocalories a day for the basal rate.
 *
 * Field orders, as read:
 * - seven-field interval records: id, metadata, start time, end time, start and end zone
 *   offsets (seconds), then the value, or the samples (time, value) of a series;
 * - nine-field ones: the same six, then three more (see each branch);
 * - value records: value, time, metadata, zone offset, id;
 * - metadata: id, data origin, last modified time, client record id and version, recording
 *   method, device type, manufacturer and model.
 */
private val rows = listOf(
    Triple(Message173::class, HealthDataType.ACTIVE_CALORIES_BURNED, ActiveCaloriesBurnedRecord::class),
    Triple(Message174::class, HealthDataType.ACTIVITY_INTENSITY, ActivityIntensityRecord::class),
    Triple(Message175::class, HealthDataType.DISTANCE, DistanceRecord::class),
    Triple(Message176::class, HealthDataType.ELEVATION_GAINED, ElevationGainedRecord::class),
    Triple(Message177::class, HealthDataType.FLOORS_CLIMBED, FloorsClimbedRecord::class),
    Triple(Message186::class, HealthDataType.HYDRATION, HydrationRecord::class),
    Triple(Message193::class, HealthDataType.STEPS, StepsRecord::class),
    Triple(Message204::class, HealthDataType.TOTAL_CALORIES_BURNED, TotalCaloriesBurnedRecord::class),
    Triple(Message211::class, HealthDataType.WHEELCHAIR_PUSHES, WheelchairPushesRecord::class),
    Triple(Message188::class, HealthDataType.CYCLING_PEDALING_CADENCE_SERIES, CyclingPedalingCadenceRecord::class),
    Triple(Message190::class, HealthDataType.HEART_RATE_SERIES, HeartRateRecord::class),
    Triple(Message192::class, HealthDataType.POWER_SERIES, PowerRecord::class),
    Triple(Message197::class, HealthDataType.STEPS_CADENCE_SERIES_RECORD, StepsCadenceRecord::class),
    Triple(Message199::class, HealthDataType.SKIN_TEMPERATURE_DELTA_SERIES, SkinTemperatureRecord::class),
    Triple(Message201::class, HealthDataType.SLEEP_SESSION, SleepSessionRecord::class),
    Triple(Message208::class, HealthDataType.MINDFULNESS_SESSION, MindfulnessSessionRecord::class),
    Triple(Message165::class, HealthDataType.BASAL_METABOLIC_RATE, BasalMetabolicRateRecord::class),
    Triple(Message213::class, HealthDataType.RESTING_HEART_RATE, RestingHeartRateRecord::class),
    Triple(Message215::class, HealthDataType.WEIGHT, WeightRecord::class),
    Triple(Message179::class, HealthDataType.BLOOD_PRESSURE, BloodPressureRecord::class),
)

val ChangesRequest.dataTypeName: HealthDataType
    get() = rows.firstOrNull { it.first.isInstance(this) }?.second
        ?: throw RecordException("No data type for ${javaClass.simpleName}")

fun recordClassOf(dataType: HealthDataType): Class<out Record> =
    (rows.firstOrNull { it.second == dataType } ?: throw RecordException("No Health Connect record for $dataType")).third.java

fun ChangesRequest.recordId(): String? = toHealthConnectRecord().metadata.id.ifEmpty { null }

// The permission a write of this record needs.
fun ChangesRequest.requiredPermission(): String = "android.permission.health.WRITE_" + dataTypeName.name

private fun instant(value: Any?): Instant = Instant.ofEpochMilli((value as Number).toLong())
private fun zone(value: Any?): ZoneOffset? = (value as Number?)?.let { ZoneOffset.ofTotalSeconds(it.toInt()) }
private fun ZoneOffset?.seconds(): Long? = this?.totalSeconds?.toLong()
private fun number(value: Any?): Number = value as Number
private fun code(value: Any?): Int = (value as Number?)?.toInt() ?: 0

private fun meta(id: Any?, dto: Any?): Metadata {
    val m = dto as Message163
    return Metadata(
        (id ?: m.first) as String? ?: "", DataOrigin(m.second as String? ?: ""), m.third?.let(::instant) ?: Instant.EPOCH,
        m.fourth as String?, (m.fifth as Number?)?.toLong() ?: 0, code(m.sixth),
        m.seventh?.let { Device(code(it), m.eighth as String?, m.ninth as String?) },
    )
}

private fun Metadata.toDto() = Message163(
    id, dataOrigin.packageName, lastModifiedTime.toEpochMilli(), clientRecordId, clientRecordVersion,
    recordingMethod.toLong(), device?.type?.toLong(), device?.manufacturer, device?.model,
)

private inline fun <T> samples(value: Any?, convert: (Any?) -> T): List<T> = (value as List<*>).map(convert)

fun ChangesRequest.toHealthConnectRecord(): Record = when (this) {
    is Message173 -> ActiveCaloriesBurnedRecord(instant(third), zone(fifth), instant(fourth), zone(sixth), Energy(number(seventh).toDouble()), meta(first, second))
    is Message174 -> ActivityIntensityRecord(instant(third), zone(fifth), instant(fourth), zone(sixth), (seventh as ActivityIntensityType).raw, meta(first, second))
    is Message175 -> DistanceRecord(instant(third), zone(fifth), instant(fourth), zone(sixth), Length(number(seventh).toDouble()), meta(first, second))
    is Message176 -> ElevationGainedRecord(instant(third), zone(fifth), instant(fourth), zone(sixth), Length(number(seventh).toDouble()), meta(first, second))
    is Message177 -> FloorsClimbedRecord(instant(third), zone(fifth), instant(fourth), zone(sixth), number(seventh).toDouble(), meta(first, second))
    is Message186 -> HydrationRecord(instant(third), zone(fifth), instant(fourth), zone(sixth), Volume(number(seventh).toDouble()), meta(first, second))
    is Message193 -> StepsRecord(instant(third), zone(fifth), instant(fourth), zone(sixth), number(seventh).toLong(), meta(first, second))
    is Message204 -> TotalCaloriesBurnedRecord(instant(third), zone(fifth), instant(fourth), zone(sixth), Energy(number(seventh).toDouble()), meta(first, second))
    is Message211 -> WheelchairPushesRecord(instant(third), zone(fifth), instant(fourth), zone(sixth), number(seventh).toLong(), meta(first, second))
    is Message188 -> CyclingPedalingCadenceRecord(instant(third), zone(fifth), instant(fourth), zone(sixth),
        samples(seventh) { (it as Message187).let { s -> CyclingPedalingCadenceRecord.Sample(instant(s.time), s.value) } }, meta(first, second))
    is Message190 -> HeartRateRecord(instant(third), zone(fifth), instant(fourth), zone(sixth),
        samples(seventh) { (it as Message189).let { s -> HeartRateRecord.Sample(instant(s.time), s.value.roundToLong()) } }, meta(first, second))
    is Message192 -> PowerRecord(instant(third), zone(fifth), instant(fourth), zone(sixth),
        samples(seventh) { (it as Message191).let { s -> PowerRecord.Sample(instant(s.time), Power(s.value, PowerUnit.WATTS)) } }, meta(first, second))
    is Message197 -> StepsCadenceRecord(instant(third), zone(fifth), instant(fourth), zone(sixth),
        samples(seventh) { (it as Message196).let { s -> StepsCadenceRecord.Sample(instant(s.time), s.value) } }, meta(first, second))
    // Then the deltas, the baseline and the measurement location.
    is Message199 -> SkinTemperatureRecord(instant(third), zone(fifth), instant(fourth), zone(sixth),
        samples(seventh) { (it as Message198).let { s -> SkinTemperatureRecord.Delta(instant(s.time), TemperatureDelta(s.value)) } },
        (eighth as Number?)?.toDouble(), code(ninth), meta(first, second))
    // Then the title, the notes and the stages.
    is Message201 -> SleepSessionRecord(instant(third), zone(fifth), instant(fourth), zone(sixth), seventh as String?, eighth as String?,
        samples(ninth) { (it as Message200).let { s -> SleepSessionRecord.Stage(instant(s.startTime), instant(s.endTime), s.kind.raw) } }, meta(first, second))
    // Then the session type, the title and the notes.
    is Message208 -> MindfulnessSessionRecord(instant(third), zone(fifth), instant(fourth), zone(sixth), code(seventh), eighth as String?, ninth as String?, meta(first, second))
    is Message165 -> BasalMetabolicRateRecord(instant(time), zone(zoneOffset), Power(value, PowerUnit.KILOCALORIES_PER_DAY), meta(id, metadata))
    is Message213 -> RestingHeartRateRecord(instant(time), zone(zoneOffset), value.roundToLong(), meta(id, metadata))
    is Message215 -> WeightRecord(instant(time), zone(zoneOffset), Mass(value), meta(id, metadata))
    // Id, metadata, time, zone offset, systolic, diastolic, body position, measurement location.
    is Message179 -> BloodPressureRecord(instant(third), zone(fourth), BloodPressureResult(number(fifth).toDouble()),
        BloodPressureResult(number(sixth).toDouble()), code(seventh), code(eighth), meta(first, second))
    else -> throw RecordException("No Health Connect record for ${javaClass.simpleName}")
}

private fun IntervalRecord.span(make: (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> ChangesRequest, value: Any?) =
    make(metadata.id, metadata.toDto(), startTime.toEpochMilli(), endTime.toEpochMilli(), startZoneOffset.seconds(), endZoneOffset.seconds(), value)

private fun IntervalRecord.span(make: (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> ChangesRequest, a: Any?, b: Any?, c: Any?) =
    make(metadata.id, metadata.toDto(), startTime.toEpochMilli(), endTime.toEpochMilli(), startZoneOffset.seconds(), endZoneOffset.seconds(), a, b, c)

fun Record.toRecordDto(): ChangesRequest = when (this) {
    is ActiveCaloriesBurnedRecord -> span(::Message173, energy.standardValue())
    is ActivityIntensityRecord -> span(::Message174, PluginEventLogger.findActivityIntensityTypeByCode(activityIntensityType))
    is DistanceRecord -> span(::Message175, distance.standardValue())
    is ElevationGainedRecord -> span(::Message176, elevation.standardValue())
    is FloorsClimbedRecord -> span(::Message177, floors)
    is HydrationRecord -> span(::Message186, volume.standardValue())
    is StepsRecord -> span(::Message193, count)
    is TotalCaloriesBurnedRecord -> span(::Message204, energy.standardValue())
    is WheelchairPushesRecord -> span(::Message211, count)
    is CyclingPedalingCadenceRecord -> span(::Message188, samples.map { Message187(it.time.toEpochMilli(), it.revolutionsPerMinute) })
    is HeartRateRecord -> span(::Message190, samples.map { Message189(it.time.toEpochMilli(), it.beatsPerMinute.toDouble()) })
    is PowerRecord -> span(::Message192, samples.map { Message191(it.time.toEpochMilli(), it.power.standardValue()) })
    is StepsCadenceRecord -> span(::Message197, samples.map { Message196(it.time.toEpochMilli(), it.rate) })
    is SkinTemperatureRecord -> span(::Message199, deltas.map { Message198(it.time.toEpochMilli(), it.delta.delta) }, baseline, measurementLocation.toLong())
    is SleepSessionRecord -> span(::Message201, title, notes,
        stages.map { Message200(it.startTime.toEpochMilli(), it.endTime.toEpochMilli(), CodeLookup.findMessageEnum148ByCode(it.stage)!!) })
    is MindfulnessSessionRecord -> span(::Message208, mindfulnessSessionType.toLong(), title, notes)
    is BasalMetabolicRateRecord -> Message165(basalMetabolicRate.standardValue() / PowerUnit.KILOCALORIES_PER_DAY.watts, time.toEpochMilli(), metadata.toDto(), zoneOffset.seconds(), metadata.id)
    is RestingHeartRateRecord -> Message213(beatsPerMinute.toDouble(), time.toEpochMilli(), metadata.toDto(), zoneOffset.seconds(), metadata.id)
    is WeightRecord -> Message215(weight.standardValue(), time.toEpochMilli(), metadata.toDto(), zoneOffset.seconds(), metadata.id)
    is BloodPressureRecord -> Message179(metadata.id, metadata.toDto(), time.toEpochMilli(), zoneOffset.seconds(),
        systolic.millimetersOfMercury, diastolic.millimetersOfMercury, bodyPosition.toLong(), measurementLocation.toLong())
    else -> throw RecordException("No record DTO for ${javaClass.simpleName}")
}

// A route as the codec carries it: its locations, each its time, latitude, longitude, horizontal
// and vertical accuracy and altitude.
fun convertExerciseRoute(route: RouteConsentResult) = ExerciseRoute(route.route.map {
    with(it as RouteLocation) { Message205(time.toEpochMilli(), latitude, longitude, horizontalAccuracy, verticalAccuracy, altitude) }
})
