/*
 * Routes plugin log entries through a switchable listener to Android's Log, and finds enum
 * constants by raw integer code. The four level methods all pass through write. Write checks
 * ResultState.enabled and hands the entry to ResultState.listener. By default that listener is
 * this same object, whose log formats and prints the entry.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

// The plugin's logger, and the host of lookups by raw code, as the codec reads them.
object PluginEventLogger {
    // Each entry names its tag, message and operation, with the context and the exception where
    // there are; nothing is written while logging is off.
    fun debug(tag: String, message: String, operation: String, context: Map<*, *>? = null, exception: Throwable? = null) =
        write(LogLevel.DEBUG, tag, message, operation, context, exception)

    fun info(tag: String, message: String, operation: String, context: Map<*, *>? = null, exception: Throwable? = null) =
        write(LogLevel.INFO, tag, message, operation, context, exception)

    fun warning(tag: String, message: String, operation: String, context: Map<*, *>? = null, exception: Throwable? = null) =
        write(LogLevel.WARNING, tag, message, operation, context, exception)

    fun error(tag: String, message: String, operation: String, context: Map<*, *>? = null, exception: Throwable? = null) =
        write(LogLevel.ERROR, tag, message, operation, context, exception)

    private fun write(level: LogLevel, tag: String, message: String, operation: String, context: Map<*, *>?, exception: Throwable?) {
        // A disabled flag or a null listener drops the entry silently. A missing context becomes
        // an empty map, so log never receives null.
        if (ResultState.enabled) ResultState.listener?.log(level, context.orEmpty(), exception, tag, message, operation)
    }

    fun log(level: LogLevel, context: Map<*, *>, exception: Throwable?, tag: String, message: String, operation: String) {
        // For operation "read", message "done" and context {n=2}, this gives "[read] done {n=2}".
        // An empty context adds nothing, not even a trailing space.
        val text = "[$operation] $message" + (if (context.isEmpty()) "" else " $context")
        // With an exception, its stack trace follows on a new line. The priority comes from the
        // level, so WARNING prints at Log.WARN.
        Log.println(level.priority, tag, if (exception == null) text else text + "\n" + Log.getStackTraceString(exception))
    }

    // Each lookup returns null when no constant matches.
    @JvmStatic fun findMessageEnum129ByCode(code: Int): MessageEnum129? = MessageEnum129.values().firstOrNull { it.raw == code }
    /**
     * Each lookup scans values(), which builds a fresh array per call. If two constants share a
     * raw code, the first declared wins.
     */
    @JvmStatic fun findCervicalMucusAppearanceByCode(code: Int): CervicalMucusAppearance? = CervicalMucusAppearance.values().firstOrNull { it.raw == code }
    @JvmStatic fun findCervicalMucusSensationByCode(code: Int): CervicalMucusSensation? = CervicalMucusSensation.values().firstOrNull { it.raw == code }
    @JvmStatic fun findBodyTemperatureLocationByCode(code: Int): BodyTemperatureLocation? = BodyTemperatureLocation.values().firstOrNull { it.raw == code }
    @JvmStatic fun findMessageEnum140ByCode(code: Int): MessageEnum140? = MessageEnum140.values().firstOrNull { it.raw == code }
    @JvmStatic fun findMessageEnum142ByCode(code: Int): MessageEnum142? = MessageEnum142.values().firstOrNull { it.raw == code }
    @JvmStatic fun findMessageEnum143ByCode(code: Int): MessageEnum143? = MessageEnum143.values().firstOrNull { it.raw == code }
    @JvmStatic fun findActivityIntensityTypeByCode(code: Int): ActivityIntensityType? = ActivityIntensityType.values().firstOrNull { it.raw == code }
    @JvmStatic fun findMessageEnum145ByCode(code: Int): MessageEnum145? = MessageEnum145.values().firstOrNull { it.raw == code }
    @JvmStatic fun findMessageEnum149ByCode(code: Int): MessageEnum149? = MessageEnum149.values().firstOrNull { it.raw == code }
    @JvmStatic fun findAggregateFunctionByCode(code: Int): AggregateFunction? = AggregateFunction.values().firstOrNull { it.raw == code }
    @JvmStatic fun findBloodPressureAggregationByCode(code: Int): BloodPressureAggregation? = BloodPressureAggregation.values().firstOrNull { it.raw == code }
}

enum class LogLevel(@JvmField val priority: Int) { DEBUG(Log.DEBUG), INFO(Log.INFO), WARNING(Log.WARN), ERROR(Log.ERROR) }

// Whether the plugin logs, where its entries go, and the scope that writes an error's entry.
object ResultState {
    /**
     * Volatile, so a change made on one thread is seen by write on other threads without locking.
     */
    @Volatile
    @JvmField
    var enabled = true

    /**
     * The type admits only the logger object or null, so this field is a second switch: null drops
     * every entry.
     */
    @JvmField
    var listener: PluginEventLogger? = PluginEventLogger

    /**
     * With a SupervisorJob, one failed child cancels neither the scope nor its siblings. With no
     * dispatcher in the context, coroutines launched here run on Dispatchers.Default.
     */
    @JvmField
    val scope = CoroutineScope(SupervisorJob())
}
