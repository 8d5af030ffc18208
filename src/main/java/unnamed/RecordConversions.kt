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
    Triple(ActiveCaloriesBurnedRecordDto::class, HealthDataType.ACTIVE_CALORIES_BURNED, ActiveCaloriesBurnedRecord::class),
    Triple(ActivityIntensityRecordDto::class, HealthDataType.ACTIVITY_INTENSITY, ActivityIntensityRecord::class),
    Triple(DistanceRecordDto::class, HealthDataType.DISTANCE, DistanceRecord::class),
    Triple(ElevationGainedRecordDto::class, HealthDataType.ELEVATION_GAINED, ElevationGainedRecord::class),
    Triple(FloorsClimbedRecordDto::class, HealthDataType.FLOORS_CLIMBED, FloorsClimbedRecord::class),
    Triple(HydrationRecordDto::class, HealthDataType.HYDRATION, HydrationRecord::class),
    Triple(StepsRecordDto::class, HealthDataType.STEPS, StepsRecord::class),
    Triple(TotalCaloriesBurnedRecordDto::class, HealthDataType.TOTAL_CALORIES_BURNED, TotalCaloriesBurnedRecord::class),
    Triple(WheelchairPushesRecordDto::class, HealthDataType.WHEELCHAIR_PUSHES, WheelchairPushesRecord::class),
    Triple(CyclingPedalingCadenceRecordDto::class, HealthDataType.CYCLING_PEDALING_CADENCE_SERIES, CyclingPedalingCadenceRecord::class),
    Triple(HeartRateRecordDto::class, HealthDataType.HEART_RATE_SERIES, HeartRateRecord::class),
    Triple(PowerRecordDto::class, HealthDataType.POWER_SERIES, PowerRecord::class),
    Triple(StepsCadenceRecordDto::class, HealthDataType.STEPS_CADENCE_SERIES_RECORD, StepsCadenceRecord::class),
    Triple(SkinTemperatureRecordDto::class, HealthDataType.SKIN_TEMPERATURE_DELTA_SERIES, SkinTemperatureRecord::class),
    Triple(SleepSessionRecordDto::class, HealthDataType.SLEEP_SESSION, SleepSessionRecord::class),
    Triple(MindfulnessSessionRecordDto::class, HealthDataType.MINDFULNESS_SESSION, MindfulnessSessionRecord::class),
    Triple(BasalMetabolicRateRecordDto::class, HealthDataType.BASAL_METABOLIC_RATE, BasalMetabolicRateRecord::class),
    Triple(RestingHeartRateRecordDto::class, HealthDataType.RESTING_HEART_RATE, RestingHeartRateRecord::class),
    Triple(WeightRecordDto::class, HealthDataType.WEIGHT, WeightRecord::class),
    Triple(BloodPressureRecordDto::class, HealthDataType.BLOOD_PRESSURE, BloodPressureRecord::class),
    Triple(BodyFatRecordDto::class, HealthDataType.BODY_FAT_PERCENTAGE, BodyFatRecord::class),
    Triple(BodyWaterMassRecordDto::class, HealthDataType.BODY_WATER_MASS, BodyWaterMassRecord::class),
    Triple(BoneMassRecordDto::class, HealthDataType.BONE_MASS, BoneMassRecord::class),
    Triple(HeartRateVariabilityRmssdRecordDto::class, HealthDataType.HEART_RATE_VARIABILITY_RMSSD, HeartRateVariabilityRmssdRecord::class),
    Triple(HeightRecordDto::class, HealthDataType.HEIGHT, HeightRecord::class),
    Triple(LeanBodyMassRecordDto::class, HealthDataType.LEAN_BODY_MASS, LeanBodyMassRecord::class),
    Triple(OxygenSaturationRecordDto::class, HealthDataType.OXYGEN_SATURATION, OxygenSaturationRecord::class),
    Triple(RespiratoryRateRecordDto::class, HealthDataType.RESPIRATORY_RATE, RespiratoryRateRecord::class),
    Triple(Vo2MaxRecordDto::class, HealthDataType.VO2MAX, Vo2MaxRecord::class),
    Triple(BasalBodyTemperatureRecordDto::class, HealthDataType.BASAL_BODY_TEMPERATURE, BasalBodyTemperatureRecord::class),
    Triple(BodyTemperatureRecordDto::class, HealthDataType.BODY_TEMPERATURE, BodyTemperatureRecord::class),
    Triple(CervicalMucusRecordDto::class, HealthDataType.CERVICAL_MUCUS, CervicalMucusRecord::class),
    Triple(IntermenstrualBleedingRecordDto::class, HealthDataType.INTERMENSTRUAL_BLEEDING, IntermenstrualBleedingRecord::class),
    Triple(MenstruationFlowRecordDto::class, HealthDataType.MENSTRUAL_FLOW_INSTANT, MenstruationFlowRecord::class),
    Triple(OvulationTestRecordDto::class, HealthDataType.OVULATION_TEST, OvulationTestRecord::class),
    Triple(SexualActivityRecordDto::class, HealthDataType.SEXUAL_ACTIVITY, SexualActivityRecord::class),
    Triple(MenstruationPeriodRecordDto::class, HealthDataType.MENSTRUATION_PERIOD, MenstruationPeriodRecord::class),
    Triple(SpeedRecordDto::class, HealthDataType.SPEED_SERIES, SpeedRecord::class),
    Triple(BloodGlucoseRecordDto::class, HealthDataType.BLOOD_GLUCOSE, BloodGlucoseRecord::class),
    Triple(ExerciseSessionRecordDto::class, HealthDataType.EXERCISE_SESSION, ExerciseSessionRecord::class),
    Triple(NutritionRecordDto::class, HealthDataType.NUTRITION, NutritionRecord::class),
)

