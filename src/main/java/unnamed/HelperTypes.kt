package unnamed

import android.os.Build
import android.os.ext.SdkExtensions

// The status of a Health Connect feature by its code: 2 when available, else 1.
interface FeatureAvailability {
    fun getFeatureStatus(feature: Int): Int

    // The platform extension version a feature needs.
    class Requirement(@JvmField val minExtensionVersion: Int)

    class Entry(@JvmField val requirement: Requirement)

    companion object {
        // The features this client knows, by code, with the extension version each needs.
        val features: Map<Int, Entry> = listOf(
            Feature.READ_HEALTH_DATA_IN_BACKGROUND to 13, Feature.SKIN_TEMPERATURE to 13, Feature.READ_HEALTH_DATA_HISTORY to 13,
            Feature.PLANNED_EXERCISE to 13, Feature.MINDFULNESS_SESSION to 15,
        ).associate { (feature, version) -> feature.raw to Entry(Requirement(version)) }
    }
}

object SdkVersionProvider {
    // The extension version of the platform's Android 14 (API 34) APIs.
    fun currentExtensionVersion(): Int = SdkExtensions.getExtensionVersion(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
}

// Hears the results of a profile installation.
interface ProfileDiagnosticsListener {
    fun onProfileCompressed()

    fun onResultReceived(result: Int, data: Any?)
}

// The enums that HealthConnectorHelper looks up by raw code. ErrorCode is the codec's ResultCode;
// no file ties the others to a codec type or names a constant, so they have none and every code
// reads back as null.
typealias ErrorCode = ResultCode
enum class MessageKind(@JvmField val raw: Int)
enum class MessageMode(@JvmField val raw: Int)
enum class MessageVariant(@JvmField val raw: Int)
enum class MessageCategory(@JvmField val raw: Int)
enum class MessageOption(@JvmField val raw: Int)
enum class MessageChoice(@JvmField val raw: Int)
enum class MessageForm(@JvmField val raw: Int)
enum class MessageSort(@JvmField val raw: Int)
enum class MessageGroup(@JvmField val raw: Int)
enum class MessageTier(@JvmField val raw: Int)
enum class MessageFlavor(@JvmField val raw: Int)
enum class MessageStyle(@JvmField val raw: Int)
enum class MessageSetting(@JvmField val raw: Int)
enum class MessageSelection(@JvmField val raw: Int)
enum class MessagePreference(@JvmField val raw: Int)
