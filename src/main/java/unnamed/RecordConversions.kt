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
 *
 * The rows after blood pressure, the types of ValueFactory, EventFactory, OxygenFactory,
 * SampleFactory and ExerciseFactory, are read the same way: each type takes the shape that fits
 * it, and where several types fit one shape they take its bytes in the alphabetical order of
 * the types (as BMR, resting heart rate and weight hold 165, 213 and 215 of the twelve
 * five-field value records 165 to 215). Value records: body fat and oxygen saturation in
 * percent, masses in kilograms, height in metres, heart rate variability in milliseconds,
 * respiratory rate in breaths a minute, VO2 max in millilitres a minute per kilogram. The two
 * value records with a kind are the temperatures (degrees Celsius), the kind their measurement
 * location; the events with one kind are flow, ovulation test and sexual activity, the one with
 * two kinds cervical mucus (appearance, sensation), the one with none intermenstrual bleeding,
 * and the six-field interval the menstruation period. Speed is the remaining series (metres a
 * second). Blood glucose: id, metadata, time, zone offset, level (millimoles a litre),
 * specimen source, meal type (the codes of MealTypes), relation to meal; its ninth field has no
 * Health Connect field and is not kept. Exercise session: the six interval fields, then the
 * exercise type, title, notes, laps (start, end, length in metres or null) and route. Nutrition:
 * id, metadata, start and end time, its data type (NUTRITION), start and end zone offsets, name,
 * meal type, then its 33 amounts as given.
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
    Triple(Message166::class, HealthDataType.BODY_FAT_PERCENTAGE, BodyFatRecord::class),
    Triple(Message171::class, HealthDataType.BODY_WATER_MASS, BodyWaterMassRecord::class),
    Triple(Message178::class, HealthDataType.BONE_MASS, BoneMassRecord::class),
    Triple(Message180::class, HealthDataType.HEART_RATE_VARIABILITY_RMSSD, HeartRateVariabilityRmssdRecord::class),
    Triple(Message181::class, HealthDataType.HEIGHT, HeightRecord::class),
    Triple(Message182::class, HealthDataType.LEAN_BODY_MASS, LeanBodyMassRecord::class),
    Triple(Message183::class, HealthDataType.OXYGEN_SATURATION, OxygenSaturationRecord::class),
    Triple(Message212::class, HealthDataType.RESPIRATORY_RATE, RespiratoryRateRecord::class),
    Triple(Message214::class, HealthDataType.VO2MAX, Vo2MaxRecord::class),
    Triple(Message172::class, HealthDataType.BASAL_BODY_TEMPERATURE, BasalBodyTemperatureRecord::class),
    Triple(Message184::class, HealthDataType.BODY_TEMPERATURE, BodyTemperatureRecord::class),
    Triple(Message185::class, HealthDataType.CERVICAL_MUCUS, CervicalMucusRecord::class),
    Triple(Message168::class, HealthDataType.INTERMENSTRUAL_BLEEDING, IntermenstrualBleedingRecord::class),
    Triple(Message167::class, HealthDataType.MENSTRUAL_FLOW_INSTANT, MenstruationFlowRecord::class),
    Triple(Message169::class, HealthDataType.OVULATION_TEST, OvulationTestRecord::class),
    Triple(Message202::class, HealthDataType.SEXUAL_ACTIVITY, SexualActivityRecord::class),
    Triple(Message170::class, HealthDataType.MENSTRUATION_PERIOD, MenstruationPeriodRecord::class),
    Triple(Message195::class, HealthDataType.SPEED_SERIES, SpeedRecord::class),
    Triple(Message209::class, HealthDataType.BLOOD_GLUCOSE, BloodGlucoseRecord::class),
    Triple(Message207::class, HealthDataType.EXERCISE_SESSION, ExerciseSessionRecord::class),
    Triple(Message210::class, HealthDataType.NUTRITION, NutritionRecord::class),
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
    is Message166 -> BodyFatRecord(instant(time), zone(zoneOffset), Percentage(value), meta(id, metadata))
    is Message171 -> BodyWaterMassRecord(instant(time), zone(zoneOffset), Mass(value), meta(id, metadata))
    is Message178 -> BoneMassRecord(instant(time), zone(zoneOffset), Mass(value), meta(id, metadata))
    is Message180 -> HeartRateVariabilityRmssdRecord(instant(time), zone(zoneOffset), value, meta(id, metadata))
    is Message181 -> HeightRecord(instant(time), zone(zoneOffset), Length(value), meta(id, metadata))
    is Message182 -> LeanBodyMassRecord(instant(time), zone(zoneOffset), Mass(value), meta(id, metadata))
    is Message183 -> OxygenSaturationRecord(instant(time), zone(zoneOffset), Percentage(value), meta(id, metadata))
    is Message212 -> RespiratoryRateRecord(instant(time), zone(zoneOffset), value, meta(id, metadata))
    is Message214 -> Vo2MaxRecord(instant(time), zone(zoneOffset), value, meta(id, metadata))
    // No location is the unknown one (code 0).
    is Message172 -> BasalBodyTemperatureRecord(instant(time), zone(zoneOffset), Temperature(value), kind?.raw ?: 0, meta(id, metadata))
    is Message184 -> BodyTemperatureRecord(instant(time), zone(zoneOffset), Temperature(value), kind.raw, meta(id, metadata))
    is Message185 -> CervicalMucusRecord(instant(time), zone(zoneOffset), primaryKind.raw, secondaryKind.raw, meta(id, metadata))
    is Message168 -> IntermenstrualBleedingRecord(instant(time), zone(zoneOffset), meta(id, metadata))
    is Message167 -> MenstruationFlowRecord(instant(time), zone(zoneOffset), kind.raw, meta(id, metadata))
    is Message169 -> OvulationTestRecord(instant(time), zone(zoneOffset), kind.raw, meta(id, metadata))
    is Message202 -> SexualActivityRecord(instant(time), zone(zoneOffset), kind.raw, meta(id, metadata))
    is Message170 -> MenstruationPeriodRecord(instant(startTime), zone(startZoneOffset), instant(endTime), zone(endZoneOffset), meta(id, metadata))
    is Message195 -> SpeedRecord(instant(third), zone(fifth), instant(fourth), zone(sixth),
        samples(seventh) { (it as Message194).let { s -> SpeedRecord.Sample(instant(s.time), Velocity(s.value)) } }, meta(first, second))
    is Message209 -> BloodGlucoseRecord(instant(third), zone(fourth), BloodGlucose(number(fifth).toDouble()), code(sixth), code(seventh), code(eighth), meta(first, second))
    is Message207 -> ExerciseSessionRecord(instant(third), zone(fifth), instant(fourth), zone(sixth), code(seventh), eighth as String?, ninth as String?,
        samples(tenth) { (it as Message203).let { lap -> ExerciseLap(instant(lap.startTime), instant(lap.endTime), lap.value?.let(::Length)) } }, meta(first, second),
    ).apply { (eleventh as ExerciseRoute?)?.let { exerciseRouteResult = ExerciseRouteResult.Data(RouteConsentResult(it.items.map { location ->
        with(location as Message205) { RouteLocation(instant(first), second, third, fourth, fifth, sixth) } })) } }
    is Message210 -> NutritionRecord(instant(startTime), zone(startZoneOffset), instant(endTime), zone(endZoneOffset), name as String?, code(kind),
        listOf(amount1, amount2, amount3, amount4, amount5, amount6, amount7, amount8, amount9, amount10, amount11, amount12, amount13,
            amount14, amount15, amount16, amount17, amount18, amount19, amount20, amount21, amount22, amount23, amount24, amount25,
            amount26, amount27, amount28, amount29, amount30, amount31, amount32, amount33).map { (it as Number?)?.toDouble() }, meta(id, metadata))
    else -> throw RecordException("No Health Connect record for ${javaClass.simpleName}")
}

