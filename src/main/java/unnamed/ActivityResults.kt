package unnamed

import android.app.Activity
import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job

// What the Health Connect screens are launched from: an activity or a context, and the activity's
// result registry.
abstract class ContextHolder {
    @JvmField var activity: Activity? = null

    @JvmField var context: Context? = null

    abstract val activityResultRegistry: ActivityResultRegistry
}

interface ActivityResultRegistry {
    fun register(key: String, contract: HealthConnectContract, callback: ResultDeliverer): RequestLauncher
}

// A registered screen; unregistering drops its callback.
interface ActivityRef {
    fun unregister()
}

interface RequestLauncher : ActivityRef {
    fun launch(input: Any?)
}

// A Health Connect screen: the permission screen of a provider package, or the route-consent screen.
class HealthConnectContract(val providerPackage: String?, val version: Int) {
    constructor() : this(null, 0)
}

// Hands a screen's result to the pending result; kind 0 is the permission screen, 1 the route-consent one.
class ResultDeliverer(@JvmField val result: PendingResult, @JvmField val kind: Int)

// A result that a screen completes later.
class PendingResult(active: Boolean) {
    private val deferred = CompletableDeferred<Any?>()

    fun attachParent(parent: Job?) {}

    fun await(continuation: Continuation<Any?>): Any? = (suspend { deferred.await() }).startCoroutineUninterceptedOrReturn(continuation)
}
