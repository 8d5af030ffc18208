/*
 * Each test talks to MainActivity only through numbered channels, using call. Between steps, call
 * runs queued main-thread work and lets the host answer any screen the app started. Permissions
 * granted by one call stay in the activity's HealthConnectStore for later calls in the same test,
 * so the order of calls matters: request before checking, revoke before listing again. A reply is
 * a list. A one-element list holds the result, and a three-element list holds an error's name, its
 * message and a third value.
 */
package unnamed

import android.os.Looper
import com.dravevel.repforge.MainActivity
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MessageCodec
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

// The permission, feature, logging, route and synchronize channels, driven as the Flutter side
// drives them, with Health Connect's screens answered as the host would.
@RunWith(RobolectricTestRunner::class)
class HealthScreensAndSyncTest {
    /**
     * JUnit builds this class once per test, so each test gets its own activity and host.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * The host is built before any call because its constructor makes an uninstalled screen fail
     * to start and sets the SDK extension property, which is read only once.
     */
    private val host = HealthConnectHost(activity)

    @Suppress("UNCHECKED_CAST")
    private val codec = CodecFactory(1).invoke() as MessageCodec<Any?>
    /**
     * Metadata with every field null, shared by all record DTOs built here.
     */
    private val meta = MetadataDto(null, null, null, null, null, null, null, null, null)

    // Sends the arguments on the channel of that index and answers the screens the app starts until the reply comes.
    private fun call(index: Int, vararg args: Any?): List<*> {
        // A decoded null reply cannot be told apart from no reply yet, so it would keep the loop
        // running until the deadline.
        var reply: Any? = null
        BasicMessageChannel(activity.flutterEngine.dartExecutor, ActivityContextHolder.CHANNEL_PREFIX + index, codec)
            .send(args.toList()) { reply = it }
        val deadline = System.currentTimeMillis() + 10_000
        // Each pass runs queued main-thread work, answers at most one started screen, and sleeps 2
        // ms so work on other threads can post its reply. After 10 000 ms, check fails and names
        // the channel.
        while (reply == null) {
            check(System.currentTimeMillis() < deadline) { "no reply on channel $index" }
            shadowOf(Looper.getMainLooper()).idle()
            host.answer()
            Thread.sleep(2)
        }
        return reply as List<*>
    }

    private fun read(type: HealthDataType) = HealthDataPermission(PermissionAccess.READ, type)

    private fun write(type: HealthDataType) = HealthDataPermission(PermissionAccess.WRITE, type)

    /**
     * A steps record lasting 500 ms from start, whose count is the seventh field, read back below
     * as seventh.
     */
    private fun steps(count: Long, start: Long) = StepsRecordDto(null, meta, start, start + 500, null, null, count)

    /**
     * Channel 17 takes the type list and then the token, which is null for a first sync, and
     * replies with a single ChangesResponse.
     */
    private fun sync(token: HealthDataSyncToken?, vararg types: HealthDataType) = call(17, types.toList(), token).single() as ChangesResponse

    /**
     * The same two points as domain locations and as the DTO the route channel replies with. The
     * three values the second point omits come back as null.
     */
    private val route = listOf(RouteLocation(Instant.ofEpochMilli(1_000), 52.5, 13.4, 3.0, null, 34.0), RouteLocation(Instant.ofEpochMilli(2_000), 52.6, 13.5))
    private val routeReply = ExerciseRoute(listOf(RouteLocationDto(1_000, 52.5, 13.4, 3.0, null, 34.0), RouteLocationDto(2_000, 52.6, 13.5, null, null, null)))

    @Test
    fun requestsPermissionsThenReadsListsAndRevokesThem() {
        host.install()
        // With the screen installed and grant true, the host adds both permissions to the store,
        // so each comes back GRANTED, in request order.
        assertEquals(listOf(listOf(HealthDataPermissionResult(read(HealthDataType.STEPS), PermissionStatus.GRANTED), HealthDataPermissionResult(write(HealthDataType.WEIGHT), PermissionStatus.GRANTED))),
            call(6, PermissionList(listOf(read(HealthDataType.STEPS), write(HealthDataType.WEIGHT)))))
        assertEquals(listOf(PermissionStatus.GRANTED), call(9, write(HealthDataType.WEIGHT)))
        // Only what was requested is granted. Writing steps was never asked for, so it is DENIED.
        assertEquals(listOf(PermissionStatus.DENIED), call(9, write(HealthDataType.STEPS)))
        // Channel 7 lists the grants as Android permission names. Channel 8 revokes them and
        // replies null, after which the list is empty.
        assertEquals(listOf(listOf("android.permission.health.READ_STEPS", "android.permission.health.WRITE_WEIGHT")), call(7))
        assertEquals(listOf(null), call(8))
        assertEquals(listOf(emptyList<Any>()), call(7))
    }

