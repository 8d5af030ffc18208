/*
 * Decides, from its constructor code, whether profile-installer diagnostics and result codes are
 * logged, and turns the outcome of a suspending block into a Result handed to a callback. Failures
 * from that block are also sent to the ResultState listener, if one is set, on the main
 * dispatcher. A feature status is reported from the device SDK level and extension version. The
 * companion maps raw integers to enum constants and routes tagless calls to the shared error
 * handler.
 */
package unnamed

import android.os.Build
import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Code 19 turns both listener callbacks into no-ops, and any other value logs them under the
 * "ProfileInstaller" tag.
 */
class HealthConnectorHelper(val code: Int) : FeatureAvailability, ProfileDiagnosticsListener {

    companion object {
        // Lookups by raw value; each returns null when no constant matches.
        @JvmStatic
        fun errorCodeOfRaw(raw: Int): ErrorCode? = ErrorCode.values().firstOrNull { it.raw == raw }

        @JvmStatic
        fun messageKindOfRaw(raw: Int): MessageKind? = MessageKind.values().firstOrNull { it.raw == raw }

        @JvmStatic
        fun messageModeOfRaw(raw: Int): MessageMode? = MessageMode.values().firstOrNull { it.raw == raw }

        @JvmStatic
        fun messageVariantOfRaw(raw: Int): MessageVariant? = MessageVariant.values().firstOrNull { it.raw == raw }

        @JvmStatic
        fun messageCategoryOfRaw(raw: Int): MessageCategory? = MessageCategory.values().firstOrNull { it.raw == raw }

        @JvmStatic
        fun messageOptionOfRaw(raw: Int): MessageOption? = MessageOption.values().firstOrNull { it.raw == raw }

        @JvmStatic
        fun messageChoiceOfRaw(raw: Int): MessageChoice? = MessageChoice.values().firstOrNull { it.raw == raw }

        @JvmStatic
        fun messageFormOfRaw(raw: Int): MessageForm? = MessageForm.values().firstOrNull { it.raw == raw }

        @JvmStatic
        fun messageSortOfRaw(raw: Int): MessageSort? = MessageSort.values().firstOrNull { it.raw == raw }

        @JvmStatic
        fun messageGroupOfRaw(raw: Int): MessageGroup? = MessageGroup.values().firstOrNull { it.raw == raw }

        @JvmStatic
        fun messageTierOfRaw(raw: Int): MessageTier? = MessageTier.values().firstOrNull { it.raw == raw }

        @JvmStatic
        fun messageFlavorOfRaw(raw: Int): MessageFlavor? = MessageFlavor.values().firstOrNull { it.raw == raw }

        @JvmStatic
        fun messageStyleOfRaw(raw: Int): MessageStyle? = MessageStyle.values().firstOrNull { it.raw == raw }

        @JvmStatic
        fun messageSettingOfRaw(raw: Int): MessageSetting? = MessageSetting.values().firstOrNull { it.raw == raw }

        @JvmStatic
        fun messageSelectionOfRaw(raw: Int): MessageSelection? = MessageSelection.values().firstOrNull { it.raw == raw }

        @JvmStatic
        fun messagePreferenceOfRaw(raw: Int): MessagePreference? = MessagePreference.values().firstOrNull { it.raw == raw }

        /**
         * Delegates to HelperInstances.errorHandler with an empty base tag map, so the caller
         * supplies no extra tags.
         */
        @JvmStatic
        suspend fun <T> executeWithoutTags(task: String, onResult: (Result<T>) -> Unit, block: suspend () -> T) {
            HelperInstances.errorHandler.executeSafely(task, emptyMap(), onResult, block)
        }
    }

    private fun ignoreDiagnostic() {
    }

    private fun ignoreResult(result: Int, data: Any?) {
    }

    override fun onProfileCompressed() {
        when (this.code) {
            // This variant ignores profile diagnostics.
            19 -> {
            }

            else -> {
                Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
            }
        }
        return
    }

