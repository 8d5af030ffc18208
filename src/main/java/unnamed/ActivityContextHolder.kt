package unnamed

import android.app.Activity
import android.content.Context
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

// The API that the health channels' handlers serve.
interface PigeonApi

/**
 * The health plugin, which the host's activity attaches to its engine: it registers one
 * ChannelMessageHandler per channel index on the health channels, with CodecFactory(1)'s codec,
 * and holds what their operations use: the scope they run in, the activity and the client.
 */
class ActivityContextHolder(context: Context, @JvmField var activity: Activity?) : PigeonApi {
    @JvmField val scope: CoroutineScope = MainScope()

    private val pluginContext = UnnamedSportHealthPluginContext(HealthClient.getOrCreate(context))

    fun requirePluginContext(): UnnamedSportHealthPluginContext = pluginContext

    companion object {
        // Channel i carries ChannelMessageHandler's operation i; the last one synchronizes.
        const val CHANNEL_PREFIX = "com.dravevel.repforge/health."
        const val CHANNEL_COUNT = 18

        // [sync token text] -> [the HealthDataSyncToken it writes], by HealthDataMessageHelper.
        const val TOKEN_CHANNEL = CHANNEL_PREFIX + "token"

        @JvmStatic
        fun attach(activity: Activity, messenger: BinaryMessenger): ActivityContextHolder {
            val plugin = ActivityContextHolder(activity.applicationContext, activity)
            @Suppress("UNCHECKED_CAST")
            val codec = CodecFactory(1).invoke() as MessageCodec<Any?>
            for (index in 0 until CHANNEL_COUNT) {
                BasicMessageChannel(messenger, CHANNEL_PREFIX + index, codec).setMessageHandler(ChannelMessageHandler(plugin, index))
            }
            BasicMessageChannel(messenger, TOKEN_CHANNEL, codec).setMessageHandler(HealthDataMessageHelper())
            return plugin
        }
    }
}
