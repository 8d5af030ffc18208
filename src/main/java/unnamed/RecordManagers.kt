package unnamed

import java.time.Instant
import kotlinx.coroutines.CoroutineDispatcher

/**
 * A handler of one data type in the registry that SupplierTask builds. The interfaces below add
 * what a handler can do with that type's records; their bodies are shared by every handler.
 */
interface HealthClientHandler {
    fun handlerName(): String

    fun dataType(): HealthDataType

    fun client(): HealthClient

    fun getDispatcher(): CoroutineDispatcher

    // The Health Connect record class of the data type.
    fun recordClass(): Class<out Record> = recordClassOf(dataType())

    fun logContext(): Map<String, String> = mapOf("data_type" to dataType().name)
}

interface ReadSingleRecordManager : HealthClientHandler {
    suspend fun read(recordId: String): RecordDto =
        HealthConnectRequest(13, this, logContext(), recordId).invokeSuspend() as RecordDto

    // One page of records and the next page's token.
    suspend fun readRecords(
        startTime: Instant, endTime: Instant, pageSize: Int, pageToken: String?,
        dataOrigins: Set<DataOrigin>, sortOrder: Any?,
    ): Pair<List<Record>, String?> = runOperation("read_records", logContext()) {
        val page = client().readRecords(recordClass().kotlin, TimeRange(startTime, endTime, null), dataOrigins, !isDescending(sortOrder), pageSize, pageToken)
        page.records to page.pageToken
    }
}

interface WriteRecordManager : HealthClientHandler {
    suspend fun writeDynamic(record: RecordDto): String =
        HealthConnectRequest(15, this, logContext(), record).invokeSuspend() as String
}

interface UpdateRecordManager : HealthClientHandler {
    suspend fun updateDynamic(record: RecordDto) {
        HealthConnectRequest(14, this, logContext(), record).invokeSuspend()
    }
}

interface DeleteRecordsManager : HealthClientHandler {
    suspend fun deleteByIds(recordIds: List<String>) {
        HealthConnectRequest(2, this, logContext(), recordIds).invokeSuspend()
    }

    suspend fun deleteByTimeRange(startTime: Instant, endTime: Instant) = runOperation("delete_records", logContext()) {
        client().deleteRecords(recordClass().kotlin, TimeRange(startTime, endTime, null))
    }
}

// A handler that aggregates its records for an aggregate request.
interface RequestPayload : HealthClientHandler {
    suspend fun aggregate(request: AggregateRequest): Double
}

// Aggregates by the metric map: each aggregate function of the type maps to the metric it reads.
interface AggregateHandler : RequestPayload {
    fun supportedMetrics(): Map<AggregateFunction, MetricDescriptor>

    fun toAggregateValue(aggregatedValue: Any): Double

    override suspend fun aggregate(request: AggregateRequest): Double =
        HealthConnectRequest(3, null, request, this).invokeSuspend() as Double
}

enum class RecordWriteMode { WRITE, UPDATE }

// A page is read newest first when its order is named descending, else oldest first.
private fun isDescending(sortOrder: Any?) = sortOrder?.toString().equals("descending", ignoreCase = true)

// Runs one operation of a handler between a start and a success log entry.
suspend fun <T> HealthClientHandler.runOperation(operation: String, context: Map<String, Any?>?, block: suspend () -> T): T {
    PluginEventLogger.debug(handlerName(), "Running $operation", operation, context.orEmpty())
    return block().also { PluginEventLogger.info(handlerName(), "Finished $operation", operation, context.orEmpty()) }
}

// runOperation for handlers written in Java, with the operation as a HealthConnectRequest.
internal object RecordsManager {
    @JvmStatic
    suspend fun execute(request: HealthConnectRequest, handler: HealthClientHandler, operation: String, context: Map<String, Any?>): Any? =
        handler.runOperation(operation, context) { request.invokeSuspend() }
}

// The energy burnt actively during an exercise session, in kilocalories.
suspend fun ExerciseFactory.aggregateActiveEnergy(sessionId: String): Double {
    val session = client().readRecord(ExerciseSessionRecord::class, sessionId).record as ExerciseSessionRecord
    val query = AggregateQuery(setOf(ActiveEnergyMetrics.TOTAL), TimeRange(session.startTime, session.endTime, null), emptySet())
    return (client().aggregate(query).get(ActiveEnergyMetrics.TOTAL) as Energy?)?.standardValue() ?: 0.0
}
