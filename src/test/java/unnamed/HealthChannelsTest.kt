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

// The health channels as MainActivity registers them, driven as the Flutter side drives them.
@RunWith(RobolectricTestRunner::class)
class HealthChannelsTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val store = HealthConnectStore.of(activity)

    @Suppress("UNCHECKED_CAST")
    private val codec = CodecFactory(1).a() as MessageCodec<Any?>
    private val meta = Message163(null, null, null, null, null, null, null, null, null)

    @Before
    fun grantWrites() {
        store.grantedPermissions += listOf("STEPS", "WEIGHT", "HEART_RATE_SERIES", "BLOOD_PRESSURE", "ACTIVITY_INTENSITY", "ACTIVE_CALORIES_BURNED")
            .map { "android.permission.health.WRITE_$it" }
    }

    // Sends the arguments on the channel of that index, encoded by the codec, and waits for the decoded reply.
    private fun call(index: Int, vararg args: Any?): List<*> {
        var reply: Any? = null
        var replied = false
        BasicMessageChannel(activity.flutterEngine.dartExecutor, ActivityContextHolder.CHANNEL_PREFIX + index, codec)
            .send(args.toList()) { reply = it; replied = true }
        val deadline = System.currentTimeMillis() + 10_000
        while (!replied) {
            check(System.currentTimeMillis() < deadline) { "no reply on channel $index" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(2)
        }
        return reply as List<*>
    }

    private fun steps(count: Long, start: Long, id: String? = null) = Message193(id, meta, start, start + 500, null, null, count)

    private fun page(request: PageRequest) = call(12, request).single() as ReadRecordsPage

    private fun stepsPage(pageSize: Long, token: String? = null, origins: List<String> = emptyList(), order: Any? = null) =
        page(PageRequest(HealthDataType.STEPS, 0, 10_000, pageSize, token, origins, order))

    private fun counts(page: ReadRecordsPage) = page.records.map { (it as Message193).seventh }

    private fun error(message: String) = listOf("OperationException", message, null)

    @Test
    fun writesARecordAndReadsItBackById() {
        val id = call(13, Message215(70.5, 1_000, meta, 3_600, null)).single() as String
        val read = call(11, ReadRecordRequest(id, HealthDataType.WEIGHT)).single() as Message215
        assertEquals(listOf(70.5, 1_000L, 3_600L, id), listOf(read.value, read.time, read.zoneOffset, read.id))
        assertEquals(activity.packageName, read.metadata.second)
    }

    @Test
    fun writesRecordsAndReadsThemAPageAtATime() {
        assertEquals(3, (call(14, listOf(steps(1, 0), steps(2, 1_000), steps(3, 2_000))).single() as List<*>).size)
        val first = stepsPage(2, order = "DESCENDING")
        assertEquals(listOf(3L, 2L), counts(first))
        val last = stepsPage(2, first.pageToken, order = "DESCENDING")
        assertEquals(listOf(1L), counts(last))
        assertNull(last.pageToken)
        assertEquals(listOf(1L, 2L, 3L), counts(stepsPage(5, origins = listOf(activity.packageName))))
        assertEquals(emptyList<Any>(), counts(stepsPage(5, origins = listOf("other.app"))))
    }

    @Test
    fun updatesOneRecordAndSeveral() {
        val (a, b) = call(14, listOf(steps(1, 0), steps(2, 1_000))).single() as List<*>
        assertEquals(listOf(null), call(15, steps(10, 0, a as String)))
        assertEquals(listOf(null), call(16, listOf(steps(20, 1_000, b as String))))
        assertEquals(listOf(10L, 20L), counts(stepsPage(5)))
    }

    @Test
    fun deletesByIdsAndByTimeRange() {
        val ids = call(14, listOf(steps(1, 0), steps(2, 1_000), steps(3, 5_000))).single() as List<*>
        assertEquals(listOf(null), call(3, DeleteByIdsRequest(HealthDataType.STEPS, listOf(ids[0] as String))))
        assertEquals(listOf(null), call(3, TimeRangeRequest(HealthDataType.STEPS, 500, 2_000)))
        assertEquals(listOf(3L), counts(stepsPage(5)))
    }

    @Test
    fun aggregatesByMetricBloodPressureActivityIntensityAndSessionEnergy() {
        call(14, listOf(
            steps(1_000, 0), steps(500, 1_000),
            Message190(null, meta, 0, 5_000, null, null, listOf(Message189(0, 60.0), Message189(1_000, 81.0))),
            Message179(null, meta, 0, null, 120.0, 80.0, null, null), Message179(null, meta, 1_000, null, 130.0, 85.0, null, null),
            Message174(null, meta, 0, 90_000, null, null, ActivityIntensityType.MODERATE),
            Message173(null, meta, 1_000, 2_000, null, null, 40.0), Message173(null, meta, 20_000, 21_000, null, null, 99.0),
        ))
        val session = HealthClient.getOrCreate(activity).insertRecords(listOf(
            ExerciseSessionRecord(Instant.ofEpochMilli(0), null, Instant.ofEpochMilli(10_000), null, Metadata()))).recordIdsList[0]
        assertEquals(listOf(1_500.0), call(2, Message225(AggregateFunction.SUM, HealthDataType.STEPS, 0, 10_000)))
        assertEquals(listOf(71.0), call(2, Message225(AggregateFunction.AVG, HealthDataType.HEART_RATE_SERIES, 0, 10_000)))
        assertEquals(listOf(60.0), call(2, Message225(AggregateFunction.MIN, HealthDataType.HEART_RATE_SERIES, 0, 10_000)))
        assertEquals(listOf(130.0), call(2, BloodPressureRequest(AggregateFunction.MAX, BloodPressureAggregation.SYSTOLIC, 0, 10_000)))
        assertEquals(listOf(82.5), call(2, BloodPressureRequest(AggregateFunction.AVG, BloodPressureAggregation.DIASTOLIC, 0, 10_000)))
        assertEquals(listOf(90.0), call(2, ActivityIntensityRequest(HealthDataType.ACTIVITY_INTENSITY, ActivityIntensityType.MODERATE, 0, 10_000)))
        assertEquals(listOf(40.0), call(2, ExerciseEnergyAggregateRequest(session, 0, 10_000)))
    }

    @Test
    fun readAndWriteFailuresReplyWithTheErrorTriple() {
        assertEquals(error("Failed to read_record: No WeightRecord with id 'missing'"), call(11, ReadRecordRequest("missing", HealthDataType.WEIGHT)))
        assertEquals(
            error("Failed to update_record: Record ID must be provided for update operations. Use `writeRecord()` for new records."),
            call(15, steps(1, 0)),
        )
        store.grantedPermissions.clear()
        assertEquals(error("Failed to write_record: Permission not granted: android.permission.health.WRITE_STEPS"), call(13, steps(1, 0)))
    }

    @Test
    fun aggregateRefusesBadRangesMetricsAndTypes() {
        val refusals = mapOf(
            Message225(AggregateFunction.SUM, HealthDataType.STEPS, 5_000, 5_000) to "Invalid time range: startTime must be before endTime",
            BloodPressureRequest(AggregateFunction.MIN, BloodPressureAggregation.SYSTOLIC, 9_000, 1_000) to "Invalid time range: startTime must be before endTime",
            Message225(AggregateFunction.SUM, HealthDataType.HEART_RATE_SERIES, 0, 10_000) to "Unsupported metric: SUM. Supported: [AVG, MIN, MAX]",
            BloodPressureRequest(AggregateFunction.SUM, BloodPressureAggregation.SYSTOLIC, 0, 10_000) to "Aggregation metric SUM is not supported for blood pressure",
            Message225(AggregateFunction.SUM, HealthDataType.CERVICAL_MUCUS, 0, 10_000) to "Type CERVICAL_MUCUS does not support aggregation",
            Message225(AggregateFunction.SUM, HealthDataType.STEPS, 0, 10_000) to "Aggregation result for StepsMetrics.TOTAL is null",
        )
        for ((request, message) in refusals) assertEquals(error("Failed to aggregate: $message"), call(2, request))
    }
}
