package unnamed

import android.app.Activity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The plugin's Health Connect client: the operations the plugin level calls, each run by the
 * client-level code of its own file, and the context that code reads (the Health Connect client,
 * the registry of data-type handlers, the record converter and the granted permissions).
 */
class UnnamedSportHealthPluginContext(@JvmField val client: HealthClient) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    @Suppress("UNCHECKED_CAST")
    private val handlers by lazy { SupplierTask(0, this).a() as Map<HealthDataType, Any> }

    private val operations = HealthConnectCoroutine()

    fun findRecordManager(dataType: HealthDataType): Any? = handlers[dataType]

    fun wrapRecord(record: ChangesRequest): ChangesRequest = record

    fun convertRecords(records: List<*>): List<ChangesRequest> = records.map { (it as Record).toRecordDto() }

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

    suspend fun getPermissionStatus(request: Permission) = operations.getPermissionStatus(request, this)

    suspend fun getGrantedPermissions() = PermissionOperation(0, this).run()

    suspend fun revokePermissions() = PermissionOperation(1, this).run()

    suspend fun synchronize(arguments: Map<String, Any?>, dataTypes: List<HealthDataType>, options: SyncOptions) =
        SynchronizeChangesFunction(dataTypes, options.token, this)()

    // The operations below are reached by the permission, route and synchronize channels.

    fun queryPermissionStatus(permission: Permission): PermissionStatus = throw UnsupportedOperationException("Permission status is not implemented")

    suspend fun requestPermissions(request: PermissionList, activity: Activity): Any? = throw UnsupportedOperationException("Requesting permissions is not implemented")

    suspend fun readExerciseRoute(sessionId: String, activity: Activity): Any? = throw UnsupportedOperationException("Reading an exercise route is not implemented")

    fun synchronize(dataTypes: List<HealthDataType>, token: HealthDataSyncToken?): ChangesResponse = throw UnsupportedOperationException("Synchronizing is not implemented")

    fun startSync(dataTypes: List<*>, continuation: Continuation<Any?>): Any? = throw UnsupportedOperationException("Synchronizing is not implemented")

    fun continueSync(dataTypes: List<*>, changes: ChangesRequest, continuation: Continuation<Any?>): Any? = throw UnsupportedOperationException("Synchronizing is not implemented")

    companion object {
        suspend fun requestConsent(callback: ActivityRef, sessionId: String): RouteConsentResult? = throw UnsupportedOperationException("Route consent is not implemented")
    }
}

class SyncOptions(@JvmField val token: HealthDataSyncToken?)
