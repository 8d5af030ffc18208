/*
 * Looks up a record manager for the request's data type, reads the record with the request's id
 * through it, and returns the record as wrapped by the connector. Log lines come before the lookup
 * and after a successful read.
 */
package unnamed

import java.util.concurrent.CancellationException

/**
 * Reads one record by id and wraps it through the context. Every failure except
 * ConnectorException and cancellation becomes an OperationException.
 */
internal class ReadHealthRecordAction(private val request: ReadRecordRequest, private val connector: UnnamedSportHealthPluginContext) {
    suspend operator fun invoke(): RecordDto {
        PluginEventLogger.info("HealthConnectorClient", "Reading Health Connect record", "read_record", mapOf("data_type" to request.dataType))
        try {
            // A missing manager and a manager without single-record reading both raise
            // RecordException inside the try, so it reaches the catch clauses below like any other
            // failure.
            val manager = connector.findRecordManager(request.dataType)
                ?: throw RecordException("No handler found for type ${request.dataType}")

            val record = when (manager) {
                is ReadSingleRecordManager -> manager.read(request.recordId)
                else -> throw RecordException("Type ${request.dataType} does not support reading")
            }

            PluginEventLogger.info("HealthConnectorClient", "Health Connect record read successfully", "read_record", mapOf("data_type" to request.dataType))
            return connector.wrapRecord(record)
        } catch (e: ConnectorException) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The log keeps the original exception, and the thrown message embeds its text, as in
            // "Failed to read_record: <message>".
            PluginEventLogger.error("HealthConnectorClient", "Unsupported operation exception while read_record", "read_record", exception = e)
            throw OperationException("Failed to read_record: ${e.message ?: "Unknown error"}", e, null)
        }
    }
}
