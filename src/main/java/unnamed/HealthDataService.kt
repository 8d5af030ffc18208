package unnamed

import android.os.IBinder
import android.os.IInterface

// The Health Connect data service as a bound interface, and its proxy over the remote binder.
interface HealthDataServiceBinder : IInterface

class HealthDataServiceProxy(@JvmField val remote: IBinder) : HealthDataServiceBinder {
    override fun asBinder(): IBinder = remote
}

interface Transformer {
    fun transform(result: Result2): Result2
}

class Result2

object TokenParser {
    @JvmStatic
    fun parse(token: String): Any? = throw UnsupportedOperationException("Token parsing is not implemented")
}
