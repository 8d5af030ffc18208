package unnamed

import android.os.IBinder
import android.os.IInterface

// The Health Connect data service as a bound interface, and its proxy over the remote binder.
interface HealthDataServiceBinder : IInterface

class HealthDataServiceProxy(@JvmField val remote: IBinder) : HealthDataServiceBinder {
    override fun asBinder(): IBinder = remote
}

// Maps one result to another; HealthDataMessageHelper passes it through unchanged.
interface Transformer {
    fun transform(result: ResultHolderBase): ResultHolderBase
}

object TokenParser {
    // The text that HealthDataSyncToken.toString writes; its data types are HealthDataType names.
    private val TOKEN = Regex("HealthDataSyncTokenDto\\(token=(.*), dataTypes=\\[(.*)], createdAtMillis=(-?\\d+)\\)")

    /**
     * Reads a sync token back from its text. Text of another form is a FlutterError
     * "invalid_token" that carries the text; an unknown data type name or a time past the long
     * range throws IllegalArgumentException.
     */
    @JvmStatic
    fun parse(token: String): HealthDataSyncToken {
        val (text, types, createdAtMillis) = TOKEN.matchEntire(token)?.destructured
            ?: throw FlutterError("invalid_token", "Not a sync token", token)
        val dataTypes = types.split(", ").filter { it.isNotEmpty() }.map { HealthDataType.valueOf(it) }
        return HealthDataSyncToken(text, dataTypes, createdAtMillis.toLong())
    }
}
