// Stand-in for the Health Connect service (another app on the device, not available here): one
// in-memory store per application that keeps the records it is given, with the ids, origins and
// modification times the service sets, reads them by id or a page at a time, updates, deletes and
// aggregates them, logs every change in order, and keeps the set of granted permissions.
package unnamed

import android.content.Context
import java.time.Instant
import java.util.UUID
import java.util.WeakHashMap
import kotlin.reflect.KClass

class HealthConnectStore {
    private val records = LinkedHashMap<String, Record>()

    // Every change in the order it happened: the record's id and the record, or null once deleted.
    val changes = ArrayList<Pair<String, Record?>>()

    // The permissions the user has granted to the app.
    val grantedPermissions: MutableSet<String> = LinkedHashSet()

    @Synchronized
    fun insert(list: List<Record>, origin: String): List<String> = list.map { record ->
        record.metadata = record.metadata.copy(id = UUID.randomUUID().toString(), dataOrigin = DataOrigin(origin), lastModifiedTime = Instant.now())
        put(record)
    }

    // An update keeps the stored record's id and origin; an id the store doesn't hold is refused.
    @Synchronized
    fun update(list: List<Record>) {
        for (record in list) {
            val stored = records[record.metadata.id]
            require(stored != null && stored::class == record::class) { "No ${record::class.simpleName} with id '${record.metadata.id}'" }
            record.metadata = record.metadata.copy(dataOrigin = stored.metadata.dataOrigin, lastModifiedTime = Instant.now())
            put(record)
        }
    }

    @Synchronized
    fun read(type: KClass<out Record>, id: String): Record =
        records[id]?.takeIf { type.isInstance(it) } ?: throw NoSuchElementException("No ${type.simpleName} with id '$id'")

    // Records of the type filed in [start, end) from any of the origins (all when none are given).
    @Synchronized
    fun find(type: KClass<out Record>, range: TimeRange, origins: Set<DataOrigin>): List<Record> = records.values.filter {
        type.isInstance(it) && !it.startTime.isBefore(range.startTime) && it.startTime.isBefore(range.endTime) &&
            (origins.isEmpty() || it.metadata.dataOrigin in origins)
    }

    @Synchronized
    fun delete(type: KClass<out Record>, ids: List<String>) {
        ids.filter { type.isInstance(records[it]) }.forEach(::remove)
    }

    @Synchronized
    fun delete(type: KClass<out Record>, range: TimeRange) {
        find(type, range, emptySet()).forEach { remove(it.metadata.id) }
    }

    // Change tokens: each follows some record types from a place in the change log.
    private val changeTokens = HashMap<String, Pair<Set<KClass<out Record>>, Int>>()

    @Synchronized
    fun changesToken(types: Set<KClass<out Record>>): String =
        UUID.randomUUID().toString().also { changeTokens[it] = types to changes.size }

    // The last change of each record of the token's types since the token was given (a deleted
    // record has the type of its last write), and a token from here on.
    @Synchronized
    fun changesSince(token: String): ChangesSince {
        val (types, from) = changeTokens[token] ?: throw IllegalArgumentException("Unknown changes token '$token'")
        val last = LinkedHashMap<String, Record?>()
        for ((id, record) in changes.subList(from, changes.size)) {
            last.remove(id)
            last[id] = record
        }
        val ofTypes = last.filter { (id, record) ->
            val written = record ?: changes.last { it.first == id && it.second != null }.second
            types.any { it.isInstance(written) }
        }
        return ChangesSince(ofTypes.values.filterNotNull(), ofTypes.filterValues { it == null }.keys.toList(), changesToken(types))
    }

    private fun put(record: Record): String {
        records[record.metadata.id] = record
        changes.add(record.metadata.id to record)
        return record.metadata.id
    }

    private fun remove(id: String) {
        records.remove(id)
        changes.add(id to null)
    }

    companion object {
        private val stores = WeakHashMap<Context, HealthConnectStore>()

        // The store that serves the application of this context.
        @JvmStatic
        fun of(context: Context): HealthConnectStore =
            synchronized(stores) { stores.getOrPut(context.applicationContext) { HealthConnectStore() } }
    }
}
