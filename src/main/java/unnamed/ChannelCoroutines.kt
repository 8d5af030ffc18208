package unnamed

import android.util.Log
import io.flutter.plugin.common.BasicMessageChannel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Replies to one health channel message as the Flutter side decodes it: a one-element list with
 * the result (null for an operation without one), or the error triple of code, message and
 * details. kind is the channel's reply variant.
 */
class ReplyCallback(private val reply: BasicMessageChannel.Reply<Any?>, @JvmField val kind: Int) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        reply.reply(result.fold({ listOf(it.takeUnless { it is Unit }) }, ::errorReply))
    }
}

// A FlutterError keeps its code, message and details; any other error gives its class name, its
// text, and its cause with the stack trace.
fun errorReply(error: Throwable): List<Any?> =
    if (error is FlutterError) listOf(error.code, error.errorMessage, error.details)
    else listOf(error.javaClass.simpleName, error.toString(), "Cause: ${error.cause}, Stacktrace: ${Log.getStackTraceString(error)}")

object HelperInstances {
    @JvmField val errorHandler = HealthConnectorHelper(0)
}

/**
 * One health channel operation with an argument: kind picks it, and executeSafely runs it with
 * the message's attributes as the base log tags, replying through reply.
 */
class HealthPermissionCoroutine(
    private val tags: Map<String, Any?>,
    private val reply: ReplyCallback,
    private val holder: ActivityContextHolder,
    private val argument: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    // Reading an exercise route takes a session id; requesting permissions takes a permission list.
    constructor(tags: Map<String, Any?>, reply: ReplyCallback, holder: ActivityContextHolder, argument: Any?, completion: Continuation<*>?) :
        this(tags, reply, holder, argument, completion, if (argument is String) 6 else 9)

    override suspend fun invoke(scope: CoroutineScope) {
        HelperInstances.errorHandler.executeSafely(OPERATIONS[kind], tags, reply) {
            when (kind) {
                1 -> HealthConnectRequest(6, tags, argument, holder).invokeSuspend()
                2 -> HealthConnectRequest(7, tags, holder, argument).invokeSuspend()
                3 -> HelperInstances.errorHandler.getFeatureStatus((argument as Feature).raw)
                4 -> HealthConnectRequest(8, tags, holder, argument).invokeSuspend()
                5 -> { ResultState.enabled = (argument as HealthConnectorConfigDto).isLoggerEnabled }
                6 -> HealthConnectRequest(9, tags, holder, argument).invokeSuspend()
                7 -> HealthConnectRequest(10, tags, holder, argument).invokeSuspend()
                8 -> HealthConnectRequest(11, tags, holder, argument).invokeSuspend()
                9 -> HealthConnectRequest(12, holder, tags, argument).invokeSuspend()
                10 -> updateRecords(tags, holder, argument as List<*>)
                else -> writeRecords(tags, holder, argument as List<*>)
            }
        }
    }

    private companion object {
        val OPERATIONS = listOf(
            "", "aggregate", "delete_records", "get_feature_status", "get_permission_status", "initialize",
            "read_exercise_route", "read_record", "read_records", "request_permissions", "update_records", "write_records",
        )
    }
}

// One health channel operation without an argument: kind 2 lists the granted permissions and kind 5
// revokes them all. Kinds 3 and 4 (channels 5 and 1) are operations that no file names: each only
// runs and replies with no result.
class ApiCallCoroutine(private val reply: ReplyCallback, private val holder: ActivityContextHolder, completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val name = when (kind) { 2 -> "get_granted_permissions"; 5 -> "revoke_all_permissions"; else -> "operation_$kind" }
        HealthConnectorHelper.executeWithoutTags(name, reply) {
            when (kind) {
                2 -> PermissionsAction(holder, 0)()
                5 -> PermissionsAction(holder, 1)()
                else -> Unit
            }
        }
    }
}

// The synchronize channel's operation: the changes of the data types since the token (from the start without one).
class SynchronizeCoroutine(
    private val tags: Map<String, Any?>,
    private val reply: ReplyCallback,
    private val holder: ActivityContextHolder,
    private val dataTypes: List<*>,
    private val token: HealthDataSyncToken?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        HealthConnectCoroutine().synchronize(tags, reply, holder.requirePluginContext(), dataTypes as List<HealthDataType>, SyncOptions(token))
    }
}

// ChangesCoroutine's record operation: kind 0 updates the record and kind 1 writes it.
class RecordOperationContinuation(
    private val holder: ActivityContextHolder,
    private val record: RecordDto,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = if (kind == 0) updateRecord(holder, record) else writeRecord(holder, record)
}

// Writes (shouldCreate) or updates each record in turn; a write gives the new ids in order.
internal class RecordsMutationFunction(
    private val records: List<*>,
    private val connector: UnnamedSportHealthPluginContext,
    private val shouldCreate: Boolean = false,
) {
    suspend operator fun invoke(): List<String> {
        val mode = if (shouldCreate) RecordWriteMode.WRITE else RecordWriteMode.UPDATE
        return records.mapNotNull { RecordMutationFunction(mode, it as RecordDto, connector)() }
    }
}
