package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Updates the list of records provided in the Health Connect database.
suspend fun updateRecords(
    extras: Map<*, *>?,
    holder: ActivityContextHolder,
    records: List<*>
) {
    PluginEventLogger.debug(
        "HealthConnectorHCAndroidPlugin",
        "Updating records...",
        "update_records",
        extras
    )
    // Get the client instance.
    val client = holder.requirePluginContext()
    // Run the mutation on the IO dispatcher.
    withContext(Dispatchers.IO) {
        RecordsMutationFunction(records, client).invoke()
    }
    // Logged only when the mutation completes without throwing; extras is passed again so both
    // entries carry the same context.
    PluginEventLogger.info(
        "HealthConnectorHCAndroidPlugin",
        "Updated records.",
        "update_records",
        extras
    )
}

// Writes a list of records into the Health Connect database.
suspend fun writeRecords(
    extras: Map<*, *>?,
    holder: ActivityContextHolder,
    records: List<*>
): List<String> {
    PluginEventLogger.debug(
        "HealthConnectorHCAndroidPlugin",
        "Writing records...",
        "write_records",
        extras
    )
    // Get the client instance.
    val client = holder.requirePluginContext()
    // Run the mutation on the IO dispatcher.
    val records = withContext(Dispatchers.IO) {
        // Here records still refers to the parameter, because a local is not in scope in its own
        // initializer; the result shadows it only after this block.
        RecordsMutationFunction(records, client, shouldCreate = true).invoke()
    }
    PluginEventLogger.info(
        "HealthConnectorHCAndroidPlugin",
        "Written records.",
        "write_records",
        extras
    )
    return records
}
