/*
 * Adapts Health Connect's callback-based platform API to coroutines. A wrapper pairs the manager
 * with the executor for its callbacks, a callback resumes a suspended delete, and a mapper builds
 * the platform's instant range filter from a time range.
 */
package unnamed

import android.health.connect.HealthConnectException
import android.health.connect.HealthConnectManager
import android.health.connect.TimeInstantRangeFilter
import android.os.OutcomeReceiver
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

// The platform's Health Connect manager and the executor its callbacks run on.
class HealthConnectClientWrapper(val healthConnectManager: HealthConnectManager, val executor: Executor)

// Resumes a delete with its outcome.
class DeleteCallback(private val continuation: CancellableContinuation<Unit>) : OutcomeReceiver<Void, HealthConnectException> {
    /**
     * The Void result carries nothing, so success resumes with Unit.
     */
    override fun onResult(result: Void?) = continuation.resume(Unit)

    /**
     * The suspended caller sees this platform error thrown where it awaited.
     */
    override fun onError(error: HealthConnectException) = continuation.resumeWithException(error)
}

object TimeFilterMapper {
    fun toPlatformFilter(range: TimeRange): TimeInstantRangeFilter =
        TimeInstantRangeFilter.Builder().setStartTime(range.startTime).setEndTime(range.endTime).build()
}
