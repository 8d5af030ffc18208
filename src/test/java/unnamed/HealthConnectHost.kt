package unnamed

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import java.time.Instant
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemProperties

// Health Connect's screens, as the host app (not this one) shows them. The device fails to start
// a screen that isn't installed; an installed one answers as the user chooses (grant): the
// permission screen grants what it is asked in the Health Connect service, the route-consent
// screen gives the session's route. Refused, each gives nothing.
class HealthConnectHost(private val activity: Activity) {
    @JvmField var grant = true
    private val routes = HashMap<String, List<RouteLocation>>()

    init {
        shadowOf(activity.application).checkActivities(true)
        // Android 15 with the SDK extension 13 (a property read once, when first asked).
        ShadowSystemProperties.override("build.version.extensions.u", "13")
    }

    fun install() {
        for (action in listOf(HealthConnectContract.ACTION_REQUEST_PERMISSIONS, HealthConnectContract.ACTION_REQUEST_EXERCISE_ROUTE)) {
            val screen = ComponentName(PROVIDER, action)
            shadowOf(activity.packageManager).addActivityIfNotPresent(screen)
            shadowOf(activity.packageManager).addIntentFilterForActivity(screen, IntentFilter(action).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
    }

    // Another app's exercise session whose route needs the user's consent; gives its id.
    fun addSession(start: Long, route: List<RouteLocation>): String {
        val session = ExerciseSessionRecord(Instant.ofEpochMilli(start), null, Instant.ofEpochMilli(start + 600_000), null, 0, null, null, emptyList(), Metadata())
        session.exerciseRouteResult = ExerciseRouteResult.ConsentRequired
        return HealthClient(HealthConnectStore.of(activity), "com.example.tracker").insertRecords(listOf(session)).recordIdsList[0]
            .also { routes[it] = route }
    }

    // Answers the screen the app started last, if any.
    fun answer() {
        val asked = shadowOf(activity).nextStartedActivityForResult?.intent ?: return
        val answer = when {
            !grant -> null
            asked.action == HealthConnectContract.ACTION_REQUEST_PERMISSIONS -> {
                val permissions = asked.getStringArrayExtra(HealthConnectContract.EXTRA_PERMISSIONS)!!
                HealthConnectStore.of(activity).grantedPermissions += permissions
                Intent().putExtra(HealthConnectContract.EXTRA_PERMISSIONS, permissions)
            }
            else -> Intent().putExtra(HealthConnectContract.EXTRA_EXERCISE_ROUTE,
                ArrayList(routes.getValue(asked.getStringExtra(HealthConnectContract.EXTRA_SESSION_ID)!!)))
        }
        shadowOf(activity).receiveResult(asked, if (answer == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, answer)
    }

    private companion object {
        const val PROVIDER = "com.google.android.apps.healthdata"
    }
}
