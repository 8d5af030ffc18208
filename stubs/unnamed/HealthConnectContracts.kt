// Stand-in for the Health Connect client library's screen contracts (not served by any registry
// here): the permission screen of a provider package, and the route-consent screen. The screens
// belong to the Health Connect app (the host); the intents carry what they ask and answer.
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultContract
import java.io.Serializable
import java.time.Instant

// With a provider package: asks for a set of permissions and gives the set granted (empty when
// the screen is refused). Without one: asks consent to a session's route and gives the route, or
// null when refused.
class HealthConnectContract(val providerPackage: String?, val version: Int) : ActivityResultContract<Any?, Any?>() {
    constructor() : this(null, 0)

    override fun createIntent(context: Context, input: Any?): Intent =
        if (providerPackage != null) {
            Intent(ACTION_REQUEST_PERMISSIONS).setPackage(providerPackage)
                .putExtra(EXTRA_PERMISSIONS, (input as Set<*>).map { it as String }.toTypedArray())
        } else {
            Intent(ACTION_REQUEST_EXERCISE_ROUTE).putExtra(EXTRA_SESSION_ID, input as String)
        }

    @Suppress("DEPRECATION")
    override fun parseResult(resultCode: Int, intent: Intent?): Any? = when {
        providerPackage != null -> intent?.getStringArrayExtra(EXTRA_PERMISSIONS).orEmpty().toSet()
        resultCode == Activity.RESULT_OK -> (intent?.getSerializableExtra(EXTRA_EXERCISE_ROUTE) as List<*>?)?.let(::RouteConsentResult)
        else -> null
    }

    companion object {
        const val ACTION_REQUEST_PERMISSIONS = "androidx.health.ACTION_REQUEST_PERMISSIONS"
        const val EXTRA_PERMISSIONS = "androidx.health.EXTRA_PERMISSIONS"
        const val ACTION_REQUEST_EXERCISE_ROUTE = "android.health.connect.action.REQUEST_EXERCISE_ROUTE"
        const val EXTRA_SESSION_ID = "android.health.connect.extra.SESSION_ID"
        const val EXTRA_EXERCISE_ROUTE = "android.health.connect.extra.EXERCISE_ROUTE"
    }
}

// One location of an exercise route; accuracies and altitude in metres.
data class RouteLocation(
    val time: Instant, val latitude: Double, val longitude: Double,
    val horizontalAccuracy: Double? = null, val verticalAccuracy: Double? = null, val altitude: Double? = null,
) : Serializable
