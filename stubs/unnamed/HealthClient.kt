// Stand-in for the Health Connect client library's client (not served by any registry here): it
// passes each call to the Health Connect service of the app's application (HealthConnectStore),
// as the real client passes it to the service app, with the app's package as the data origin.
package unnamed

import android.content.Context
import java.time.Instant
import java.time.LocalDateTime
import kotlin.reflect.KClass

class HealthClient(private val store: HealthConnectStore, private val packageName: String) {
    val permissionController = PermissionController(store)

    fun insertRecords(records: List<Record>) = InsertRecordsResponse(store.insert(records, packageName))

    fun updateRecords(records: List<Record>) = store.update(records)

    fun readRecord(type: KClass<out Record>, id: String) = ReadRecordResponse(store.read(type, id))

    // One page of the records in the range, oldest first or newest first. The page token is the
    // position of the page's first record; the last page has none for a next page.
    fun readRecords(
        type: KClass<out Record>, range: TimeRange, origins: Set<DataOrigin>,
        ascending: Boolean, pageSize: Int, pageToken: String?,
    ): ReadRecordsResponse {
        val sorted = store.find(type, range, origins).sortedBy { it.startTime }
        val all = if (ascending) sorted else sorted.reversed()
        val from = pageToken?.toInt() ?: 0
        val to = minOf(from + pageSize, all.size)
        return ReadRecordsResponse(all.subList(from, to), if (to < all.size) to.toString() else null)
    }

    // Deletes the records of the type with the given ids (the client ids are not kept here).
    fun deleteRecords(type: KClass<out Record>, ids: List<String>, clientIds: List<String>) = store.delete(type, ids)

    fun deleteRecords(type: KClass<out Record>, range: TimeRange) = store.delete(type, range)

    fun aggregate(query: AggregateQuery) = AggregationResult(query.metrics.mapNotNull { metric ->
        metric.aggregate(store.find(metric.recordType, query.timeRange, query.dataOrigins), query.timeRange)?.let { metric to it }
    }.toMap())

    // Changes: a token follows record types from when it is given; asked with it, the service
    // gives the records of those types written or updated since, the ids of those deleted, and the
    // token to ask with next.
    fun getChangesToken(types: Set<KClass<out Record>>): String = store.changesToken(types)

    fun getChanges(token: String): ChangesSince = store.changesSince(token)

    companion object {
        @JvmStatic
        fun getOrCreate(context: Context) = HealthClient(HealthConnectStore.of(context), context.packageName)
    }
}

class PermissionController(private val store: HealthConnectStore) {
    fun getGrantedPermissions(): Set<String> = synchronized(store) { store.grantedPermissions.toSet() }

    fun revokeAllPermissions() = synchronized(store) { store.grantedPermissions.clear() }
}

// A time range, from startTime inclusive to endTime exclusive; local times are not used here.
class TimeRange(val startTime: Instant, val endTime: Instant, val localStartTime: LocalDateTime?)

class AggregateQuery(val metrics: Set<MetricDescriptor>, val timeRange: TimeRange, val dataOrigins: Set<DataOrigin>)

class AggregationResult(private val values: Map<MetricDescriptor, Any>) {
    fun get(metric: MetricDescriptor): Any? = values[metric]
}

class InsertRecordsResponse(val recordIdsList: List<String>)

class ReadRecordResponse(val record: Record)

class ReadRecordsResponse(val records: List<Record>, val pageToken: String?)

class ChangesSince(val upsertedRecords: List<Record>, val deletedRecordIds: List<String>, val nextChangesToken: String)
