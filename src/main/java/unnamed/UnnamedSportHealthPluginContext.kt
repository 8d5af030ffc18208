package unnamed

import android.app.Activity
import java.time.Instant
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The plugin's Health Connect client: the operations the plugin level calls, each run by the
 * client-level code of its own file, and the context that code reads (the Health Connect client,
 * the registry of data-type handlers, the record converter and the granted permissions).
 */
class UnnamedSportHealthPluginContext(@JvmField val client: HealthClient) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    @Suppress("UNCHECKED_CAST")
    private val handlers by lazy { SupplierTask(0, this).invoke() as Map<HealthDataType, Any> }

    private val operations = HealthConnectCoroutine()

    fun findRecordManager(dataType: HealthDataType): Any? = handlers[dataType]

    fun wrapRecord(record: RecordDto): RecordDto = record

    fun convertRecords(records: List<*>): List<RecordDto> = records.map { (it as Record).toRecordDto() }

    // A write or update needs the user's grant of its permission.
    fun ensurePermission(permission: String) {
        if (permission !in client.permissionController.getGrantedPermissions()) {
            throw SecurityException("Permission not granted: $permission")
        }
    }

    val permissionController: PermissionController get() = client.permissionController

    fun revokeAllPermissions() = client.permissionController.revokeAllPermissions()

    suspend fun readRecord(request: ReadRecordRequest) = ReadHealthRecordAction(request, this)()

    suspend fun readRecords(request: PageRequest) = ReadHealthRecordsPageAction(request, this)()

    suspend fun aggregate(request: AggregateRequest) = operations.aggregate(request, this)

    suspend fun deleteRecordsByIds(request: DeleteByIdsRequest) = operations.deleteRecordsByIds(request, this)

    suspend fun deleteRecordsByTimeRange(request: TimeRangeRequest) = operations.deleteRecordsByTimeRange(request, this)

    suspend fun getPermissionStatus(permission: Permission) = operations.getPermissionStatus(permission, this)

    suspend fun getGrantedPermissions() = PermissionOperation(0, this).run()

    suspend fun revokePermissions() = PermissionOperation(1, this).run()

    suspend fun synchronize(arguments: Map<String, Any?>, dataTypes: List<HealthDataType>, options: SyncOptions) =
        SynchronizeChangesFunction(dataTypes, options.token, this)()

    // The permission, route and synchronize channels' operations. The Health Connect screens are
    // started and answered on the main thread, by ChangesCoroutine's cases 4 (permissions) and 5
    // (route consent); case 1 synchronizes.

    fun queryPermissionStatus(permission: Permission): PermissionStatus =
        if (permissionName(permission) in client.permissionController.getGrantedPermissions()) PermissionStatus.GRANTED else PermissionStatus.DENIED

    // Each permission asked with its status after the screen: granted if the screen granted it.
    suspend fun requestPermissions(request: PermissionList, activity: Activity): List<Any> {
        val permissions = request.permissions.map { it as Permission }
        val asked = permissions.mapTo(LinkedHashSet(), ::permissionName)
        val granted = withContext(Dispatchers.Main) { runCase(ChangesCoroutine(ContextHolder(activity), asked, null, 4)) } as Set<*>
        return permissions.map { permission ->
            val status = if (permissionName(permission) in granted) PermissionStatus.GRANTED else PermissionStatus.DENIED
            when (permission) {
                is HealthDataPermission -> HealthDataPermissionResult(permission, status)
                is FeaturePermission -> FeaturePermissionResult(permission.feature, status)
                is ExerciseRoutePermission -> ExerciseRoutePermissionResult(permission, status)
            }
        }
    }

    suspend fun readExerciseRoute(sessionId: String, activity: Activity): Any? = ReadExerciseRouteAction(sessionId, this, ContextHolder(activity))()

    suspend fun synchronize(dataTypes: List<HealthDataType>, token: HealthDataSyncToken?): ChangesResponse =
        runCase(ChangesCoroutine(dataTypes, token, this, null, 1)) as ChangesResponse

    // The records of the types there are now, and a token for the changes from now on.
    fun startSync(dataTypes: List<*>, continuation: Continuation<Any?>): Any? {
        val types = dataTypes.map { recordClassOf(it as HealthDataType).kotlin }
        val next = client.getChangesToken(types.toSet())
        val records = types.flatMap { client.readRecords(it, TimeRange(Instant.MIN, Instant.MAX, null), emptySet(), true, Int.MAX_VALUE, null).records }
        return ChangesResponse(records, emptyList(), false, HealthDataSyncToken(next, dataTypes, System.currentTimeMillis()))
    }

    // The records of the token's types written or updated since it, the ids of those deleted, and the next token.
    fun continueSync(dataTypes: List<*>, token: HealthDataSyncToken, continuation: Continuation<Any?>): Any? {
        val changes = client.getChanges(token.token)
        return ChangesResponse(changes.upsertedRecords, changes.deletedRecordIds, false, HealthDataSyncToken(changes.nextChangesToken, dataTypes, System.currentTimeMillis()))
    }

    companion object {
        // The route, or null when the user refuses.
        suspend fun requestConsent(contextHolder: ContextHolder, sessionId: String): RouteConsentResult? =
            withContext(Dispatchers.Main) { runCase(ChangesCoroutine(contextHolder, sessionId, null, 5)) } as RouteConsentResult?
    }
}

// Runs one of ChangesCoroutine's cases as a suspending call.
private suspend fun runCase(coroutine: ChangesCoroutine): Any? = suspendCoroutineUninterceptedOrReturn { coroutine.invoke(null, it) }

// The Health Connect permission that a permission DTO names, as the writes check them: access of a
// kind to a data type, a feature's permission, or (a kind alone) the exercise route's.
fun permissionName(permission: Permission): String = "android.permission.health." + when (permission) {
    is HealthDataPermission -> "${permission.kind.name}_${permission.dataType.name}"
    is FeaturePermission -> permission.feature.name
    is ExerciseRoutePermission -> "${permission.kind.name}_EXERCISE_ROUTE"
}

class SyncOptions(@JvmField val token: HealthDataSyncToken?)