val RecordDto.dataTypeName: HealthDataType
    get() = rows.firstOrNull { it.first.isInstance(this) }?.second
        ?: throw RecordException("No data type for ${javaClass.simpleName}")

fun recordClassOf(dataType: HealthDataType): Class<out Record> =
    (rows.firstOrNull { it.second == dataType } ?: throw RecordException("No Health Connect record for $dataType")).third.java

fun RecordDto.recordId(): String? = toHealthConnectRecord().metadata.id.ifEmpty { null }

// The permission a write of this record needs.
fun RecordDto.requiredPermission(): String = "android.permission.health.WRITE_" + dataTypeName.name

private fun instant(value: Any?): Instant = Instant.ofEpochMilli((value as Number).toLong())
private fun zone(value: Any?): ZoneOffset? = (value as Number?)?.let { ZoneOffset.ofTotalSeconds(it.toInt()) }
private fun ZoneOffset?.seconds(): Long? = this?.totalSeconds?.toLong()
private fun number(value: Any?): Number = value as Number
private fun code(value: Any?): Int = (value as Number?)?.toInt() ?: 0

private fun meta(id: Any?, dto: Any?): Metadata {
    val m = dto as MetadataDto
    return Metadata(
        (id ?: m.first) as String? ?: "", DataOrigin(m.second as String? ?: ""), m.third?.let(::instant) ?: Instant.EPOCH,
        m.fourth as String?, (m.fifth as Number?)?.toLong() ?: 0, code(m.sixth),
        m.seventh?.let { Device(code(it), m.eighth as String?, m.ninth as String?) },
    )
}

private fun Metadata.toDto() = MetadataDto(
    id, dataOrigin.packageName, lastModifiedTime.toEpochMilli(), clientRecordId, clientRecordVersion,
    recordingMethod.toLong(), device?.type?.toLong(), device?.manufacturer, device?.model,
)

private inline fun <T> samples(value: Any?, convert: (Any?) -> T): List<T> = (value as List<*>).map(convert)

