/*
 * Fetches changes for a list of data types, starting from an optional sync token. It runs
 * connector.synchronize on the connector's dispatcher and logs the upserted, deleted and has-more
 * figures. It then returns the response with its records converted by the connector. Error
 * handling matches the record write path: connector and cancellation errors propagate, and
 * anything else is logged and wrapped.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

internal class SynchronizeChangesFunction(
    private val dataTypes: List<HealthDataType>,
    private val token: HealthDataSyncToken?,
    private val connector: UnnamedSportHealthPluginContext,
) {
    suspend operator fun invoke(): ChangesResponse {
        val operation = "synchronize"
        PluginEventLogger.debug(
            "HealthConnectorClient",
            "Synchronizing Health Connect data",
            operation,
            mapOf(
                "data_type_count" to dataTypes.size,
                "has_sync_token" to (token != null),
            ),
        )
        return try {
            // withContext runs the call on connector.dispatcher and resumes in the caller's
            // context with its result; cancelling the caller cancels this call too.
            val response = withContext(connector.dispatcher) {
                // A null token is passed through as is; the logs record it as has_sync_token
                // false.
                connector.synchronize(dataTypes, token)
            }
            PluginEventLogger.info(
                "HealthConnectorClient",
                "Health Connect data synchronized successfully",
                operation,
                mapOf(
                    "data_type_count" to dataTypes.size,
                    "has_sync_token" to (token != null),
                    "upserted_count" to response.records.size,
                    "deleted_count" to response.deletedIds.size,
                    "has_more" to response.hasMore,
                ),
            )
            // The success log counts the raw registry records; the caller gets them only after
            // connector.convertRecords converts them.
            response.copy(records = connector.convertRecords(response.records))
        } catch (e: ConnectorException) {
            // This must stay before the generic catch so connector errors keep their type.
            throw e
        } catch (e: CancellationException) {
            // Rethrown so that cancellation is not reported as a failed synchronization.
            throw e
        } catch (e: Exception) {
            PluginEventLogger.error(
                "HealthConnectorClient",
                "Unsupported operation exception while $operation",
                operation,
                exception = e,
            )
            // A null message gives "Failed to synchronize: Unknown error", with the original
            // exception kept as the cause.
            throw OperationException("Failed to $operation: ${e.message ?: "Unknown error"}", e, null)
        }
    }
}
