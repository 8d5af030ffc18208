/*
 * Runs one Health Connect operation chosen by the integer kind and three untyped slots filled at
 * construction. invokeSuspend casts owner, context and payload to the types its branch expects and
 * awaits one private suspend method, and which slot carries which argument differs between
 * branches. The aggregate branches check a millisecond time range, pick one metric, query the
 * handler's client and return the value as a Double. The other branches read, write, update or
 * delete records, either through a handler's client, through the platform manager with a callback,
 * or through the plugin context on the IO dispatcher, with debug and info log entries around the
 * work.
 */
package unnamed

import android.health.connect.HealthConnectManager
import android.health.connect.RecordIdFilter
import java.time.Duration
import java.time.Instant
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Internal request holder for Health Connect operations.
 */
internal class HealthConnectRequest(
    val kind: Int,
    var owner: Any?,
    val context: Any? = null,
    val payload: Any? = null
) {

    /**
     * Executes the request based on [kind].
     */
    suspend fun invokeSuspend(): Any? {
        // Kinds 0 to 14 each select one branch, and every other value, negative ones included,
        // falls through to writeRecord. Each cast throws when its slot holds an object of another
        // class, so the caller must fill the slots exactly as the chosen branch reads them.
        return when (kind) {
            0 -> activityIntensityAggregate(
                context as AggregateRequest,
                payload as HealthClientHandler
            )
            1 -> bloodPressureAggregate(context as AggregateRequest, payload as HealthClientHandler)
            // Kinds 2, 4, 5, 7 and 14 call methods that return Unit, so invokeSuspend hands Unit
            // back for them rather than null.
            2 -> deleteRecordsByIds(
                owner as DeleteRecordsManager,
                context as Map<String, String>,
                payload as List<String>
            )
            3 -> aggregateRecords(context as AggregateRequest, payload as AggregateHandler)
            4 -> deleteByIds(
                owner as HealthConnectClientWrapper,
                context as List<String>,
                payload as KClass<*>
            )
            5 -> deleteByRange(
                owner as HealthConnectClientWrapper,
                context as KClass<*>,
                payload as TimeRange
            )
            // Here the plugin holder comes from payload and the request from context, whereas
            // kinds 7 to 11 take the holder from context.
            6 -> aggregateAll(
                owner as Map<String, String>,
                payload as ActivityContextHolder,
                context as AggregateRequest
            )
            7 -> deleteRecords(
                owner as Map<String, String>,
                context as ActivityContextHolder,
                payload as DeleteTarget
            )
            8 -> getPermissionStatus(
                owner as Map<String, String>,
                context as ActivityContextHolder,
                payload as Permission
            )
            9 -> readExerciseRoute(
                owner as Map<String, String>,
                context as ActivityContextHolder,
                payload as String
            )
            10 -> readRecord(
                owner as Map<String, String>,
                context as ActivityContextHolder,
                payload as ReadRecordRequest
            )
            11 -> readRecords(
                owner as Map<String, String>,
                context as ActivityContextHolder,
                payload as PageRequest
            )
            // Kind 12 takes the holder from owner and the log map from context, the reverse of the
            // neighbouring plugin-context kinds.
            12 -> requestPermissions(
                owner as ActivityContextHolder,
                context as Map<String, String>,
                payload as PermissionList
            )
            13 -> readSingleRecord(
                owner as ReadSingleRecordManager,
                context as Map<String, String>,
                payload as String
            )
            14 -> updateRecord(
                owner as UpdateRecordManager,
                context as Map<String, String>,
                payload as RecordDto
            )
            else -> writeRecord(
                owner as WriteRecordManager,
                context as Map<String, String>,
                payload as RecordDto
            )
        }
    }

    /**
     * Returns one activity-intensity duration for the range as a Double count of seconds.
     * Moderate, vigorous or total duration is chosen from the request's intensity type.
     */
    private suspend fun activityIntensityAggregate(
        request: AggregateRequest,
        handler: HealthClientHandler
    ): Any? {
        // Any other AggregateRequest subtype is rejected before the time range is looked at.
        if (request !is ActivityIntensityRequest) {
            HealthDataMessageHelper.throwIllegalArgument("Expected ActivityIntensityAggregateRequestDto for ActivityIntensityHandler")
            return null
        }
        val endTime = request.endTime
        val startTime = request.startTime
        // Equal times are rejected too, so a range from 1000 ms to 1000 ms never reaches the
        // client.
        if (startTime >= endTime) {
            HealthDataMessageHelper.throwIllegalArgument("Invalid time range: startTime must be before endTime")
            return null
        }
        // Without an intensity type the total duration is aggregated.
        val metric = when (request.intensityType) {
            // Only MODERATE, VIGOROUS or no type map to a metric. Any other value throws.
            ActivityIntensityType.MODERATE -> MetricConstants.moderateDuration
            ActivityIntensityType.VIGOROUS -> MetricConstants.vigorousDuration
            null -> MetricConstants.totalDuration
            else -> {
                throw NoWhenBranchMatchedException()
                return null
            }
        }
        // The query asks for exactly this one metric, and the response is later read with the same
        // key.
        val set = setOf(metric)
        val startInstant = Instant.ofEpochMilli(startTime)
        val endInstant = Instant.ofEpochMilli(endTime)
        if (!startInstant.isBefore(endInstant)) {
            HealthDataMessageHelper.throwIllegalArgument("end time needs be after start time")
            return null
        }
        val range = TimeRange(startInstant, endInstant, null)
        val query = AggregateQuery(set, range, emptySet())
        // The response is read only for the requested metric, and other entries are ignored.
        val response = handler.client().aggregate(query)
        // A missing aggregate throws IllegalStateException, the validation failures above
        // IllegalArgumentException.
        val duration = response.get(metric) as Duration?
            ?: throw IllegalStateException("Aggregation result for $metric is null")
        // toSeconds drops the fraction, so a total of 90.7 seconds comes back as 90.0 and anything
        // under one second as 0.0.
        return duration.toSeconds().toDouble()
    }

    /**
     * Returns one blood-pressure statistic in millimetres of mercury as a Double, chosen as the
     * minimum, maximum or average of either systolic or diastolic readings over the range.
     */
    private suspend fun bloodPressureAggregate(
        request: AggregateRequest,
        handler: HealthClientHandler
    ): Any? {
        if (request !is BloodPressureRequest) {
            HealthDataMessageHelper.throwIllegalArgument("Expected BloodPressureAggregateRequestDto for BloodPressureHandler")
            return null
        }
        val endTime = request.endTime
        val startTime = request.startTime
        if (startTime >= endTime) {
            HealthDataMessageHelper.throwIllegalArgument("Invalid time range: startTime must be before endTime")
            return null
        }
        // The metric depends on both the function and the systolic or diastolic choice. An
        // unsupported pair throws.
        val metric = when (request.aggregateFunction) {
            // Each of the three functions has its own nested choice, so six metrics are reachable;
            // for example MAX with DIASTOLIC selects diastolicMax.
            AggregateFunction.MIN -> when (request.bloodPressureType) {
                BloodPressureAggregation.SYSTOLIC -> BloodPressureMetrics.systolicMin
                BloodPressureAggregation.DIASTOLIC -> BloodPressureMetrics.diastolicMin
                else -> {
                    throw NoWhenBranchMatchedException()
                    return null
                }
            }
            AggregateFunction.MAX -> when (request.bloodPressureType) {
                BloodPressureAggregation.SYSTOLIC -> BloodPressureMetrics.systolicMax
                BloodPressureAggregation.DIASTOLIC -> BloodPressureMetrics.diastolicMax
                else -> {
                    throw NoWhenBranchMatchedException()
                    return null
                }
            }
            AggregateFunction.AVG -> when (request.bloodPressureType) {
                BloodPressureAggregation.SYSTOLIC -> BloodPressureMetrics.systolicAvg
                BloodPressureAggregation.DIASTOLIC -> BloodPressureMetrics.diastolicAvg
                else -> {
                    throw NoWhenBranchMatchedException()
                    return null
                }
            }
            else -> {
                // An unsupported function goes through throwIllegalArgument with the function
                // named in the message, while an unsupported type under a known function throws
                // NoWhenBranchMatchedException.
                HealthDataMessageHelper.throwIllegalArgument(ErrorThrower.concat(
                    "Aggregation metric ",
                    request.aggregateFunction,
                    " is not supported for blood pressure"
                ))
                return null
            }
        }
        val set = setOf(metric)
        val startInstant = Instant.ofEpochMilli(startTime)
        val endInstant = Instant.ofEpochMilli(endTime)
        if (!startInstant.isBefore(endInstant)) {
            HealthDataMessageHelper.throwIllegalArgument("end time needs be after start time")
            return null
        }
        val range = TimeRange(startInstant, endInstant, null)
        val query = AggregateQuery(set, range, emptySet())
        val response = handler.client().aggregate(query)
        // A non-null value of another class makes this nullable cast throw ClassCastException
        // rather than the IllegalStateException below.
        val value = response.get(metric) as BloodPressureResult?
            ?: throw IllegalStateException("Aggregation result for $metric is null")
        // The unit conversion lives in BloodPressureResult, and this method only widens the result
        // to Double.
        return value.millimetersOfMercury.toDouble()
    }

    /**
     * Deletes the listed ids for the handler's record class in one client call. The success entry
     * is logged only after deleteRecords returns, so a failing delete leaves just the debug entry.
     */
    private suspend fun deleteRecordsByIds(
        handler: DeleteRecordsManager,
        map: Map<String, String>,
        list: List<String>
    ) {
        PluginEventLogger.debug(handler.handlerName(), "Preparing to delete records by IDs", "delete_records", map)
        val client = handler.client()
        // The handler reports a Java class, which .kotlin turns into the KClass the client call
        // takes.
        val recordType = handler.recordClass().kotlin
        client.deleteRecords(recordType, list, emptyList())
        PluginEventLogger.info(handler.handlerName(), "Records deleted successfully", "delete_records", map)
    }

    /**
     * Generic aggregate path: the handler supplies the one data type it accepts, a map from
     * request metric keys to query metrics, and the conversion of the raw result into a number.
     */
    private suspend fun aggregateRecords(request: AggregateRequest, handler: AggregateHandler): Any? {
        if (AtomicHelper.startTime(request) >= AtomicHelper.endTime(request)) {
            HealthDataMessageHelper.throwIllegalArgument("Invalid time range: startTime must be before endTime")
            return null
        }
        // A wrong data type and a bad time range both throw IllegalArgumentException.
        if (AtomicHelper.dataType(request) != handler.dataType()) {
            throw IllegalArgumentException(
                "Handler does not support data type: ${AtomicHelper.dataType(request)}. Supported data type: ${handler.dataType()}"
            )
        }
        // A key missing from the handler's map throws, and the message lists the keys that would
        // have been accepted.
        val metric = handler.supportedMetrics()[AtomicHelper.metric(request)]
            ?: throw IllegalArgumentException(
                "Unsupported metric: ${AtomicHelper.metric(request)}. Supported: ${handler.supportedMetrics().keys}"
            )
        val set = setOf(metric)
        val startInstant = Instant.ofEpochMilli(AtomicHelper.startTime(request))
        val endInstant = Instant.ofEpochMilli(AtomicHelper.endTime(request))
        if (!startInstant.isBefore(endInstant)) {
            HealthDataMessageHelper.throwIllegalArgument("end time needs be after start time")
            return null
        }
        val range = TimeRange(startInstant, endInstant, null)
        val query = AggregateQuery(set, range, emptySet())
        val response = handler.client().aggregate(query)
        val result = response.get(metric)
            ?: throw IllegalStateException("Aggregation result for $metric is null")
        // The raw result is typed only by the response, so toAggregateValue decides how it becomes
        // a number before widening to Double.
        return handler.toAggregateValue(result).toDouble()
    }

    /**
     * Deletes by id through the platform HealthConnectManager rather than a client. The coroutine
     * stays suspended until the continuation handed to DeleteCallback is resumed.
     */
    private suspend fun deleteByIds(
        wrapper: HealthConnectClientWrapper,
        ids: List<String>,
        recordType: KClass<*>
    ) {
        suspendCancellableCoroutine { continuation ->
            val manager: HealthConnectManager = wrapper.healthConnectManager
            // Builds one RecordIdFilter per id, all for the same platform record class, so ids of
            // different record types need separate requests; duplicate ids stay in the list as
            // given.
            val filters = buildList {
                for (id in ids) {
                    add(RecordIdFilter.fromId(RecordMapper.toPlatformClass(recordType), id))
                }
            }
            // The manager delivers its outcome to DeleteCallback on the wrapper's executor, which
            // is what resumes the suspended caller.
            manager.deleteRecords(
                filters,
                wrapper.executor,
                DeleteCallback(continuation)
            )
        }
    }

    /**
     * Deletes every record of one type inside the time range, converting both the KClass and the
     * range to their platform forms, and waits for DeleteCallback the same way deleteByIds does.
     */
    private suspend fun deleteByRange(
        wrapper: HealthConnectClientWrapper,
        recordType: KClass<*>,
        range: TimeRange
    ) {
        suspendCancellableCoroutine { continuation ->
            wrapper.healthConnectManager.deleteRecords(
                RecordMapper.toPlatformClass(recordType),
                TimeFilterMapper.toPlatformFilter(range),
                wrapper.executor,
                DeleteCallback(continuation)
            )
        }
    }

    private suspend fun aggregateAll(
        logContext: Map<String, String>,
        holder: ActivityContextHolder,
        request: AggregateRequest
    ): Double {
        PluginEventLogger.debug("HealthConnectorHCAndroidPlugin", "Aggregating records...", "aggregate", logContext)
        val connector = holder.requirePluginContext()
        val value = withContext(Dispatchers.IO) { connector.aggregate(request) }
        PluginEventLogger.info("HealthConnectorHCAndroidPlugin", "Aggregated records.", "aggregate", logContext)
        return value.toDouble()
    }

    /**
     * Picks the connector method from the runtime subtype of the target. Both calls run on
     * Dispatchers.IO and the success entry follows whichever one returned.
     */
    private suspend fun deleteRecords(
        logContext: Map<String, String>,
        holder: ActivityContextHolder,
        request: DeleteTarget
    ) {
        PluginEventLogger.debug("HealthConnectorHCAndroidPlugin", "Deleting records...", "delete_records", logContext)
        val connector = holder.requirePluginContext()
        // Only the two known request subtypes are handled. Any other subtype throws without a
        // success log.
        when (request) {
            is DeleteByIdsRequest -> withContext(Dispatchers.IO) { connector.deleteRecordsByIds(request) }
            is TimeRangeRequest -> withContext(Dispatchers.IO) { connector.deleteRecordsByTimeRange(request) }
            else -> {
                throw NoWhenBranchMatchedException()
                return
            }
        }
        PluginEventLogger.info("HealthConnectorHCAndroidPlugin", "Deleted records.", "delete_records", logContext)
    }

    /**
     * Hands back whatever the connector reports for the one permission, without change.
     */
    private suspend fun getPermissionStatus(
        logContext: Map<String, String>,
        holder: ActivityContextHolder,
        request: Permission
    ): Any? {
        PluginEventLogger.debug(
            "HealthConnectorHCAndroidPlugin",
            "Getting permission status...",
            "get_permission_status",
            logContext
        )
        val connector = holder.requirePluginContext()
        val status = withContext(Dispatchers.IO) { connector.getPermissionStatus(request) }
        PluginEventLogger.info(
            "HealthConnectorHCAndroidPlugin",
            "Got permission status.",
            "get_permission_status",
            logContext
        )
        return status
    }

    private suspend fun readExerciseRoute(
        logContext: Map<String, String>,
        holder: ActivityContextHolder,
        recordId: String
    ): Any? {
        PluginEventLogger.debug(
            "HealthConnectorHCAndroidPlugin",
            "Reading exercise route...",
            "read_exercise_route",
            logContext
        )
        // The activity is checked after the debug entry and before the plugin context is fetched,
        // so a missing activity throws HealthConnectorException with only the debug entry written.
        val activity = holder.activity
            ?: throw HealthConnectorException("No activity available. Ensure plugin is attached to an activity.")
        val connector = holder.requirePluginContext()
        val route = withContext(Dispatchers.IO) { connector.readExerciseRoute(recordId, activity) }
        // The success entry adds has_route, true when the connector returned a route and false for
        // null; a null route is still returned to the caller as is.
        PluginEventLogger.info(
            "HealthConnectorHCAndroidPlugin",
            "Read exercise route.",
            "read_exercise_route",
            logContext + mapOf("has_route" to (route != null))
        )
        return route
    }

    /**
     * Passes the connector's result straight through, running the read on Dispatchers.IO between
     * the two log entries.
     */
    private suspend fun readRecord(
        logContext: Map<String, String>,
        holder: ActivityContextHolder,
        request: ReadRecordRequest
    ): Any? {
        PluginEventLogger.debug("HealthConnectorHCAndroidPlugin", "Reading record...", "read_record", logContext)
        val connector = holder.requirePluginContext()
        val record = withContext(Dispatchers.IO) { connector.readRecord(request) }
        PluginEventLogger.info("HealthConnectorHCAndroidPlugin", "Read record.", "read_record", logContext)
        return record
    }

    /**
     * Same pattern as readRecord, with the page request forwarded untouched and the connector's
     * result returned as is.
     */
    private suspend fun readRecords(
        logContext: Map<String, String>,
        holder: ActivityContextHolder,
        request: PageRequest
    ): Any? {
        PluginEventLogger.debug("HealthConnectorHCAndroidPlugin", "Reading records...", "read_records", logContext)
        val connector = holder.requirePluginContext()
        val records = withContext(Dispatchers.IO) { connector.readRecords(request) }
        PluginEventLogger.info("HealthConnectorHCAndroidPlugin", "Read records.", "read_records", logContext)
        return records
    }

    private suspend fun requestPermissions(
        holder: ActivityContextHolder,
        logContext: Map<String, String>,
        request: PermissionList
    ): Any? {
        // Unlike readExerciseRoute, the activity is checked before the debug entry, so a missing
        // activity throws without any log entry.
        val activity = holder.activity
            ?: throw HealthConnectorException(
                "Activity is unavailable. The app may be in the background or activity has been destroyed."
            )
        PluginEventLogger.debug(
            "HealthConnectorHCAndroidPlugin",
            "Requesting permissions...",
            "request_permissions",
            logContext
        )
        val connector = holder.requirePluginContext()
        // The activity is passed to the connector along with the permission list, and the
        // connector's results are returned unchanged.
        val results = withContext(Dispatchers.IO) { connector.requestPermissions(request, activity) }
        PluginEventLogger.info(
            "HealthConnectorHCAndroidPlugin",
            "Requested permissions.",
            "request_permissions",
            logContext
        )
        return results
    }

    /**
     * Reads one record by id through the handler's client and converts the platform record to a
     * DTO with toRecordDto before logging success.
     */
    private suspend fun readSingleRecord(
        handler: ReadSingleRecordManager,
        map: Map<String, String>,
        recordId: String
    ): Any? {
        PluginEventLogger.debug(handler.handlerName(), "Preparing to read single record", "read_record", map)
        val client = handler.client()
        val recordType = handler.recordClass().kotlin
        val response = client.readRecord(recordType, recordId)
        val record = response.record.toRecordDto()
        PluginEventLogger.info(handler.handlerName(), "Record retrieved successfully", "read_record", map)
        return record
    }

    private suspend fun updateRecord(
        handler: UpdateRecordManager,
        map: Map<String, String>,
        record: RecordDto
    ) {
        PluginEventLogger.debug(handler.handlerName(), "Preparing to update record", "update_record", map)
        val id = record.recordId()
        // Both a null id and a zero-length id are rejected, so a record without an id has to go
        // through writeRecord, which every kind outside 0 to 14 reaches.
        if (id == null || id.length == 0) {
            HealthDataMessageHelper.throwIllegalArgument(
                "Record ID must be provided for update operations. Use `writeRecord()` for new records."
            )
            return
        }
        val healthRecord = record.toHealthConnectRecord()
        val client = handler.client()
        // The update is sent as a one-element list, and success is logged only after the call
        // returns.
        client.updateRecords(listOf(healthRecord))
        PluginEventLogger.info(handler.handlerName(), "Record updated successfully", "update_record", map)
    }

    /**
     * Inserts one record and returns the id the client assigned to it.
     */
    private suspend fun writeRecord(
        handler: WriteRecordManager,
        map: Map<String, String>,
        record: RecordDto
    ): String {
        PluginEventLogger.debug(handler.handlerName(), "Preparing to write record", "write_record", map)
        val healthRecord = record.toHealthConnectRecord()
        val client = handler.client()
        val response = client.insertRecords(listOf(healthRecord))
        // Only the first id is read, which matches the single record sent. An empty list makes
        // first() throw NoSuchElementException, and a non-String entry throws ClassCastException.
        val id = response.recordIdsList.first() as String
        PluginEventLogger.info(handler.handlerName(), "Record written successfully", "write_record", map)
        return id
    }
}
