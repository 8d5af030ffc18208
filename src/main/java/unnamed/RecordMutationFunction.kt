/*
 * Performs one write or update of a single record through the plugin context. invoke chooses the
 * path from mode. Each path finds the record manager for the record's data type and checks that it
 * supports the operation. It then ensures the record's required permission and delegates to the
 * manager. ConnectorException and CancellationException pass through unchanged; any other failure
 * is logged and rethrown as OperationException.
 */
package unnamed

import java.util.concurrent.CancellationException

internal class RecordMutationFunction(
    private val mode: RecordWriteMode,
    private val record: RecordDto,
    private val connector: UnnamedSportHealthPluginContext,
) {
    /**
     * Only WRITE yields a value, the string returned by writeDynamic; UPDATE always yields null,
     * so an update's success shows only as the absence of an exception.
     */
    suspend operator fun invoke(): String? =
        when (mode) {
            RecordWriteMode.WRITE -> write()
            RecordWriteMode.UPDATE -> {
                update()
                null
            }
        }

    private suspend fun write(): String {
        val operation = "write_record"
        PluginEventLogger.debug(
            "HealthConnectorClient",
            "Writing Health Connect record",
            operation,
            mapOf("data_type" to record.dataTypeName),
        )
        return try {
            // This throw happens inside the try, so it goes through the catch clauses below like
            // any failure raised later in the block.
            val manager = connector.findRecordManager(record.dataTypeName)
                ?: throw RecordException("No handler found for type ${record.dataTypeName}")
            when (manager) {
                is WriteRecordManager -> {
                    // The permission is checked only after the manager is known to support
                    // writing, so an unsupported type fails without a permission check.
                    connector.ensurePermission(record.requiredPermission())
                    (manager.writeDynamic(record)).also {
                        PluginEventLogger.info(
                            "HealthConnectorClient",
                            "Health Connect record written successfully",
                            operation,
                            mapOf("data_type" to record.dataTypeName),
                        )
                        // Returning from inside also exits write directly with the manager's
                        // string, after the success log.
                        return it
                    }
                }
                else ->
                    throw RecordException("Type ${record.dataTypeName} does not support writing")
            }
        } catch (e: ConnectorException) {
            // This clause must stay above catch (e: Exception), or connector errors would be
            // logged and wrapped instead of reaching the caller with their own type.
            throw e
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation intact instead of turning it into an
            // OperationException.
            throw e
        } catch (e: Exception) {
            PluginEventLogger.error(
                "HealthConnectorClient",
                "Unsupported operation exception while $operation",
                operation,
                exception = e,
            )
            // A failure with a null message yields "Failed to write_record: Unknown error"; the
            // original exception is kept as the cause.
            throw OperationException("Failed to $operation: ${e.message ?: "Unknown error"}", e, null)
        }
    }

    private suspend fun update() {
        val operation = "update_record"
        PluginEventLogger.debug(
            "HealthConnectorClient",
            "Updating Health Connect record",
            operation,
            mapOf("data_type" to record.dataTypeName),
        )
        try {
            val manager = connector.findRecordManager(record.dataTypeName)
                ?: throw RecordException("No handler found for type ${record.dataTypeName}")
            when (manager) {
                is UpdateRecordManager -> {
                    // As in write, the permission is ensured only once the manager is confirmed to
                    // handle updates.
                    connector.ensurePermission(record.requiredPermission())
                    manager.updateDynamic(record)
                    PluginEventLogger.info(
                        "HealthConnectorClient",
                        "Health Connect record updated successfully",
                        operation,
                        mapOf("data_type" to record.dataTypeName),
                    )
                }
                else ->
                    throw RecordException("Type ${record.dataTypeName} does not support updates")
            }
        } catch (e: ConnectorException) {
            // This must precede the generic catch so connector errors are not wrapped.
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            PluginEventLogger.error(
                "HealthConnectorClient",
                "Unsupported operation exception while $operation",
                operation,
                exception = e,
            )
            // Wraps any other failure, for example "Failed to update_record: Unknown error" when
            // the message is null.
            throw OperationException("Failed to $operation: ${e.message ?: "Unknown error"}", e, null)
        }
    }
}
