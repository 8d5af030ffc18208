/*
 * Reads one Health Connect record by id as a suspendable one-argument block. invoke gets a fresh
 * copy through create and runs its first step. That step sends a single-id read request to the
 * holder's manager and parks on a cancellable waiter. RecordCallback later resumes the waiter, and
 * the second step returns what it delivered or rethrows its failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.health.connect.ReadRecordsRequestUsingIds
import android.health.connect.datatypes.Record
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.SuspendLambda

class RecordReadById(
    val holder: HealthConnectClientWrapper,
    val recordType: RecordType,
    val recordId: String,
    completion: Continuation<*>?
) : SuspendLambda(1, completion as Continuation<Any?>?), Function1<Continuation<Any?>, Any?> {

    /**
     * Holds 0 until the read is issued and 1 after that. Any other value on resume is reported as
     * an illegal state.
     */
    var resumeLabel: Int = 0

    override fun invoke(completion: Continuation<Any?>): Any? {
        return (create(completion) as RecordReadById).invokeSuspend(Result.success(Unit))
    }

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return RecordReadById(holder, recordType, recordId, completion)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (resumeLabel != 0) {
            if (resumeLabel == 1) {
                return result.getOrThrow()
            }
            CoroutineErrors.reportIllegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        result.getOrThrow()
        resumeLabel = 1
        // The waiter wraps this block's intercepted continuation, so a resume from the callback
        // goes through the caller's interceptor.
        val continuation = CancellableWaiter(1, intercepted())
        continuation.initCancellability()
        val manager = holder.manager
        val javaClass = RecordTypeMapper.toJavaClass(recordType) as Class<Record>
        manager.readRecords(
            ReadRecordsRequestUsingIds.Builder(javaClass).addId(recordId).build(),
            holder.executor,
            RecordCallback(continuation)
        )
        // getResult gives COROUTINE_SUSPENDED while the callback has not yet resumed the waiter.
        // If it already has, the result comes back here and is returned without a second step.
        val outcome = continuation.getResult()
        if (outcome === suspended) {
            return suspended
        }
        return outcome
    }
}