private fun IntervalRecord.span(make: (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> ChangesRequest, value: Any?) =
    make(metadata.id, metadata.toDto(), startTime.toEpochMilli(), endTime.toEpochMilli(), startZoneOffset.seconds(), endZoneOffset.seconds(), value)

private fun IntervalRecord.span(make: (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> ChangesRequest, a: Any?, b: Any?, c: Any?) =
    make(metadata.id, metadata.toDto(), startTime.toEpochMilli(), endTime.toEpochMilli(), startZoneOffset.seconds(), endZoneOffset.seconds(), a, b, c)

// A value record of the codec: value, time, metadata, zone offset, id.
private fun InstantRecord.reading(make: (Double, Long, Message163, Long?, String?) -> ChangesRequest, value: Double) =
    make(value, time.toEpochMilli(), metadata.toDto(), zoneOffset.seconds(), metadata.id)

private fun <K> InstantRecord.event(make: (String?, Message163, Long, Long?, K) -> ChangesRequest, kind: K) =
    make(metadata.id, metadata.toDto(), time.toEpochMilli(), zoneOffset.seconds(), kind)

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
    is BasalMetabolicRateRecord -> reading(::Message165, basalMetabolicRate.standardValue() / PowerUnit.KILOCALORIES_PER_DAY.watts)
    is RestingHeartRateRecord -> reading(::Message213, beatsPerMinute.toDouble())
    is WeightRecord -> reading(::Message215, weight.standardValue())
    is BloodPressureRecord -> Message179(metadata.id, metadata.toDto(), time.toEpochMilli(), zoneOffset.seconds(),
        systolic.millimetersOfMercury, diastolic.millimetersOfMercury, bodyPosition.toLong(), measurementLocation.toLong())
    is BodyFatRecord -> reading(::Message166, percentage.value)
    is BodyWaterMassRecord -> reading(::Message171, mass.standardValue())
    is BoneMassRecord -> reading(::Message178, mass.standardValue())
    is HeartRateVariabilityRmssdRecord -> reading(::Message180, heartRateVariabilityMillis)
    is HeightRecord -> reading(::Message181, height.standardValue())
    is LeanBodyMassRecord -> reading(::Message182, mass.standardValue())
    is OxygenSaturationRecord -> reading(::Message183, percentage.value)
    is RespiratoryRateRecord -> reading(::Message212, rate)
    is Vo2MaxRecord -> reading(::Message214, vo2MillilitersPerMinuteKilogram)
    is BasalBodyTemperatureRecord -> Message172(metadata.id, time.toEpochMilli(), metadata.toDto(), temperature.standardValue(),
        CodeLookup.findMessageEnum138ByCode(measurementLocation), zoneOffset.seconds())
    is BodyTemperatureRecord -> Message184(metadata.id, metadata.toDto(), time.toEpochMilli(), temperature.standardValue(),
        PluginEventLogger.findMessageEnum135ByCode(measurementLocation)!!, zoneOffset.seconds())
    is CervicalMucusRecord -> Message185(metadata.id, metadata.toDto(), time.toEpochMilli(), zoneOffset.seconds(),
        PluginEventLogger.findMessageEnum131ByCode(appearance)!!, PluginEventLogger.findMessageEnum132ByCode(sensation)!!)
    is IntermenstrualBleedingRecord -> Message168(metadata.id, metadata.toDto(), time.toEpochMilli(), zoneOffset.seconds())
    is MenstruationFlowRecord -> event(::Message167, EnumLookup.findMessageEnum134ByCode(flow)!!)
    is OvulationTestRecord -> event(::Message169, EnumLookup.findMessageEnum137ByCode(result)!!)
    is SexualActivityRecord -> event(::Message202, EnumLookup.findMessageEnum133ByCode(protectionUsed)!!)
    is MenstruationPeriodRecord -> Message170(metadata.id, metadata.toDto(), startTime.toEpochMilli(), endTime.toEpochMilli(), startZoneOffset.seconds(), endZoneOffset.seconds())
    is SpeedRecord -> span(::Message195, samples.map { Message194(it.time.toEpochMilli(), it.speed.standardValue()) })
    is BloodGlucoseRecord -> Message209(metadata.id, metadata.toDto(), time.toEpochMilli(), zoneOffset.seconds(), level.standardValue(),
        specimenSource.toLong(), mealType.toLong(), relationToMeal.toLong(), null)
    is ExerciseSessionRecord -> Message207(metadata.id, metadata.toDto(), startTime.toEpochMilli(), endTime.toEpochMilli(), startZoneOffset.seconds(),
        endZoneOffset.seconds(), exerciseType.toLong(), title, notes, laps.map { Message203(it.startTime.toEpochMilli(), it.endTime.toEpochMilli(), it.length?.standardValue()) },
        (exerciseRouteResult as? ExerciseRouteResult.Data)?.let { convertExerciseRoute(it.exerciseRoute) })
    is NutritionRecord -> CoroutineBuilders.readMessage210(listOf(metadata.id, metadata.toDto(), startTime.toEpochMilli(), endTime.toEpochMilli(),
        HealthDataType.NUTRITION, startZoneOffset.seconds(), endZoneOffset.seconds(), name, mealType.toLong()) + amounts)
    else -> throw RecordException("No record DTO for ${javaClass.simpleName}")
}

// A route as the codec carries it: its locations, each its time, latitude, longitude, horizontal
// and vertical accuracy and altitude.
fun convertExerciseRoute(route: RouteConsentResult) = ExerciseRoute(route.route.map {
    with(it as RouteLocation) { Message205(time.toEpochMilli(), latitude, longitude, horizontalAccuracy, verticalAccuracy, altitude) }
})
