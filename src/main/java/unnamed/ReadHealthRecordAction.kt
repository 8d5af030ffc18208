package unnamed

import java.util.concurrent.CancellationException

/**
 * Reads one record by id and wraps it through recordConverter. Every failure except
 * ConnectorException and cancellation becomes an OperationException.
 */
internal class ReadHealthRecordAction(private val request: ReadRecordRequest, private val client: PluginContext) {
    suspend operator fun invoke(): ChangesRequest {
        logInfo("HealthConnectorClient", "Reading Health Connect record", "read_record", mapOf("data_type" to request.dataType))
        try {
            val manager = (client.handlerRegistry as StateMachine).findHandler(request.dataType)
                ?: throw RecordException("No handler found for type ${request.dataType}")

            // Only a ReadSingleRecordManager can read records. Any other registered handler is
            // rejected even though one exists.
            val record = when (manager) {
                is ReadSingleRecordManager -> manager.read(request.recordId)
                else -> throw RecordException("Type ${request.dataType} does not support reading")
            }

            logSuccess("HealthConnectorClient", "Health Connect record read successfully", "read_record", mapOf("data_type" to request.dataType))
            return (client.recordConverter as StateMachine).wrapRecord(record)
        } catch (e: ConnectorException) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logError("HealthConnectorClient", "Unsupported operation exception while read_record", "read_record", exception = e)
            throw OperationException("Failed to read_record: ${e.message ?: "Unknown error"}", e, null)
        }
    }
}
