package unnamed

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import io.flutter.embedding.android.FlutterFragmentActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job

// What the Health Connect screens are launched from: the host's activity (or, without one, a
// context) and the activity's result registry.
class ContextHolder(@JvmField var activity: Activity?, @JvmField var context: Context? = null) {
    val activityResultRegistry: ActivityResultRegistry get() = (activity as FlutterFragmentActivity).activityResultRegistry
}

// Jetpack's registry and launcher (stand-in in stubs/) under the names the code gives them.
typealias ActivityResultRegistry = androidx.activity.result.ActivityResultRegistry
typealias RequestLauncher = ActivityResultLauncher<Any?>
typealias ActivityRef = ActivityResultLauncher<Any?>

// Hands a screen's result to the pending result; kind 0 is the permission screen, 1 the route-consent one.
class ResultDeliverer(@JvmField val result: PendingResult, @JvmField val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        this.result.complete(result)
    }
}

// kotlinx's deferred, made active and without a parent (the code attaches none), and awaited with
// the caller's continuation.
typealias PendingResult = CompletableDeferred<Any?>

fun PendingResult(active: Boolean): PendingResult = CompletableDeferred()

fun PendingResult.attachParent(parent: Job?) {}

fun PendingResult.await(continuation: Continuation<Any?>): Any? = (suspend { await() }).startCoroutineUninterceptedOrReturn(continuation)