    override fun onResultReceived(result: Int, data: Any?) {
        when (this.code) {
            19 -> {
            }

            else -> {
                // Results outside the listed values, such as 0 or 9, leave this empty, so an empty
                // debug message is logged.
                var message = ""

                if (result == 1) {
                    message = "RESULT_INSTALL_SUCCESS"
                }

                if (result == 2) {
                    message = "RESULT_ALREADY_INSTALLED"
                }

                if (result == 3) {
                    message = "RESULT_UNSUPPORTED_ART_VERSION"
                }

                if (result == 4) {
                    message = "RESULT_NOT_WRITABLE"
                }

                if (result == 5) {
                    message = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                }

                if (result == 6) {
                    message = "RESULT_BASELINE_PROFILE_NOT_FOUND"
                }

                if (result == 7) {
                    message = "RESULT_IO_EXCEPTION"
                }

                if (result == 8) {
                    message = "RESULT_PARSE_EXCEPTION"
                }

                if (result == 10) {
                    message = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                }

                if (result == 11) {
                    message = "RESULT_DELETE_SKIP_FILE_SUCCESS"
                }

                // Results 6, 7 and 8 log at error level and cast data to Throwable?, so callers
                // must pass a Throwable or null with these codes. All other results log at debug
                // level and ignore data.
                if (result == 6 || result == 7 || result == 8) {
                    Log.e("ProfileInstaller", message, data as Throwable?)
                } else {
                    Log.d("ProfileInstaller", message)
                }
                return
            }
        }
    }

    /**
     * Calls onResult exactly once when the block returns or throws an Exception. Cancellation is
     * rethrown instead, and onResult is not called.
     */
    suspend fun <T> executeSafely(task: String, baseTags: Map<String, Any?>, onResult: (Result<T>) -> Unit, block: suspend () -> T) {
        try {
            var result = block()
            onResult(Result.success(result))
        } catch (e: ConnectorException) {
            val message = "Failed to execute $task"
            // With Map plus, keys on the right win, so the error_code and error_message entries
            // override any base tags with the same names.
            var tags = baseTags + mapOf(
                Pair<String, Any?>("error_code", e.errorCode),
                Pair<String, Any?>("error_message", e.message ?: "Unknown error")
            )
            // Logging needs both the enabled flag and a listener. Main.immediate runs the log
            // inline when the caller is already on the main thread and otherwise posts it, so the
            // log may run after onResult below.
            if (ResultState.enabled) {
                ResultState.listener?.let {
                    val scope = ResultState.scope
                    scope.launch(Dispatchers.Main.immediate) {
                        it.log(
                            LogLevel.ERROR,
                            tags,
                            e,
                            "HealthConnectorHCAndroidPlugin",
                            message,
                            task
                        )
                    }
                }
            }
            onResult(Result.failure(toPlatformError(e)))
        } catch (e: CancellationException) {
            // Must come before the general Exception catch. Otherwise coroutine cancellation would
            // be reported as a failed Result and would not propagate.
            throw e
        } catch (e: Exception) {
            // Unexpected errors are logged with the base tags only, since there is no error code
            // to add.
            val message = "Unexpected error in $task"
            if (ResultState.enabled) {
                ResultState.listener?.let {
                    val scope = ResultState.scope
                    scope.launch(Dispatchers.Main.immediate) {
                        it.log(
                            LogLevel.ERROR,
                            baseTags,
                            e,
                            "HealthConnectorHCAndroidPlugin",
                            message,
                            task
                        )
                    }
                }
            }
            // The original exception is kept as the cause, and the message falls back to "Unknown
            // error" when e.message is null.
            val error = OperationException("Unexpected error: ${e.message ?: "Unknown error"}", e, null)
            onResult(Result.failure(toPlatformError(error)))
        }
    }

    override fun getFeatureStatus(feature: Int): Int {

        // A feature with no entry in the map has a null requirement and so always gets status 1.
        val requirement = FeatureAvailability.features[feature]?.requirement
        // Needs API 34 (UPSIDE_DOWN_CAKE) or later and an extension version at least as high as
        // the requirement. For example, on API 34 with extension version 10, a requirement of 13
        // gives 1 and a requirement of 10 gives 2.
        val isSdkAvailable = requirement != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
            requirement.minExtensionVersion <= SdkVersionProvider.currentExtensionVersion()
        return if (isSdkAvailable) 2 else 1
    }
}
