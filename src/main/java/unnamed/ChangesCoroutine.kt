/*
 * Runs one of eight suspend bodies chosen by caseIndex, all sharing one state machine over three
 * untyped arguments. Index 0 builds a producer channel for a ChannelFlow and emits it into a
 * collector, and 1 starts or continues a health data sync. Indexes 2 and 3 run the record update
 * and write operations, while 4 and 5 launch activity-result requests for permissions and route
 * consent. Index 6 builds and handles an intent on a dispatcher, and 7 registers a consent
 * callback for a producer and waits for it to close. invoke always runs a fresh instance from
 * create, and resumeLabel records which suspension point a resume returns to.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "UNCHECKED_CAST")
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBufferedChannel
import kotlinx.coroutines.channels.ProducerCoroutine
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.newCoroutineContext

// Suspend block shared by several call sites; caseIndex selects which body runs.
class ChangesCoroutine(
    var firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    completion: Continuation<*>?,
    val caseIndex: Int
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Continuation<Any?>, Any?> {

    /**
     * Holds 0 before the first step and 1 after the body's suspension point. Case 1 also uses 2
     * for a continued sync. Any other value on resume raises an illegal-state error.
     */
    var resumeLabel: Int = 0

    /**
     * Leaves firstArg null, for the cases that either fill it from invoke's value or use it later
     * to hold a launcher.
     */
    constructor(secondArg: Any?, thirdArg: Any?, completion: Continuation<*>?, caseIndex: Int) :
        this(null, secondArg, thirdArg, completion, caseIndex)

    /**
     * Copies the arguments into a new instance for a single run. Cases 0 and 7 take value as
     * firstArg, which is the scope or the producer. Cases 4 and 5 start with a null firstArg
     * because that slot later holds the launcher. The other cases keep their firstArg, and any
     * index above 6 becomes 7.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (caseIndex) {
            0 -> {
                val c = ChangesCoroutine(secondArg, thirdArg, completion, 0)
                c.firstArg = value
                c
            }
            1 -> ChangesCoroutine(firstArg, secondArg, thirdArg, completion, 1)
            2 -> ChangesCoroutine(firstArg, secondArg, thirdArg, completion, 2)
            3 -> ChangesCoroutine(firstArg, secondArg, thirdArg, completion, 3)
            4 -> ChangesCoroutine(secondArg, thirdArg, completion, 4)
            5 -> ChangesCoroutine(secondArg, thirdArg, completion, 5)
            6 -> ChangesCoroutine(firstArg, secondArg, thirdArg, completion, 6)
            else -> {
                val c = ChangesCoroutine(secondArg, thirdArg, completion, 7)
                c.firstArg = value
                c
            }
        }
    }

    /**
     * Each call runs a new instance built by create, so the receiver itself is never advanced by
     * invoke.
     */
    override fun invoke(value: Any?, completion: Continuation<Any?>): Any? {
        return (create(value, completion) as ChangesCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Fallback message for an ActivityNotFoundException that has no message of its own; cases
        // 4 and 5 use it.
        val errorMessage = "Activity not found"
        when (caseIndex) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                if (resumeLabel != 0) {
                    if (resumeLabel != 1) {
                        HealthDataMessageHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // In the first step of case 0, firstArg is the scope from invoke and secondArg
                    // is the collector. thirdArg is the ChannelFlow, which supplies the context,
                    // capacity, overflow policy and producer block.
                    val scope = firstArg as CoroutineScope
                    val collector = secondArg as FlowCollector<Any?>
                    val channelArgs = thirdArg as ChannelFlow<Any?>
                    val flowContext = channelArgs.context
                    var capacity = channelArgs.capacity
                    // A capacity of -3 is handled the same as -2, so both reach the
                    // default-capacity branch below.
                    if (capacity == -3) {
                        capacity = -2
                    }
                    val overflow = channelArgs.onBufferOverflow
                    val block = channelArgs.collectToFun
                    val suspendPolicy = BufferOverflow.SUSPEND
                    // Picks the channel implementation for the requested capacity and overflow policy
                    val channel: BufferedChannel<Any?>
                    // Capacity 5 with SUSPEND gives BufferedChannel(5), while capacity 5 with any
                    // other policy gives ConflatedBufferedChannel(5, policy). Capacity 0 with a
                    // non-SUSPEND policy becomes a one-slot ConflatedBufferedChannel, and
                    // Int.MAX_VALUE ignores the policy altogether.
                    if (capacity != -2) {
                        if (capacity != -1) {
                            channel = if (capacity != 0) {
                                if (capacity != Int.MAX_VALUE) {
                                    if (overflow == suspendPolicy) BufferedChannel(capacity) else ConflatedBufferedChannel(capacity, overflow)
                                } else {
                                    BufferedChannel(Int.MAX_VALUE)
                                }
                            } else {
                                if (overflow == suspendPolicy) BufferedChannel(0) else ConflatedBufferedChannel(1, overflow)
                            }
                        } else {
                            // The conflated capacity -1 accepts only SUSPEND. It then keeps just
                            // the newest value by dropping the oldest from a one-slot buffer.
                            if (overflow != suspendPolicy) {
                                HealthDataMessageHelper.throwIllegalArgument("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                                return null
                            }
                            channel = ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST)
                        }
                    } else if (overflow == suspendPolicy) {
                        channel = BufferedChannel(Channel.CHANNEL_DEFAULT_CAPACITY)
                    } else {
                        channel = ConflatedBufferedChannel(1, overflow)
                    }
                    // The flow's context is merged into the scope's context. If the result has no
                    // interceptor, Dispatchers.Default is added, so the producer always has a
                    // dispatcher.
                    val context = scope.newCoroutineContext(flowContext)
                    val defaultDispatcher = Dispatchers.Default
                    val combined = if (context !== defaultDispatcher && context.get(ContinuationInterceptor) == null) context.plus(defaultDispatcher) else context
                    val coroutine = ProducerCoroutine(combined, channel)
                    // With ATOMIC, the producer block begins even if the context is cancelled
                    // before it starts.
                    coroutine.start(CoroutineStart.ATOMIC, coroutine, block)
                    // The scope is cleared before suspending, so the parked instance does not keep
                    // a reference to it while emitting.
                    firstArg = null
                    resumeLabel = 1
                    // emitAllFrom drains the producer's channel into the collector. The step
                    // returns COROUTINE_SUSPENDED only when emitAllFrom suspends, and Unit
                    // otherwise.
                    val emitted = CoroutineBuilders.emitAllFrom(collector, coroutine, true, this)
                    if ((if (emitted !== COROUTINE_SUSPENDED) Unit else emitted) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            1 -> {
                // In case 1, firstArg is the list of data types to sync. An empty list fails at
                // once, before any repository call.
                val list = firstArg as List<*>
                val suspended = COROUTINE_SUSPENDED
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        if (list.isEmpty()) {
                            throw SyncArgumentException("No data types provided for synchronization", null, 6)
                        }
                        val token = secondArg as HealthDataSyncToken?
                        val repo = thirdArg as UnnamedSportHealthPluginContext
                        // A null token starts a new sync and resumes at label 1. A non-null
                        // token continues a sync and resumes at label 2. Both labels return the
                        // same response type.
                        if (token == null) {
                            resumeLabel = 1
                            val r = repo.startSync(list, this)
                            if (r === suspended) return suspended
                            return r as ChangesResponse
                        }
                        resumeLabel = 2
                        val r = repo.continueSync(list, token, this)
                        if (r === suspended) return suspended
                        return r as ChangesResponse
                    }
                    // On resume, the value delivered by startSync or continueSync is the response.
                    // A failure is rethrown by getOrThrow.
                    1 -> return result.getOrThrow() as ChangesResponse
                    2 -> return result.getOrThrow() as ChangesResponse
                    else -> {
                        HealthDataMessageHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            2, 3 -> {
                val suspended = COROUTINE_SUSPENDED
                if (resumeLabel != 0) {
                    if (resumeLabel != 1) {
                        HealthDataMessageHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Cases 2 and 3 share one body. caseIndex - 2 passes 0 for update and 1 for
                    // write into RecordOperationContinuation, and the same index chooses the
                    // operation name.
                    val reply = firstArg as ReplyCallback
                    val holder = secondArg as ActivityContextHolder
                    val record = thirdArg as RecordDto
                    val continuation = RecordOperationContinuation(holder, record, null, caseIndex - 2)
                    resumeLabel = 1
                    val name = if (caseIndex == 2) "update_record" else "write_record"
                    // The helper runs as a nested suspend call with this instance as its
                    // continuation. Its result therefore resumes here at label 1, and the step
                    // ends with Unit.
                    if ((suspend { HealthConnectorHelper.executeWithoutTags(name, reply, continuation) }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            4 -> {
                val suspended = COROUTINE_SUSPENDED
                // Case 4 keeps the registered launcher here so it can be unregistered. Because
                // this variable is local, the resumed step restores it from firstArg, where the
                // first step saved it.
                var permissionStore: ActivityRef? = null
                // The launcher is unregistered once the result or an error arrives
                val set: Set<*> = try {
                    var outcome: Any?
                    if (resumeLabel != 0) {
                        if (resumeLabel != 1) {
                            HealthDataMessageHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        permissionStore = firstArg as RequestLauncher
                        outcome = result.getOrThrow()
                    } else {
                        result.getOrThrow()
                        val holderResult = PendingResult(true)
                        holderResult.attachParent(null)
                        // A random UUID suffix gives each registration its own key in the activity
                        // result registry, so repeated requests do not collide.
                        val requestKey = "health_connector_request_" + UUID.randomUUID()
                        val contract = HealthConnectContract("com.google.android.apps.healthdata", 1)
                        // ResultDeliverer completes holderResult with the activity's result. await
                        // then returns that result, and it is cast to a Set.
                        val launcher = (secondArg as ContextHolder).activityResultRegistry.register(requestKey, contract, ResultDeliverer(holderResult, 0))
                        permissionStore = launcher
                        launcher.launch(thirdArg as Set<*>)
                        // The launcher goes into firstArg before suspending, because the local
                        // permissionStore is lost by the time the step resumes.
                        firstArg = launcher
                        resumeLabel = 1
                        outcome = holderResult.await(this)
                        if (outcome === suspended) return suspended
                    }
                    outcome as Set<*>
                } catch (e: ActivityNotFoundException) {
                    try {
                        // A missing activity is logged and rethrown as
                        // ActivityUnavailableException with the original exception as its cause.
                        // The Throwable branch below does not catch this throw, so the finally is
                        // what unregisters the launcher.
                        PluginEventLogger.error(
                            "HealthConnectorPermissionService",
                            "Permission request activity not found",
                            "launchPermissionRequest",
                            exception = e
                        )
                        val message = e.message
                        throw ActivityUnavailableException(message ?: errorMessage, e, null)
                    } finally {
                        permissionStore?.unregister()
                    }
                } catch (t: Throwable) {
                    // Any other failure, including cancellation surfaced while awaiting,
                    // unregisters the launcher and is rethrown unchanged.
                    permissionStore?.unregister()
                    throw t
                }
                // On the success path, the launcher is unregistered once before the result is
                // returned.
                permissionStore?.unregister()
                return set
            }
            5 -> {
                val suspended = COROUTINE_SUSPENDED
                // Case 5 follows case 4 step for step. It differs in launching with a String from
                // thirdArg, using a route-consent key prefix and a no-argument contract, and
                // possibly returning a null RouteConsentResult.
                var permissionStore: ActivityRef? = null
                val consent: RouteConsentResult? = try {
                    var outcome: Any?
                    if (resumeLabel != 0) {
                        if (resumeLabel != 1) {
                            HealthDataMessageHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        permissionStore = firstArg as RequestLauncher
                        outcome = result.getOrThrow()
                    } else {
                        result.getOrThrow()
                        val holderResult = PendingResult(true)
                        holderResult.attachParent(null)
                        val requestKey = "health_connector_request_route_consent_" + UUID.randomUUID()
                        val contract = HealthConnectContract()
                        val launcher = (secondArg as ContextHolder).activityResultRegistry.register(requestKey, contract, ResultDeliverer(holderResult, 1))
                        permissionStore = launcher
                        launcher.launch(thirdArg as String)
                        firstArg = launcher
                        resumeLabel = 1
                        outcome = holderResult.await(this)
                        if (outcome === suspended) return suspended
                    }
                    outcome as RouteConsentResult?
                } catch (e: ActivityNotFoundException) {
                    try {
                        PluginEventLogger.error(
                            "HealthConnectorPermissionService",
                            "Route consent activity not found",
                            "launchRouteConsentRequest",
                            exception = e
                        )
                        val message = e.message
                        throw ActivityUnavailableException(message ?: errorMessage, e, null)
                    } finally {
                        permissionStore?.unregister()
                    }
                } catch (t: Throwable) {
                    permissionStore?.unregister()
                    throw t
                }
                permissionStore?.unregister()
                return consent
            }
            6 -> {
                // In case 6, firstArg supplies the dispatcher and handles the intent, and thirdArg
                // is the map given to IntentBuildBlock. secondArg receives the outcome rather than
                // having failures thrown to the caller.
                val completer = secondArg as CompletableDeferred<Result<Unit>>
                val channelHolder = firstArg as IntentHandler
                val suspended = COROUTINE_SUSPENDED
                if (resumeLabel != 0) {
                    if (resumeLabel != 1) {
                        HealthDataMessageHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    result.getOrThrow()
                }
                // The try begins after the label check, so a failure delivered on resume is
                // rethrown inside it and ends up in the completer.
                try {
                    val intent: Any?
                    if (resumeLabel != 0) {
                        intent = result.getOrThrow()
                    } else {
                        val dispatcher = channelHolder.dispatcher as CoroutineDispatcher
                        val map = thirdArg as Map<*, *>
                        val block = IntentBuildBlock(channelHolder, map, null, 1)
                        resumeLabel = 1
                        // runWithContext builds the intent with the block on the holder's
                        // dispatcher and suspends until that finishes.
                        intent = CoroutineBuilders.runWithContext(dispatcher, block, this)
                        if (intent === suspended) return suspended
                    }
                    channelHolder.handleIntent(intent as Intent)
                    completer.complete(Result.success(Unit))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    completer.complete(Result.failure<Unit>(e))
                }
                return Unit
            }
            else -> {
                // In case 7, firstArg is the producer from invoke and thirdArg is the activity to
                // register on. secondArg is the repository whose consentLauncher does the
                // registering.
                val repository = secondArg as Repository
                val suspended = COROUTINE_SUSPENDED
                if (resumeLabel != 0) {
                    if (resumeLabel != 1) {
                        HealthDataMessageHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val producer = firstArg as ProducerCoroutine<Any?>
                    val callback = ConsentCallback(1, producer)
                    (repository.consentLauncher as ConsentLauncher).register(thirdArg as Activity, ConsentRequest(), callback)
                    val closeBlock = ConsentBlock(repository, callback)
                    resumeLabel = 1
                    // awaitClose suspends with the producer and a closeBlock built from the same
                    // repository and callback. Once it returns, the step ends with Unit.
                    if (CoroutineBuilders.awaitClose(producer, closeBlock, this) === suspended) return suspended
                }
                return Unit
            }
        }
    }
}
