/*
 * Exercises the numbered health message channels that MainActivity registers. Argument lists are
 * sent encoded, as the Flutter side sends them, and the decoded replies are checked against the
 * records in the store behind the channels. call opens a channel by index, pumps the main looper
 * until a reply arrives and returns it as a list: a single element on success, or the
 * OperationException triple built by error on failure. Writes need WRITE permissions in the store,
 * which grantWrites and grant add. The records map drives a write, read, page, update and delete
 * round trip for every data type, and smaller tests cover paging, updates, deletes, aggregation
 * and error messages.
 */
package unnamed

import android.os.Looper
import com.dravevel.repforge.MainActivity
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MessageCodec
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.HealthDataType.*

// The health channels as MainActivity registers them, driven as the Flutter side drives them.
@RunWith(RobolectricTestRunner::class)
class HealthChannelsTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // This store is the one the channels check: clearing its permissions makes a later write
    // through a channel fail.
    private val store = HealthConnectStore.of(activity)

    @Suppress("UNCHECKED_CAST")
    private val codec = CodecFactory(1).invoke() as MessageCodec<Any?>
    // All-null metadata, which the store fills in on write, for example with the writing app's
    // package.
    private val meta = MetadataDto(null, null, null, null, null, null, null, null, null)

    @Before
    fun grantWrites() {
        // These six cover the types written through the channels by the tests that do not call
        // grant themselves.
        store.grantedPermissions += listOf("STEPS", "WEIGHT", "HEART_RATE_SERIES", "BLOOD_PRESSURE", "ACTIVITY_INTENSITY", "ACTIVE_CALORIES_BURNED")
            .map { "android.permission.health.WRITE_$it" }
    }

    // Sends the arguments on the channel of that index, encoded by the codec, and waits for the decoded reply.
    private fun call(index: Int, vararg args: Any?): List<*> {
        var reply: Any? = null
        var replied = false
        // A new channel is opened on each call, named CHANNEL_PREFIX followed by the index.
        BasicMessageChannel(activity.flutterEngine.dartExecutor, ActivityContextHolder.CHANNEL_PREFIX + index, codec)
            .send(args.toList()) { reply = it; replied = true }
        // The reply may arrive after send returns, so the loop idles the main looper and sleeps 2
        // ms between checks. After 10 seconds, check fails with the channel index in its message.
        val deadline = System.currentTimeMillis() + 10_000
        while (!replied) {
            check(System.currentTimeMillis() < deadline) { "no reply on channel $index" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(2)
        }
        // Successful replies here are one-element lists, and failures are the three-element triple
        // that error builds.
        return reply as List<*>
    }

    // Each steps record spans 500 ms from its start, which the time-range delete below relies on.
    private fun steps(count: Long, start: Long, id: String? = null) = StepsRecordDto(id, meta, start, start + 500, null, null, count)

    // Index 12 answers a PageRequest with a single ReadRecordsPage.
    private fun page(request: PageRequest) = call(12, request).single() as ReadRecordsPage

    // Queries steps between 0 and 10_000 ms. An empty origin list applies no filter, and a null
    // order returns records in ascending time, as updatesOneRecordAndSeveral shows.
    private fun stepsPage(pageSize: Long, token: String? = null, origins: List<String> = emptyList(), order: Any? = null) =
        page(PageRequest(HealthDataType.STEPS, 0, 10_000, pageSize, token, origins, order))

    // seventh is the count, the last constructor argument passed by steps.
    private fun counts(page: ReadRecordsPage) = page.records.map { (it as StepsRecordDto).seventh }

    private fun error(message: String) = listOf("OperationException", message, null)

    @Test
    fun writesARecordAndReadsItBackById() {
        // Index 13 writes one record and replies with its new id.
        val id = call(13, WeightRecordDto(70.5, 1_000, meta, 3_600, null)).single() as String
        val read = call(11, ReadRecordRequest(id, HealthDataType.WEIGHT)).single() as WeightRecordDto
        assertEquals(listOf(70.5, 1_000L, 3_600L, id), listOf(read.value, read.time, read.zoneOffset, read.id))
        // The metadata was written all null, yet the read record carries the activity's package as
        // its origin.
        assertEquals(activity.packageName, read.metadata.second)
    }

    private fun grant(vararg types: HealthDataType) {
        store.grantedPermissions += types.map { "android.permission.health.WRITE_$it" }
    }

    // Pairs a type with a maker so each record can be rebuilt with whatever id and metadata the
    // store assigns.
    private fun of(type: HealthDataType, make: (String?, MetadataDto) -> RecordDto) = type to make

    // One record of each registered data type, made with the given id and metadata.
    private val records = mapOf(
        of(HEART_RATE_SERIES) { id, m -> HeartRateRecordDto(id, m, 1_000L, 2_000L, 3_600L, 3_600L, listOf(HeartRateSampleDto(1_000, 61.0))) },
        of(CYCLING_PEDALING_CADENCE_SERIES) { id, m -> CyclingPedalingCadenceRecordDto(id, m, 1_000L, 2_000L, null, null, listOf(CyclingPedalingCadenceSampleDto(1_000, 80.5))) },
        of(HEIGHT) { id, m -> HeightRecordDto(1.8, 1_000, m, 3_600, id) },
        of(BODY_TEMPERATURE) { id, m -> BodyTemperatureRecordDto(id, m, 1_000, 36.9, BodyTemperatureLocation.MOUTH, 3_600) },
        of(BASAL_BODY_TEMPERATURE) { id, m -> BasalBodyTemperatureRecordDto(id, 1_000, m, 36.4, BasalBodyTemperatureLocation.WRIST, null) },
        of(CERVICAL_MUCUS) { id, m -> CervicalMucusRecordDto(id, m, 1_000, null, CervicalMucusAppearance.CREAMY, CervicalMucusSensation.LIGHT) },
        of(LEAN_BODY_MASS) { id, m -> LeanBodyMassRecordDto(60.0, 1_000, m, null, id) },
        of(BODY_FAT_PERCENTAGE) { id, m -> BodyFatRecordDto(21.5, 1_000, m, null, id) },
        of(STEPS) { id, m -> StepsRecordDto(id, m, 1_000L, 2_000L, null, null, 50L) },
        of(ACTIVE_CALORIES_BURNED) { id, m -> ActiveCaloriesBurnedRecordDto(id, m, 1_000L, 2_000L, null, null, 40.0) },
        of(TOTAL_CALORIES_BURNED) { id, m -> TotalCaloriesBurnedRecordDto(id, m, 1_000L, 2_000L, null, null, 90.0) },
        of(BASAL_METABOLIC_RATE) { id, m -> BasalMetabolicRateRecordDto(1_600.0, 1_000, m, null, id) },
        of(DISTANCE) { id, m -> DistanceRecordDto(id, m, 1_000L, 2_000L, null, null, 120.0) },
        of(WEIGHT) { id, m -> WeightRecordDto(70.5, 1_000, m, null, id) },
        of(RESTING_HEART_RATE) { id, m -> RestingHeartRateRecordDto(55.0, 1_000, m, null, id) },
        of(OXYGEN_SATURATION) { id, m -> OxygenSaturationRecordDto(97.0, 1_000, m, null, id) },
        of(RESPIRATORY_RATE) { id, m -> RespiratoryRateRecordDto(15.0, 1_000, m, -3_600, id) },
        of(VO2MAX) { id, m -> Vo2MaxRecordDto(42.0, 1_000, m, null, id) },
        of(BLOOD_GLUCOSE) { id, m -> BloodGlucoseRecordDto(id, m, 1_000L, 3_600L, 5.4, 2L, 1L, 3L, null) },
        of(BLOOD_PRESSURE) { id, m -> BloodPressureRecordDto(id, m, 1_000L, null, 120.0, 80.0, 1L, 2L) },
        of(FLOORS_CLIMBED) { id, m -> FloorsClimbedRecordDto(id, m, 1_000L, 2_000L, null, null, 3.0) },
        of(EXERCISE_SESSION) { id, m ->
            ExerciseSessionRecordDto(id, m, 1_000L, 9_000L, 3_600L, 3_600L, 56L, "Run", null, listOf(ExerciseLapDto(1_000, 5_000, 400.0), ExerciseLapDto(5_000, 9_000, null)),
                ExerciseRoute(listOf(RouteLocationDto(2_000, 52.1, 4.3, 3.0, null, 12.0))))
        },
        of(HYDRATION) { id, m -> HydrationRecordDto(id, m, 1_000L, 2_000L, null, null, 0.25) },
        of(NUTRITION) { id, m -> CoroutineBuilders.readNutritionRecordDto(listOf(id, m, 1_000L, 2_000L, NUTRITION, null, null, "Apple", 4L, 52.0) + List(32) { null }) },
        of(OVULATION_TEST) { id, m -> OvulationTestRecordDto(id, m, 1_000, null, OvulationTestResult.POSITIVE) },
        of(INTERMENSTRUAL_BLEEDING) { id, m -> IntermenstrualBleedingRecordDto(id, m, 1_000, null) },
        of(MENSTRUAL_FLOW_INSTANT) { id, m -> MenstruationFlowRecordDto(id, m, 1_000, null, MenstruationFlow.MEDIUM) },
        of(MENSTRUATION_PERIOD) { id, m -> MenstruationPeriodRecordDto(id, m, 1_000, 90_000, null, null) },
        of(POWER_SERIES) { id, m -> PowerRecordDto(id, m, 1_000L, 2_000L, null, null, listOf(PowerSampleDto(1_000, 210.0))) },
        of(SEXUAL_ACTIVITY) { id, m -> SexualActivityRecordDto(id, m, 1_000, null, SexualActivityProtection.PROTECTED) },
        of(SLEEP_SESSION) { id, m -> SleepSessionRecordDto(id, m, 1_000L, 9_000L, null, null, "Nap", null, listOf(SleepStageDto(1_000, 5_000, SleepStageType.LIGHT), SleepStageDto(5_000, 9_000, SleepStageType.REM))) },
        of(MINDFULNESS_SESSION) { id, m -> MindfulnessSessionRecordDto(id, m, 1_000L, 2_000L, null, null, 1L, null, "calm") },
        of(SPEED_SERIES) { id, m -> SpeedRecordDto(id, m, 1_000L, 2_000L, null, null, listOf(SpeedSampleDto(1_000, 3.2))) },
        of(STEPS_CADENCE_SERIES_RECORD) { id, m -> StepsCadenceRecordDto(id, m, 1_000L, 2_000L, null, null, listOf(StepsCadenceSampleDto(1_000, 160.0))) },
        of(WHEELCHAIR_PUSHES) { id, m -> WheelchairPushesRecordDto(id, m, 1_000L, 2_000L, null, null, 12L) },
        of(BONE_MASS) { id, m -> BoneMassRecordDto(3.1, 1_000, m, null, id) },
        of(BODY_WATER_MASS) { id, m -> BodyWaterMassRecordDto(40.0, 1_000, m, null, id) },
        of(HEART_RATE_VARIABILITY_RMSSD) { id, m -> HeartRateVariabilityRmssdRecordDto(45.0, 1_000, m, null, id) },
        of(ELEVATION_GAINED) { id, m -> ElevationGainedRecordDto(id, m, 1_000L, 2_000L, null, null, 8.0) },
        of(ACTIVITY_INTENSITY) { id, m -> ActivityIntensityRecordDto(id, m, 1_000L, 2_000L, null, null, ActivityIntensityType.VIGOROUS) },
        of(SKIN_TEMPERATURE_DELTA_SERIES) { id, m -> SkinTemperatureRecordDto(id, m, 1_000L, 2_000L, null, null, listOf(SkinTemperatureDeltaDto(1_000, 0.4)), 33.5, 1L) },
    )

    // A page of 10 over 0 to 100_000 ms, wide enough for every sample, including the menstruation
    // period ending at 90_000.
    private fun pageOf(type: HealthDataType) = page(PageRequest(type, 0, 100_000, 10, null, emptyList(), null)).records

    // Writes [13], reads by id [11] and by page [12], updates [15] and deletes [3] one record of each type.
    @Test
    fun everyRegisteredDataTypeConvertsBothWays() {
        // A data type with no entry in records makes this assertion fail.
        assertEquals(HealthDataType.values().toSet(), records.keys)
        grant(*HealthDataType.values())
        for ((type, record) in records) {
            val id = call(13, record(null, meta)).single() as String
            val read = call(11, ReadRecordRequest(id, type)).single() as RecordDto
            // The read record's own metadata is taken from its single MetadataDto field, so the
            // comparison below is not upset by what the store filled in.
            val stored = read.javaClass.fields.map { it.get(read) }.single { it is MetadataDto } as MetadataDto
            // Rebuilding the original with the store's id and metadata must equal the read record,
            // so every other field has to survive the write and the read conversion.
            assertEquals(type.name, record(id, stored), read)
            assertEquals(type.name, listOf(read), pageOf(type))
            // Updating with the record exactly as read replies a one-element list holding null.
            assertEquals(type.name, listOf(null), call(15, read))
            assertEquals(type.name, listOf(null), call(3, DeleteByIdsRequest(type, listOf(id))))
            // The delete must leave no record of that type behind.
            assertEquals(type.name, emptyList<Any>(), pageOf(type))
        }
    }

    @Test
    fun aBasalBodyTemperatureWithoutLocationReadsBackAsUnknown() {
        grant(BASAL_BODY_TEMPERATURE)
        val id = call(13, BasalBodyTemperatureRecordDto(null, 1_000, meta, 36.4, null, null)).single() as String
        // Written with a null location, the record reads back as UNKNOWN, so null does not survive
        // the round trip for this field.
        assertEquals(BasalBodyTemperatureLocation.UNKNOWN, (call(11, ReadRecordRequest(id, BASAL_BODY_TEMPERATURE)).single() as BasalBodyTemperatureRecordDto).kind)
    }

    @Test
    fun aSleepSessionThatAnotherAppWroteReadsBackWithItsStages() {
        // The assertion below expects stage codes 4 and 5 to come back as LIGHT and DEEP.
        val stages = listOf(SleepSessionRecord.Stage(Instant.ofEpochMilli(0), Instant.ofEpochMilli(3_600_000), 4),
            SleepSessionRecord.Stage(Instant.ofEpochMilli(3_600_000), Instant.ofEpochMilli(5_400_000), 5))
        // Inserted straight through a HealthClient under another package, without going through
        // the channels.
        val id = HealthClient(store, "other.app").insertRecords(listOf(SleepSessionRecord(Instant.ofEpochMilli(0), null,
            Instant.ofEpochMilli(5_400_000), null, null, null, stages, Metadata()))).recordIdsList[0]
        val read = call(11, ReadRecordRequest(id, SLEEP_SESSION)).single() as SleepSessionRecordDto
        // The origin is the inserting package, not this app's.
        assertEquals("other.app", (read.second as MetadataDto).second)
        assertEquals(listOf(SleepStageDto(0, 3_600_000, SleepStageType.LIGHT), SleepStageDto(3_600_000, 5_400_000, SleepStageType.DEEP)), read.ninth)
    }

    @Test
    fun heightAndSpeedAggregateOtherValueKindsHaveNoMetrics() {
        grant(HEIGHT, SPEED_SERIES)
        call(14, listOf(HeightRecordDto(1.7, 1_000, meta, null, null), HeightRecordDto(1.8, 2_000, meta, null, null),
            SpeedRecordDto(null, meta, 0L, 5_000L, null, null, listOf(SpeedSampleDto(0, 2.0), SpeedSampleDto(1_000, 4.0)))))
        // Of the two heights, 1.7 and 1.8, MAX gives 1.8.
        assertEquals(listOf(1.8), call(2, MetricAggregateRequest(AggregateFunction.MAX, HEIGHT, 0, 10_000)))
        // The speed samples 2.0 and 4.0 average to 3.0.
        assertEquals(listOf(3.0), call(2, MetricAggregateRequest(AggregateFunction.AVG, SPEED_SERIES, 0, 10_000)))
        // Body fat supports no metrics, so the error lists an empty supported set.
        assertEquals(error("Failed to aggregate: Unsupported metric: AVG. Supported: []"), call(2, MetricAggregateRequest(AggregateFunction.AVG, BODY_FAT_PERCENTAGE, 0, 10_000)))
    }

    @Test
    fun writesRecordsAndReadsThemAPageAtATime() {
        // Index 14 writes a list and replies with a single list holding one id per record.
        assertEquals(3, (call(14, listOf(steps(1, 0), steps(2, 1_000), steps(3, 2_000))).single() as List<*>).size)
        val first = stepsPage(2, order = "DESCENDING")
        // Ordered by descending time, a page of 2 gives the counts 3 and 2 plus a token for the
        // rest.
        assertEquals(listOf(3L, 2L), counts(first))
        val last = stepsPage(2, first.pageToken, order = "DESCENDING")
        assertEquals(listOf(1L), counts(last))
        // The last page carries no token.
        assertNull(last.pageToken)
        // Filtering by this app's package keeps all three records in ascending order, while
        // another package matches none.
        assertEquals(listOf(1L, 2L, 3L), counts(stepsPage(5, origins = listOf(activity.packageName))))
        assertEquals(emptyList<Any>(), counts(stepsPage(5, origins = listOf("other.app"))))
    }

    @Test
    fun updatesOneRecordAndSeveral() {
        val (a, b) = call(14, listOf(steps(1, 0), steps(2, 1_000))).single() as List<*>
        // Index 15 updates one record by its id and index 16 a list of them, each replying with a
        // list holding null.
        assertEquals(listOf(null), call(15, steps(10, 0, a as String)))
        assertEquals(listOf(null), call(16, listOf(steps(20, 1_000, b as String))))
        assertEquals(listOf(10L, 20L), counts(stepsPage(5)))
    }

    @Test
    fun deletesByIdsAndByTimeRange() {
        val ids = call(14, listOf(steps(1, 0), steps(2, 1_000), steps(3, 5_000))).single() as List<*>
        assertEquals(listOf(null), call(3, DeleteByIdsRequest(HealthDataType.STEPS, listOf(ids[0] as String))))
        // Removes the record at 1_000, whose span of 1_000 to 1_500 lies inside 500 to 2_000. The
        // first record was already deleted by id and the one at 5_000 stays, leaving a count of 3.
        assertEquals(listOf(null), call(3, TimeRangeRequest(HealthDataType.STEPS, 500, 2_000)))
        assertEquals(listOf(3L), counts(stepsPage(5)))
    }

    @Test
    fun aggregatesByMetricBloodPressureActivityIntensityAndSessionEnergy() {
        call(14, listOf(
            steps(1_000, 0), steps(500, 1_000),
            HeartRateRecordDto(null, meta, 0, 5_000, null, null, listOf(HeartRateSampleDto(0, 60.0), HeartRateSampleDto(1_000, 81.0))),
            BloodPressureRecordDto(null, meta, 0, null, 120.0, 80.0, null, null), BloodPressureRecordDto(null, meta, 1_000, null, 130.0, 85.0, null, null),
            ActivityIntensityRecordDto(null, meta, 0, 90_000, null, null, ActivityIntensityType.MODERATE),
            ActiveCaloriesBurnedRecordDto(null, meta, 1_000, 2_000, null, null, 40.0), ActiveCaloriesBurnedRecordDto(null, meta, 20_000, 21_000, null, null, 99.0),
        ))
        // Inserted directly and used by id below. Its span of 0 to 10_000 ms takes in the 40.0
        // calories record at 1_000 but not the 99.0 one at 20_000, so the session energy is 40.0.
        val session = HealthClient.getOrCreate(activity).insertRecords(listOf(
            ExerciseSessionRecord(Instant.ofEpochMilli(0), null, Instant.ofEpochMilli(10_000), null, 0, null, null, emptyList(), Metadata()))).recordIdsList[0]
        // The sum of 1_000 and 500 steps.
        assertEquals(listOf(1_500.0), call(2, MetricAggregateRequest(AggregateFunction.SUM, HealthDataType.STEPS, 0, 10_000)))
        assertEquals(listOf(71.0), call(2, MetricAggregateRequest(AggregateFunction.AVG, HealthDataType.HEART_RATE_SERIES, 0, 10_000)))
        assertEquals(listOf(60.0), call(2, MetricAggregateRequest(AggregateFunction.MIN, HealthDataType.HEART_RATE_SERIES, 0, 10_000)))
        assertEquals(listOf(130.0), call(2, BloodPressureRequest(AggregateFunction.MAX, BloodPressureAggregation.SYSTOLIC, 0, 10_000)))
        // The diastolic values 80 and 85 average to 82.5; the systolic maximum above is the larger
        // reading, 130.
        assertEquals(listOf(82.5), call(2, BloodPressureRequest(AggregateFunction.AVG, BloodPressureAggregation.DIASTOLIC, 0, 10_000)))
        assertEquals(listOf(90.0), call(2, ActivityIntensityRequest(HealthDataType.ACTIVITY_INTENSITY, ActivityIntensityType.MODERATE, 0, 10_000)))
        assertEquals(listOf(40.0), call(2, ExerciseEnergyAggregateRequest(session, 0, 10_000)))
    }

    @Test
    fun readAndWriteFailuresReplyWithTheErrorTriple() {
        // Each failure message begins with the name of the operation that failed.
        assertEquals(error("Failed to read_record: No WeightRecord with id 'missing'"), call(11, ReadRecordRequest("missing", HealthDataType.WEIGHT)))
        assertEquals(
            error("Failed to update_record: Record ID must be provided for update operations. Use `writeRecord()` for new records."),
            call(15, steps(1, 0)),
        )
        // Cleared last, since it makes every later write in this test fail too.
        store.grantedPermissions.clear()
        assertEquals(error("Failed to write_record: Permission not granted: android.permission.health.WRITE_STEPS"), call(13, steps(1, 0)))
    }

    @Test
    fun aggregateRefusesBadRangesMetricsAndTypes() {
        // A start equal to the end is refused as well as a start after it, so a range must be
        // strictly increasing. No steps are written in this test, and SUM over steps ends in the
        // null-result error.
        val refusals = mapOf(
            MetricAggregateRequest(AggregateFunction.SUM, HealthDataType.STEPS, 5_000, 5_000) to "Invalid time range: startTime must be before endTime",
            BloodPressureRequest(AggregateFunction.MIN, BloodPressureAggregation.SYSTOLIC, 9_000, 1_000) to "Invalid time range: startTime must be before endTime",
            MetricAggregateRequest(AggregateFunction.SUM, HealthDataType.HEART_RATE_SERIES, 0, 10_000) to "Unsupported metric: SUM. Supported: [AVG, MIN, MAX]",
            BloodPressureRequest(AggregateFunction.SUM, BloodPressureAggregation.SYSTOLIC, 0, 10_000) to "Aggregation metric SUM is not supported for blood pressure",
            MetricAggregateRequest(AggregateFunction.SUM, HealthDataType.CERVICAL_MUCUS, 0, 10_000) to "Type CERVICAL_MUCUS does not support aggregation",
            MetricAggregateRequest(AggregateFunction.SUM, HealthDataType.STEPS, 0, 10_000) to "Aggregation result for StepsMetrics.TOTAL is null",
        )
        // Every refusal comes back as the error triple, prefixed with the aggregate operation's
        // name.
        for ((request, message) in refusals) assertEquals(error("Failed to aggregate: $message"), call(2, request))
    }
}
