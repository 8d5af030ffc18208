package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Updates a record in the Health Connect database.
suspend fun updateRecord(
    holder: ActivityContextHolder,
    record: RecordDto
) {
    PluginEventLogger.debug(
        "HealthConnectorHCAndroidPlugin",
        "Updating record...",
        "update_record"
    )
    // Get the client instance.
    val client = holder.requirePluginContext()
    // Run the mutation on the IO dispatcher.
    withContext(Dispatchers.IO) {
        RecordMutationFunction(RecordWriteMode.UPDATE, record, client).invoke()
    }
    // Reached only if the mutation returns normally; an exception from it propagates and skips
    // this success log.
    PluginEventLogger.info(
        "HealthConnectorHCAndroidPlugin",
        "Updated record.",
        "update_record"
    )
}

// Writes a record to the Health Connect database.
suspend fun writeRecord(
    holder: ActivityContextHolder,
    record: RecordDto
): String? {
    PluginEventLogger.debug(
        "HealthConnectorHCAndroidPlugin",
        "Writing record...",
        "write_record"
    )
    // Get the client instance.
    val client = holder.requirePluginContext()
    // Run the mutation on the IO dispatcher.
    val id = withContext(Dispatchers.IO) {
        // Only the write path passes RecordWriteMode.WRITE, and the value from invoke() is returned
        // unchanged as the nullable id.
        RecordMutationFunction(RecordWriteMode.WRITE, record, client).invoke()
    }
    PluginEventLogger.info(
        "HealthConnectorHCAndroidPlugin",
        "Written record.",
        "write_record"
    )
    return id
}