fun RecordDto.toHealthConnectRecord(): Record = when (this) {
    is ActiveCaloriesBurnedRecordDto -> ActiveCaloriesBurnedRecord(instant(third), zone(fifth), instant(fourth), zone(sixth), Energy(number(seventh).toDouble()), meta(first, second))
    is ActivityIntensityRecordDto -> ActivityIntensityRecord(instant(third), zone(fifth), instant(fourth), zone(sixth), (seventh as ActivityIntensityType).raw, meta(first, second))
    is DistanceRecordDto -> DistanceRecord(instant(third), zone(fifth), instant(fourth), zone(sixth), Length(number(seventh).toDouble()), meta(first, second))
    is ElevationGainedRecordDto -> ElevationGainedRecord(instant(third), zone(fifth), instant(fourth), zone(sixth), Length(number(seventh).toDouble()), meta(first, second))
    is FloorsClimbedRecordDto -> FloorsClimbedRecord(instant(third), zone(fifth), instant(fourth), zone(sixth), number(seventh).toDouble(), meta(first, second))
    is HydrationRecordDto -> HydrationRecord(instant(third), zone(fifth), instant(fourth), zone(sixth), Volume(number(seventh).toDouble()), meta(first, second))
    is StepsRecordDto -> StepsRecord(instant(third), zone(fifth), instant(fourth), zone(sixth), number(seventh).toLong(), meta(first, second))
    is TotalCaloriesBurnedRecordDto -> TotalCaloriesBurnedRecord(instant(third), zone(fifth), instant(fourth), zone(sixth), Energy(number(seventh).toDouble()), meta(first, second))
    is WheelchairPushesRecordDto -> WheelchairPushesRecord(instant(third), zone(fifth), instant(fourth), zone(sixth), number(seventh).toLong(), meta(first, second))
    is CyclingPedalingCadenceRecordDto -> CyclingPedalingCadenceRecord(instant(third), zone(fifth), instant(fourth), zone(sixth),
        samples(seventh) { (it as CyclingPedalingCadenceSampleDto).let { s -> CyclingPedalingCadenceRecord.Sample(instant(s.time), s.value) } }, meta(first, second))
    is HeartRateRecordDto -> HeartRateRecord(instant(third), zone(fifth), instant(fourth), zone(sixth),
        samples(seventh) { (it as HeartRateSampleDto).let { s -> HeartRateRecord.Sample(instant(s.time), s.value.roundToLong()) } }, meta(first, second))
    is PowerRecordDto -> PowerRecord(instant(third), zone(fifth), instant(fourth), zone(sixth),
        samples(seventh) { (it as PowerSampleDto).let { s -> PowerRecord.Sample(instant(s.time), Power(s.value, PowerUnit.WATTS)) } }, meta(first, second))
    is StepsCadenceRecordDto -> StepsCadenceRecord(instant(third), zone(fifth), instant(fourth), zone(sixth),
        samples(seventh) { (it as StepsCadenceSampleDto).let { s -> StepsCadenceRecord.Sample(instant(s.time), s.value) } }, meta(first, second))
    // Then the deltas, the baseline and the measurement location.
    is SkinTemperatureRecordDto -> SkinTemperatureRecord(instant(third), zone(fifth), instant(fourth), zone(sixth),
        samples(seventh) { (it as SkinTemperatureDeltaDto).let { s -> SkinTemperatureRecord.Delta(instant(s.time), TemperatureDelta(s.value)) } },
        (eighth as Number?)?.toDouble(), code(ninth), meta(first, second))
    // Then the title, the notes and the stages.
    is SleepSessionRecordDto -> SleepSessionRecord(instant(third), zone(fifth), instant(fourth), zone(sixth), seventh as String?, eighth as String?,
        samples(ninth) { (it as SleepStageDto).let { s -> SleepSessionRecord.Stage(instant(s.startTime), instant(s.endTime), s.kind.raw) } }, meta(first, second))
    // Then the session type, the title and the notes.
    is MindfulnessSessionRecordDto -> MindfulnessSessionRecord(instant(third), zone(fifth), instant(fourth), zone(sixth), code(seventh), eighth as String?, ninth as String?, meta(first, second))
    is BasalMetabolicRateRecordDto -> BasalMetabolicRateRecord(instant(time), zone(zoneOffset), Power(value, PowerUnit.KILOCALORIES_PER_DAY), meta(id, metadata))
    is RestingHeartRateRecordDto -> RestingHeartRateRecord(instant(time), zone(zoneOffset), value.roundToLong(), meta(id, metadata))
    is WeightRecordDto -> WeightRecord(instant(time), zone(zoneOffset), Mass(value), meta(id, metadata))
    // Id, metadata, time, zone offset, systolic, diastolic, body position, measurement location.
    is BloodPressureRecordDto -> BloodPressureRecord(instant(third), zone(fourth), BloodPressureResult(number(fifth).toDouble()),
        BloodPressureResult(number(sixth).toDouble()), code(seventh), code(eighth), meta(first, second))
    is BodyFatRecordDto -> BodyFatRecord(instant(time), zone(zoneOffset), Percentage(value), meta(id, metadata))
    is BodyWaterMassRecordDto -> BodyWaterMassRecord(instant(time), zone(zoneOffset), Mass(value), meta(id, metadata))
    is BoneMassRecordDto -> BoneMassRecord(instant(time), zone(zoneOffset), Mass(value), meta(id, metadata))
    is HeartRateVariabilityRmssdRecordDto -> HeartRateVariabilityRmssdRecord(instant(time), zone(zoneOffset), value, meta(id, metadata))
    is HeightRecordDto -> HeightRecord(instant(time), zone(zoneOffset), Length(value), meta(id, metadata))
    is LeanBodyMassRecordDto -> LeanBodyMassRecord(instant(time), zone(zoneOffset), Mass(value), meta(id, metadata))
    is OxygenSaturationRecordDto -> OxygenSaturationRecord(instant(time), zone(zoneOffset), Percentage(value), meta(id, metadata))
    is RespiratoryRateRecordDto -> RespiratoryRateRecord(instant(time), zone(zoneOffset), value, meta(id, metadata))
    is Vo2MaxRecordDto -> Vo2MaxRecord(instant(time), zone(zoneOffset), value, meta(id, metadata))
    // No location is the unknown one (code 0).
    is BasalBodyTemperatureRecordDto -> BasalBodyTemperatureRecord(instant(time), zone(zoneOffset), Temperature(value), kind?.raw ?: 0, meta(id, metadata))
    is BodyTemperatureRecordDto -> BodyTemperatureRecord(instant(time), zone(zoneOffset), Temperature(value), kind.raw, meta(id, metadata))
    is CervicalMucusRecordDto -> CervicalMucusRecord(instant(time), zone(zoneOffset), primaryKind.raw, secondaryKind.raw, meta(id, metadata))
    is IntermenstrualBleedingRecordDto -> IntermenstrualBleedingRecord(instant(time), zone(zoneOffset), meta(id, metadata))
    is MenstruationFlowRecordDto -> MenstruationFlowRecord(instant(time), zone(zoneOffset), kind.raw, meta(id, metadata))
    is OvulationTestRecordDto -> OvulationTestRecord(instant(time), zone(zoneOffset), kind.raw, meta(id, metadata))
    is SexualActivityRecordDto -> SexualActivityRecord(instant(time), zone(zoneOffset), kind.raw, meta(id, metadata))
    is MenstruationPeriodRecordDto -> MenstruationPeriodRecord(instant(startTime), zone(startZoneOffset), instant(endTime), zone(endZoneOffset), meta(id, metadata))
    is SpeedRecordDto -> SpeedRecord(instant(third), zone(fifth), instant(fourth), zone(sixth),
        samples(seventh) { (it as SpeedSampleDto).let { s -> SpeedRecord.Sample(instant(s.time), Velocity(s.value)) } }, meta(first, second))
    is BloodGlucoseRecordDto -> BloodGlucoseRecord(instant(third), zone(fourth), BloodGlucose(number(fifth).toDouble()), code(sixth), code(seventh), code(eighth), meta(first, second))
    is ExerciseSessionRecordDto -> ExerciseSessionRecord(instant(third), zone(fifth), instant(fourth), zone(sixth), code(seventh), eighth as String?, ninth as String?,
        samples(tenth) { (it as ExerciseLapDto).let { lap -> ExerciseLap(instant(lap.startTime), instant(lap.endTime), lap.value?.let(::Length)) } }, meta(first, second),
    ).apply { (eleventh as ExerciseRoute?)?.let { exerciseRouteResult = ExerciseRouteResult.Data(RouteConsentResult(it.items.map { location ->
        with(location as RouteLocationDto) { RouteLocation(instant(first), second, third, fourth, fifth, sixth) } })) } }
    is NutritionRecordDto -> NutritionRecord(instant(startTime), zone(startZoneOffset), instant(endTime), zone(endZoneOffset), name as String?, code(kind),
        listOf(amount1, amount2, amount3, amount4, amount5, amount6, amount7, amount8, amount9, amount10, amount11, amount12, amount13,
            amount14, amount15, amount16, amount17, amount18, amount19, amount20, amount21, amount22, amount23, amount24, amount25,
            amount26, amount27, amount28, amount29, amount30, amount31, amount32, amount33).map { (it as Number?)?.toDouble() }, meta(id, metadata))
    else -> throw RecordException("No Health Connect record for ${javaClass.simpleName}")
}

