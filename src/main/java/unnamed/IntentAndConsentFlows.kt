package unnamed

import android.app.Activity
import android.content.Intent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope

// What ChangesCoroutine's cases 6 and 7 work on. No channel reaches them.

// Takes an intent built on its dispatcher.
interface IntentHandler {
    val dispatcher: Any?

    fun handleIntent(intent: Intent)
}

// Builds an intent with the map's entries as string extras, without suspending.
class IntentBuildBlock(private val holder: IntentHandler, private val map: Map<*, *>, completion: Any?, private val kind: Int) :
    (CoroutineScope, Continuation<Any?>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? =
        Intent().apply { for ((key, value) in map) putExtra(key.toString(), value?.toString()) }
}

interface Repository {
    val consentLauncher: Any?
}

interface ConsentLauncher {
    fun register(activity: Activity, request: ConsentRequest, callback: ConsentCallback)
}

class ConsentRequest

// Sends the consent results to the producer.
class ConsentCallback(@JvmField val kind: Int, @JvmField val producer: ProducerScope<Any?>)

// Runs when the consent flow closes.
class ConsentBlock(private val repository: Repository, private val callback: ConsentCallback) : () -> Unit {
    override fun invoke() {}
}
