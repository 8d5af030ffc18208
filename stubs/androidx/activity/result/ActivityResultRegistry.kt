// Stand-in for Jetpack's activity-result registration (androidx.activity, not served by any
// registry here; the contract lives in its .contract package there): a registry keeps each
// registered contract and callback under a request code, starts the contract's intent for a
// result from its activity, and hands the parsed result to the callback when the activity gets it.
package androidx.activity.result

import android.app.Activity
import android.content.Context
import android.content.Intent

abstract class ActivityResultContract<I, O> {
    abstract fun createIntent(context: Context, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}

fun interface ActivityResultCallback<O> {
    fun onActivityResult(result: O)
}

abstract class ActivityResultLauncher<I> {
    abstract fun launch(input: I)

    abstract fun unregister()
}

class ActivityResultRegistry(private val activity: Activity) {
    private val registered = HashMap<Int, Pair<ActivityResultContract<*, *>, ActivityResultCallback<*>>>()
    private val codes = HashMap<String, Int>()
    private var nextCode = 0x10000

    fun <I, O> register(key: String, contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>): ActivityResultLauncher<I> {
        val code = codes.getOrPut(key) { nextCode++ }
        registered[code] = contract to callback
        return object : ActivityResultLauncher<I>() {
            override fun launch(input: I) = activity.startActivityForResult(contract.createIntent(activity, input), code)

            override fun unregister() {
                codes.remove(key)
                registered.remove(code)
            }
        }
    }

    // False when no registration has the request code (the result is the activity's own then).
    @Suppress("UNCHECKED_CAST")
    fun dispatchResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val (contract, callback) = registered[requestCode] ?: return false
        (callback as ActivityResultCallback<Any?>).onActivityResult(contract.parseResult(resultCode, data))
        return true
    }
}