    @Test
    fun aRefusedOrMissingPermissionScreen() {
        val request = PermissionList(listOf(read(HealthDataType.STEPS), FeaturePermission(Feature.READ_HEALTH_DATA_HISTORY), ExerciseRoutePermission(PermissionAccess.WRITE)))
        // Before install the permission screen is missing, so the request fails with an
        // ActivityUnavailableException whose message names the permission action.
        val missing = call(6, request)
        assertEquals("ActivityUnavailableException", missing[0])
        assertTrue(missing[1].toString(), (missing[1] as String).contains(HealthConnectContract.ACTION_REQUEST_PERMISSIONS))
        host.install()
        // With the screen installed but refused, every item is DENIED, feature and route
        // permissions included, and nothing is granted.
        host.grant = false
        assertEquals(listOf(listOf(HealthDataPermissionResult(read(HealthDataType.STEPS), PermissionStatus.DENIED),
            FeaturePermissionResult(Feature.READ_HEALTH_DATA_HISTORY, PermissionStatus.DENIED), ExerciseRoutePermissionResult(ExerciseRoutePermission(PermissionAccess.WRITE), PermissionStatus.DENIED))), call(6, request))
        assertEquals(listOf(emptyList<Any>()), call(7))
    }

    @Test
    fun featureStatusNeedsAKnownFeatureAndItsExtensionVersion() {
        // Channel 4 replies with the feature's status as an int, under the extension level the
        // host set.
        assertEquals(listOf(2), call(4, Feature.READ_HEALTH_DATA_HISTORY))
        assertEquals(listOf(1), call(4, Feature.MINDFULNESS_SESSION))
        assertEquals(listOf(1), call(4, Feature.ACTIVITY_INTENSITY))
    }

    @Test
    fun initializeSwitchesTheLogging() {
        // Counts the log lines tagged HealthConnector… written during one channel 7 call, after
        // clearing the log.
        fun logged(): Int {
            ShadowLog.clear()
            call(7)
            return ShadowLog.getLogs().count { it.tag.startsWith("HealthConnector") }
        }
        // Channel 10 applies the config. False silences the app's logging, and true brings back
        // four lines for the same call.
        assertEquals(listOf(null), call(10, HealthConnectorConfigDto(false)))
        assertEquals(0, logged())
        assertEquals(listOf(null), call(10, HealthConnectorConfigDto(true)))
        assertEquals(4, logged())
    }

    @Test
    fun readsARouteWithConsentWithoutConsentOrNone() {
        host.install()
        // The route belongs to another app's session and needs consent, so the host answers the
        // route screen with it while grant is true.
        val session = host.addSession(0, route)
        assertEquals(listOf(routeReply), call(0, session))
        host.grant = false
        // Refused consent is an error list whose third value is null.
        assertEquals(listOf("ConsentDeniedException", "User denied consent to read exercise route", null), call(0, session))
        val client = HealthClient.getOrCreate(activity)
        // The app's own session replies null while no route result is set. Once its result holds
        // data, the same route comes back.
        val own = ExerciseSessionRecord(Instant.EPOCH, null, Instant.ofEpochMilli(1), null, 0, null, null, emptyList(), Metadata())
        val id = client.insertRecords(listOf(own)).recordIdsList[0]
        assertEquals(listOf(null), call(0, id))
        own.exerciseRouteResult = ExerciseRouteResult.Data(RouteConsentResult(route))
        assertEquals(listOf(routeReply), call(0, id))
        // An unknown id gives an OperationException whose message names the operation and the id.
        assertEquals(listOf("OperationException", "Failed to read_exercise_route: No ExerciseSessionRecord with id 'nope'", null), call(0, "nope"))
    }

    @Test
    fun synchronizesFromTheStartThenTheChangesSinceTheToken() {
        // Write permissions go straight into the store, with no screen, so the inserts below are
        // allowed.
        HealthConnectStore.of(activity).grantedPermissions += listOf("android.permission.health.WRITE_STEPS", "android.permission.health.WRITE_WEIGHT")
        // Channel 14 inserts a list and replies with the new ids in order: a holds count 1 and b
        // holds count 2.
        val (a, b) = call(14, listOf(steps(1, 0), steps(2, 1_000))).single() as List<*>
        // A null token syncs from the start. Both records come back, and the new token covers only
        // the requested types.
        val start = sync(null, HealthDataType.STEPS)
        assertEquals(listOf(1L, 2L), start.records.map { (it as StepsRecordDto).seventh })
        assertEquals(listOf(HealthDataType.STEPS), start.token!!.dataTypes)
        // Changes after the token: channel 13 inserts c, 15 updates a to count 10, 13 inserts a
        // weight, and 3 deletes b.
        val c = call(13, steps(3, 2_000)).single()
        call(15, StepsRecordDto(a as String, meta, 0, 500, null, null, 10))
        call(13, WeightRecordDto(70.0, 0, meta, null, null))
        call(3, DeleteByIdsRequest(HealthDataType.STEPS, listOf(b as String)))
        val next = sync(start.token, HealthDataType.STEPS)
        // Only steps changes come back, and the weight is left out. The new record c comes first,
        // then the updated a, and b appears only among the deleted ids.
        assertEquals(listOf(c to 3L, a to 10L), next.records.map { (it as StepsRecordDto).first to it.seventh })
        assertEquals(listOf(b), next.deletedIds)
        // The newest token sees no changes, and hasMore is false.
        val none = sync(next.token, HealthDataType.STEPS)
        assertEquals(listOf(emptyList<Any>(), emptyList<Any>(), false), listOf(none.records, none.deletedIds, none.hasMore))
        // An empty type list is refused with an error whose third value is 6.
        assertEquals(listOf("SyncArgumentException", "No data types provided for synchronization", 6), call(17, emptyList<Any>(), null))
    }

    @Test
    fun channelsOneAndFiveReplyWithNoResult() {
        // Both channels reply with a single null.
        assertEquals(listOf(null), call(1))
        assertEquals(listOf(null), call(5))
    }
}
