package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Updates a record in the Health Connect database.
suspend fun updateRecord(
    gateway: ActivityContextHolder,
    changes: ChangesRequest
) {
    HealthLog.d(
        "HealthConnectorHCAndroidPlugin",
        "Updating record...",
        "update_record"
    )
    // Get the client instance.
    val client = gateway.getClient()
    // Run the mutation on the IO dispatcher.
    withContext(Dispatchers.IO) {
        RecordMutationFunction(changes, client).invoke()
    }
    // Reached only if the mutation returns normally; an exception from it propagates and skips
    // this success log.
    HealthLog.info(
        "HealthConnectorHCAndroidPlugin",
        "Updated record.",
        "update_record"
    )
}

// Writes a record to the Health Connect database.
suspend fun writeRecord(
    gateway: ActivityContextHolder,
    changes: ChangesRequest
): String? {
    HealthLog.d(
        "HealthConnectorHCAndroidPlugin",
        "Writing record...",
        "write_record"
    )
    // Get the client instance.
    val client = gateway.getClient()
    // Run the mutation on the IO dispatcher.
    val id = withContext(Dispatchers.IO) {
        // Only the write path passes shouldCreate = true, and the value from invoke() is returned
        // unchanged as the nullable id.
        RecordMutationFunction(changes, client, shouldCreate = true).invoke()
    }
    HealthLog.info(
        "HealthConnectorHCAndroidPlugin",
        "Written record.",
        "write_record"
    )
    return id
}
