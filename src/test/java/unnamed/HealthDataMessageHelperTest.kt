/*
 * Checks two helpers. A string sent on the token channel comes back as a decoded sync token when
 * it parses, and as an error list otherwise. The service version is read through a hand-made
 * binder that answers only transaction 1.
 */
package unnamed

import android.os.Binder
import android.os.Parcel
import com.dravevel.repforge.MainActivity
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MessageCodec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HealthDataMessageHelperTest {
    @Test
    fun aTokenStringIsReadBackAndAnotherStringIsAnErrorTriple() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        @Suppress("UNCHECKED_CAST")
        val channel = BasicMessageChannel(activity.flutterEngine.dartExecutor, ActivityContextHolder.TOKEN_CHANNEL, CodecFactory(1).invoke() as MessageCodec<Any?>)
        val replies = mutableListOf<Any?>()
        val token = HealthDataSyncToken("changes-42", listOf(HealthDataType.STEPS, HealthDataType.WEIGHT), 1700000000000L)
        // The three inputs, in order, are the token's own text, a plain string that is not in
        // token form, and the token's text with a type name that no HealthDataType constant has.
        for (text in listOf(token.toString(), "changes-42", token.toString().replace("STEPS", "STAIRS"))) {
            channel.send(listOf(text)) { replies.add(it) }
        }
        assertEquals(listOf(token), replies[0])
        assertEquals(listOf("invalid_token", "Not a sync token", "changes-42"), replies[1])
        // Only the first two elements are compared: the exception name and its message.
        assertEquals(listOf("IllegalArgumentException", "java.lang.IllegalArgumentException: No enum constant unnamed.HealthDataType.STAIRS"),
            (replies[2] as List<*>).take(2))
    }

    @Test
    fun theServiceVersionComesFromTheBoundService() {
        val service = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                // Any other transaction code falls back to Binder's default handling. Code 1 must
                // carry the interface token, or enforceInterface throws.
                if (code != 1) return super.onTransact(code, data, reply, flags)
                data.enforceInterface("androidx.health.platform.client.service.IHealthDataService")
                // The reply is laid out the way an AIDL proxy reads it, with the no-exception
                // marker first and then the int 7 that getServiceVersion is expected to return.
                reply!!.writeNoException()
                reply.writeInt(7)
                return true
            }
        }
        assertEquals(7, HealthDataMessageHelper.getServiceVersion(HealthDataServiceProxy(service)))
    }
}
