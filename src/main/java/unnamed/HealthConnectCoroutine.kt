/*
 * Turns a file-picker activity result into a callback reply, and runs a set of Health Connect
 * plugin operations. In the picker path, options are read once into PickerOptions. Each picked URI
 * may get a persistable permission through takePersistableUriPermission2 before FileUtils adds it
 * to the reply list. The aggregate, delete and permission methods share one pattern: log at debug,
 * find a record manager in the plugin context, log success, rethrow ConnectorException and
 * CancellationException unchanged, and log and wrap any other exception in OperationException.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.provider.DocumentsContract
import android.util.Log
import java.time.Instant
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class HealthConnectCoroutine {

    /**
     * Handles the result of a file picker activity and reports the picked files
     * or directory through [result].
     */
    suspend fun handlePickerResult(
        intent: Intent?,
        result: ResultCallback,
        options: HashMap<String, Any?>?,
        activity: Activity,
        compressionQuality: Int,
        type: String
    ) {
        // A null intent ends the call with an unknown_activity error before any option is read or
        // any permission is taken.
        if (intent == null) {
            result.onError("unknown_activity", "Unknown activity error, please fill an issue.")
            return
        }
        val hasOptions = options != null
        // Options are compared exactly, so only the string "lifetime" turns on the grant. A null
        // options map leaves lifetimeGrant false, so no persistable permission is ever taken in
        // that case.
        val lifetimeGrant = options?.get("grant") == "lifetime"
        val readWrite = options?.get("access") == "readWrite"
        // autoPersist defaults to true when the key is missing or holds something that is not a
        // Boolean.
        val autoPersist = options?.get("autoPersist") as? Boolean ?: true
        val pickerOptions = PickerOptions(hasOptions, lifetimeGrant, readWrite, autoPersist)
        val files = ArrayList<FileInfo>()
        try {
            // Sources are tried in a fixed order: clip data (multi-select), then the single data
            // URI, then the "selectedItems" extra. If a result carries both clip data and data, it
            // is handled as a multi-select.
            if (intent.clipData != null) {
                val itemCount = intent.clipData!!.itemCount
                for (index in 0 until itemCount) {
                    val uri = intent.clipData!!.getItemAt(index).uri
                    // The permission is taken on the raw URI from the clip item, while addFile
                    // receives the URI returned by processUri.
                    takePersistableUriPermission2(pickerOptions, readWrite, activity, uri)
                    FileUtils.addFile(
                        activity,
                        FileUtils.processUri(activity, uri, compressionQuality),
                        files,
                        hasOptions,
                        readWrite
                    )
                }
                // An empty list means every item failed to add, even when itemCount was above
                // zero, so it is reported as unknown_path rather than as an empty success.
                if (files.isNotEmpty()) {
                    result.success(files)
                } else {
                    result.onError("unknown_path", "Failed to retrieve path.")
                }
            } else if (intent.data != null) {
                // processUri runs before the type check. In the directory case its result feeds
                // the tree-to-document conversion below.
                val uri = FileUtils.processUri(activity, intent.data!!, compressionQuality)
                if (type == "dir") {
                    takePersistableUriPermission2(pickerOptions, readWrite, activity, intent.data!!)
                    // With any options map present, the tree URI string is returned as is. Without
                    // one, the code tries to resolve a directory path instead.
                    if (options != null) {
                        result.success(intent.data!!.toString())
                    } else {
                        // The tree's own document id is used, so documentUri points at the root
                        // directory of the picked tree.
                        val documentUri = DocumentsContract.buildDocumentUriUsingTree(
                            uri,
                            DocumentsContract.getTreeDocumentId(uri)
                        )
                        val path = FileUtils.getDirectoryPath(documentUri, activity)
                        if (path != null) {
                            result.success(path)
                        } else {
                            result.onError("unknown_path", "Failed to retrieve directory path.")
                        }
                    }
                } else {
                    takePersistableUriPermission2(pickerOptions, readWrite, activity, intent.data!!)
                    FileUtils.addFile(activity, uri, files, hasOptions, readWrite)
                    if (files.isNotEmpty()) {
                        result.success(files)
                    } else {
                        result.onError("unknown_path", "Failed to retrieve path.")
                    }
                }
            } else {
                val extras = intent.extras
                if (extras != null && extras.containsKey("selectedItems")) {
                    // API 33 and above use the typed getter; older releases fall back to the
                    // untyped overload.
                    val selectedItems = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.extras!!.getParcelableArrayList("selectedItems", Parcelable::class.java)
                    } else {
                        intent.extras!!.getParcelableArrayList<Parcelable>("selectedItems")
                    }
                    if (selectedItems != null) {
                        // Entries that are not Uri instances are dropped silently. A list with no
                        // Uri entries ends in the unknown_path error below.
                        for (uri in selectedItems.filterIsInstance<Uri>()) {
                            takePersistableUriPermission2(pickerOptions, readWrite, activity, uri)
                            FileUtils.addFile(activity, uri, files, hasOptions, readWrite)
                        }
                    }
                    if (files.isNotEmpty()) {
                        result.success(files)
                    } else {
                        result.onError("unknown_path", "Failed to retrieve path.")
                    }
                } else {
                    result.onError("unknown_activity", "Unknown activity error, please fill an issue.")
                }
            }
        } catch (e: OutOfMemoryError) {
            Log.e("FilePickerUtils", "Out of memory while processing selected files.", e)
            result.onError("out_of_memory", "Selected files are too large to process.")
        } catch (e: Exception) {
            // Any other failure, including one thrown by FileUtils, is reported as
            // file_picker_error using the exception message or "Unknown error".
            result.onError("file_picker_error", e.message ?: "Unknown error")
        }
    }

    /**
     * Reads records page by page and emits each page until no page token remains.
     */
    fun readAllPages(initialRequest: ReadRequest, reader: RecordPageReader) = flow {
        // The flow is cold, so every collection starts again from initialRequest and reads the
        // pages anew.
        var request = initialRequest
        do {
            // At least one page is always read and emitted, even an empty one, because the token
            // is only checked after the emit.
            val page = reader.readPage(request)
            emit(page.records)
            val pageToken = page.pageToken
            // Every field is copied from the previous request except the page token, which comes
            // from the page just read. The last argument is always false for follow-up requests.
            request = ReadRequest(
                request.dataType,
                request.startTime,
                request.endTime,
                request.dataOriginFilter,
                request.pageSize,
                pageToken,
                false
            )
        } while (pageToken != null)
    }

    suspend fun aggregate(
        request: AggregateRequest,
        context: UnnamedSportHealthPluginContext
    ): Double {
        // One context map is built and reused for the debug and success logs. The success log
        // appends result_type to it.
        val logContext = mapOf("data_type" to AtomicHelper.dataType(request), "metric" to AtomicHelper.metric(request))
        PluginEventLogger.debug(
            TAG,
            "Aggregating Health Connect data",
            OPERATION_AGGREGATE,
            logContext
        )
        try {
            // This when has no else branch, so the compiler requires its branches to cover every
            // AggregateRequest subtype. Adding a subtype means adding a branch here.
            val value = when (request) {
                is ExerciseEnergyAggregateRequest -> {
                    // A missing manager and a manager that is not an ExerciseFactory both end in
                    // the same RecordException.
                    val handler = context.findRecordManager(HealthDataType.EXERCISE_SESSION) as? ExerciseFactory
                        ?: throw RecordException("Exercise session handler is unavailable")
                    val sessionId = request.sessionId
                    handler.runOperation("aggregate_active_energy", null) {
                        handler.aggregateActiveEnergy(sessionId)
                    }
                }
                is MetricAggregateRequest, is BloodPressureRequest, is ActivityIntensityRequest -> {
                    // Two distinct failures are possible here: no manager is registered for the
                    // type, or the manager is not a RequestPayload. Each has its own message.
                    val handler = context.findRecordManager(AtomicHelper.dataType(request))
                        ?: throw RecordException("Data type ${AtomicHelper.dataType(request)} does not support aggregation")
                    if (handler !is RequestPayload) {
                        throw RecordException("Type ${AtomicHelper.dataType(request)} does not support aggregation")
                    }
                    handler.aggregate(request)
                }
            }
            PluginEventLogger.info(
                TAG,
                "Health Connect data aggregated successfully",
                OPERATION_AGGREGATE,
                logContext + mapOf("result_type" to Double::class.simpleName)
            )
            return value
        } catch (e: ConnectorException) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            PluginEventLogger.error(
                TAG,
                "Unsupported operation exception while $OPERATION_AGGREGATE",
                OPERATION_AGGREGATE,
                exception = e
            )
            // For example, a handler failing with "timeout" surfaces as "Failed to aggregate:
            // timeout", with the original exception as the cause.
            throw OperationException(
                "Failed to $OPERATION_AGGREGATE: ${e.message ?: "Unknown error"}",
                e,
                null
            )
        }
    }

    suspend fun deleteRecordsByIds(
        request: DeleteByIdsRequest, context: UnnamedSportHealthPluginContext
    ) {
        val dataType = request.dataType
        val recordIds = request.recordIds
        val logContext = mapOf("data_type" to dataType, "record_count" to recordIds.size)
        PluginEventLogger.debug(
            TAG,
            "Deleting Health Connect records by IDs",
            OPERATION_DELETE_RECORDS_BY_IDS,
            logContext
        )
        // An empty ID list returns before any manager lookup. So even a type with no deletion
        // support succeeds quietly here, with only a warning logged.
        if (recordIds.isEmpty()) {
            PluginEventLogger.warning(
                TAG,
                "No records to delete (empty IDs list)",
                OPERATION_DELETE_RECORDS_BY_IDS,
                logContext
            )
            return
        }
        try {
            val handler = context.findRecordManager(dataType)
                ?: throw RecordException("No handler found for type $dataType")
            // Deletion needs a manager that implements DeleteRecordsManager. Any other manager
            // type raises a RecordException.
            if (handler is DeleteRecordsManager) {
                handler.deleteByIds(recordIds)
                PluginEventLogger.info(
                    TAG,
                    "Health Connect records deleted successfully",
                    OPERATION_DELETE_RECORDS_BY_IDS,
                    logContext
                )
            } else {
                throw RecordException("Type $dataType does not support deletion")
            }
        } catch (e: ConnectorException) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            PluginEventLogger.error(
                TAG,
                "Unsupported operation exception while $OPERATION_DELETE_RECORDS_BY_IDS",
                OPERATION_DELETE_RECORDS_BY_IDS,
                exception = e
            )
            throw OperationException(
                "Failed to $OPERATION_DELETE_RECORDS_BY_IDS: ${e.message ?: "Unknown error"}",
                e,
                null
            )
        }
    }

    /**
     * Deletes records from Health Connect by time range.
     *
     * @param request A TimeRangeRequest object containing the data type and time range.
     * @param context The plugin context holding the handler registry.
     */
    suspend fun deleteRecordsByTimeRange(
        request: TimeRangeRequest, context: UnnamedSportHealthPluginContext
    ) {
        val dataType = request.dataType
        val logContext = mapOf("data_type" to dataType)
        PluginEventLogger.debug(
            TAG,
            "Deleting Health Connect records by time range",
            OPERATION_DELETE_RECORDS_BY_TIME_RANGE,
            logContext

        )
        try {
            val handler = context.findRecordManager(dataType)
                ?: throw RecordException("No handler found for type $dataType")
            if (handler is DeleteRecordsManager) {
                // The millisecond values are converted directly, so 1500 becomes an Instant 1.5
                // seconds after the epoch. The code does not check that the start comes before the
                // end.
                val startTime = Instant.ofEpochMilli(request.startTimeMillis)
                val endTime = Instant.ofEpochMilli(request.endTimeMillis)
                handler.deleteByTimeRange(startTime, endTime)
                PluginEventLogger.info(
                    TAG,
                    "Health Connect records deleted successfully",
                    OPERATION_DELETE_RECORDS_BY_TIME_RANGE,
                    logContext
                )
            } else {
                throw RecordException("Type $dataType does not support deletion")
            }

        } catch (e: ConnectorException) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            PluginEventLogger.error(
                TAG,
                "Unsupported operation exception while $OPERATION_DELETE_RECORDS_BY_TIME_RANGE",
                OPERATION_DELETE_RECORDS_BY_TIME_RANGE,
                exception = e
            )
            throw OperationException(
                "Failed to $OPERATION_DELETE_RECORDS_BY_TIME_RANGE: ${e.message ?: "Unknown error"}",
                e,
                null
            )
        }
    }

    suspend fun getPermissionStatus(
        permission: Permission,
        context: UnnamedSportHealthPluginContext
    ): PermissionStatus {
        val logContext = mapOf("permission" to permission.toString())
        PluginEventLogger.debug(
            TAG,
            "Checking Health Connect permission status",
            OPERATION_GET_PERMISSION_STATUS,
            logContext
        )
        try {
            // The plugin context itself answers permission queries. The query runs on the
            // context's dispatcher, and the success log runs after withContext returns.
            val permissionManager = context
            return withContext(permissionManager.dispatcher) {
                permissionManager.queryPermissionStatus(permission)
            }.also {
                PluginEventLogger.info(
                    TAG,
                    "Permission status retrieved",
                    OPERATION_GET_PERMISSION_STATUS,
                    logContext + mapOf("status" to it)
                )
            }
        } catch (e: ConnectorException) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            PluginEventLogger.error(
                TAG,
                "Unsupported operation exception while $OPERATION_GET_PERMISSION_STATUS",
                OPERATION_GET_PERMISSION_STATUS,
                exception = e
            )
            throw OperationException(
                "Failed to $OPERATION_GET_PERMISSION_STATUS: ${e.message ?: "Unknown error"}",
                e,
                null
            )
        }
    }

    suspend fun synchronize(
        arguments: Map<String, Any?>,
        callback: ReplyCallback,
        service: UnnamedSportHealthPluginContext,
        dataTypes: List<HealthDataType>,
        syncOptions: SyncOptions
    ) {
        // No logging or exception wrapping happens here. The operation name "synchronize", the
        // arguments and the callback all go to the shared errorHandler, which runs the context's
        // synchronize.
        HelperInstances.errorHandler.executeSafely("synchronize", arguments, callback) {
            service.synchronize(arguments, dataTypes, syncOptions)
        }
    }

    companion object {
        /**
         * These names serve both as log operation labels and inside the OperationException
         * messages built by the methods above.
         */
        private const val TAG = "HealthConnectorClient"
        private const val OPERATION_AGGREGATE = "aggregate"
        private const val OPERATION_DELETE_RECORDS_BY_IDS = "delete_records_by_ids"
        private const val OPERATION_DELETE_RECORDS_BY_TIME_RANGE = "delete_records_by_time_range"
        private const val OPERATION_GET_PERMISSION_STATUS = "get_permission_status"

        /**
         * Takes persistable URI permissions for access to the selected content
         * when a lifetime grant with automatic persistence is requested.
         */
        @JvmStatic
        fun takePersistableUriPermission2(
            pickerOptions: PickerOptions,
            readWrite: Boolean,
            activity: Activity,
            uri: Uri
        ) {
            // A permission is taken only when both a lifetime grant and auto-persist are on.
            // Because autoPersist defaults to true, grant "lifetime" alone is enough.
            if (pickerOptions.lifetimeGrant && pickerOptions.autoPersist) {
                val modeFlags = if (readWrite) {
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                } else {
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                }

                try {
                    activity.contentResolver.takePersistableUriPermission(uri, modeFlags)
                } catch (sec: SecurityException) {
                    Log.e("FilePickerUtils", "Failed to take persistable URI permission for $uri", sec)
                }
            }
        }
    }
}