private fun IntervalRecord.span(make: (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> RecordDto, value: Any?) =
    make(metadata.id, metadata.toDto(), startTime.toEpochMilli(), endTime.toEpochMilli(), startZoneOffset.seconds(), endZoneOffset.seconds(), value)

private fun IntervalRecord.span(make: (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> RecordDto, a: Any?, b: Any?, c: Any?) =
    make(metadata.id, metadata.toDto(), startTime.toEpochMilli(), endTime.toEpochMilli(), startZoneOffset.seconds(), endZoneOffset.seconds(), a, b, c)

// A value record of the codec: value, time, metadata, zone offset, id.
private fun InstantRecord.reading(make: (Double, Long, MetadataDto, Long?, String?) -> RecordDto, value: Double) =
    make(value, time.toEpochMilli(), metadata.toDto(), zoneOffset.seconds(), metadata.id)

private fun <K> InstantRecord.event(make: (String?, MetadataDto, Long, Long?, K) -> RecordDto, kind: K) =
    make(metadata.id, metadata.toDto(), time.toEpochMilli(), zoneOffset.seconds(), kind)

fun Record.toRecordDto(): RecordDto = when (this) {
    is ActiveCaloriesBurnedRecord -> span(::ActiveCaloriesBurnedRecordDto, energy.standardValue())
    is ActivityIntensityRecord -> span(::ActivityIntensityRecordDto, PluginEventLogger.findActivityIntensityTypeByCode(activityIntensityType))
    is DistanceRecord -> span(::DistanceRecordDto, distance.standardValue())
    is ElevationGainedRecord -> span(::ElevationGainedRecordDto, elevation.standardValue())
    is FloorsClimbedRecord -> span(::FloorsClimbedRecordDto, floors)
    is HydrationRecord -> span(::HydrationRecordDto, volume.standardValue())
    is StepsRecord -> span(::StepsRecordDto, count)
    is TotalCaloriesBurnedRecord -> span(::TotalCaloriesBurnedRecordDto, energy.standardValue())
    is WheelchairPushesRecord -> span(::WheelchairPushesRecordDto, count)
    is CyclingPedalingCadenceRecord -> span(::CyclingPedalingCadenceRecordDto, samples.map { CyclingPedalingCadenceSampleDto(it.time.toEpochMilli(), it.revolutionsPerMinute) })
    is HeartRateRecord -> span(::HeartRateRecordDto, samples.map { HeartRateSampleDto(it.time.toEpochMilli(), it.beatsPerMinute.toDouble()) })
    is PowerRecord -> span(::PowerRecordDto, samples.map { PowerSampleDto(it.time.toEpochMilli(), it.power.standardValue()) })
    is StepsCadenceRecord -> span(::StepsCadenceRecordDto, samples.map { StepsCadenceSampleDto(it.time.toEpochMilli(), it.rate) })
    is SkinTemperatureRecord -> span(::SkinTemperatureRecordDto, deltas.map { SkinTemperatureDeltaDto(it.time.toEpochMilli(), it.delta.delta) }, baseline, measurementLocation.toLong())
    is SleepSessionRecord -> span(::SleepSessionRecordDto, title, notes,
        stages.map { SleepStageDto(it.startTime.toEpochMilli(), it.endTime.toEpochMilli(), CodeLookup.findSleepStageTypeByCode(it.stage)!!) })
    is MindfulnessSessionRecord -> span(::MindfulnessSessionRecordDto, mindfulnessSessionType.toLong(), title, notes)
    is BasalMetabolicRateRecord -> reading(::BasalMetabolicRateRecordDto, basalMetabolicRate.standardValue() / PowerUnit.KILOCALORIES_PER_DAY.watts)
    is RestingHeartRateRecord -> reading(::RestingHeartRateRecordDto, beatsPerMinute.toDouble())
    is WeightRecord -> reading(::WeightRecordDto, weight.standardValue())
    is BloodPressureRecord -> BloodPressureRecordDto(metadata.id, metadata.toDto(), time.toEpochMilli(), zoneOffset.seconds(),
        systolic.millimetersOfMercury, diastolic.millimetersOfMercury, bodyPosition.toLong(), measurementLocation.toLong())
    is BodyFatRecord -> reading(::BodyFatRecordDto, percentage.value)
    is BodyWaterMassRecord -> reading(::BodyWaterMassRecordDto, mass.standardValue())
    is BoneMassRecord -> reading(::BoneMassRecordDto, mass.standardValue())
    is HeartRateVariabilityRmssdRecord -> reading(::HeartRateVariabilityRmssdRecordDto, heartRateVariabilityMillis)
    is HeightRecord -> reading(::HeightRecordDto, height.standardValue())
    is LeanBodyMassRecord -> reading(::LeanBodyMassRecordDto, mass.standardValue())
    is OxygenSaturationRecord -> reading(::OxygenSaturationRecordDto, percentage.value)
    is RespiratoryRateRecord -> reading(::RespiratoryRateRecordDto, rate)
    is Vo2MaxRecord -> reading(::Vo2MaxRecordDto, vo2MillilitersPerMinuteKilogram)
    is BasalBodyTemperatureRecord -> BasalBodyTemperatureRecordDto(metadata.id, time.toEpochMilli(), metadata.toDto(), temperature.standardValue(),
        CodeLookup.findBasalBodyTemperatureLocationByCode(measurementLocation), zoneOffset.seconds())
    is BodyTemperatureRecord -> BodyTemperatureRecordDto(metadata.id, metadata.toDto(), time.toEpochMilli(), temperature.standardValue(),
        PluginEventLogger.findBodyTemperatureLocationByCode(measurementLocation)!!, zoneOffset.seconds())
    is CervicalMucusRecord -> CervicalMucusRecordDto(metadata.id, metadata.toDto(), time.toEpochMilli(), zoneOffset.seconds(),
        PluginEventLogger.findCervicalMucusAppearanceByCode(appearance)!!, PluginEventLogger.findCervicalMucusSensationByCode(sensation)!!)
    is IntermenstrualBleedingRecord -> IntermenstrualBleedingRecordDto(metadata.id, metadata.toDto(), time.toEpochMilli(), zoneOffset.seconds())
    is MenstruationFlowRecord -> event(::MenstruationFlowRecordDto, EnumLookup.findMenstruationFlowByCode(flow)!!)
    is OvulationTestRecord -> event(::OvulationTestRecordDto, EnumLookup.findOvulationTestResultByCode(result)!!)
    is SexualActivityRecord -> event(::SexualActivityRecordDto, EnumLookup.findSexualActivityProtectionByCode(protectionUsed)!!)
    is MenstruationPeriodRecord -> MenstruationPeriodRecordDto(metadata.id, metadata.toDto(), startTime.toEpochMilli(), endTime.toEpochMilli(), startZoneOffset.seconds(), endZoneOffset.seconds())
    is SpeedRecord -> span(::SpeedRecordDto, samples.map { SpeedSampleDto(it.time.toEpochMilli(), it.speed.standardValue()) })
    is BloodGlucoseRecord -> BloodGlucoseRecordDto(metadata.id, metadata.toDto(), time.toEpochMilli(), zoneOffset.seconds(), level.standardValue(),
        specimenSource.toLong(), mealType.toLong(), relationToMeal.toLong(), null)
    is ExerciseSessionRecord -> ExerciseSessionRecordDto(metadata.id, metadata.toDto(), startTime.toEpochMilli(), endTime.toEpochMilli(), startZoneOffset.seconds(),
        endZoneOffset.seconds(), exerciseType.toLong(), title, notes, laps.map { ExerciseLapDto(it.startTime.toEpochMilli(), it.endTime.toEpochMilli(), it.length?.standardValue()) },
        (exerciseRouteResult as? ExerciseRouteResult.Data)?.let { convertExerciseRoute(it.exerciseRoute) })
    is NutritionRecord -> CoroutineBuilders.readNutritionRecordDto(listOf(metadata.id, metadata.toDto(), startTime.toEpochMilli(), endTime.toEpochMilli(),
        HealthDataType.NUTRITION, startZoneOffset.seconds(), endZoneOffset.seconds(), name, mealType.toLong()) + amounts)
    else -> throw RecordException("No record DTO for ${javaClass.simpleName}")
}

// A route as the codec carries it: its locations, each its time, latitude, longitude, horizontal
// and vertical accuracy and altitude.
fun convertExerciseRoute(route: RouteConsentResult) = ExerciseRoute(route.route.map {
    with(it as RouteLocation) { RouteLocationDto(time.toEpochMilli(), latitude, longitude, horizontalAccuracy, verticalAccuracy, altitude) }
})
