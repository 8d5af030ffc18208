/*
 * Reads one page of records for a data type within a time window and returns the next page token
 * paired with the converted records. The manager lookup and type check are the same as in the
 * single-record read. The manager returns a pair: the first element holds the records and the
 * second holds the token. Errors follow the same pass-through and wrap rules.
 */
package unnamed

import java.time.Instant
import java.util.concurrent.CancellationException

internal class ReadHealthRecordsPageAction(private val request: PageRequest, private val connector: UnnamedSportHealthPluginContext) {
    suspend operator fun invoke(): ReadRecordsPage {
        // Only whether a page token is present is logged, not the token itself.
        PluginEventLogger.info("HealthConnectorClient", "Reading Health Connect records", "read_records", mapOf("data_type" to request.dataType, "page_size" to request.pageSize, "has_page_token" to (request.pageToken != null)))
        try {
            val manager = connector.findRecordManager(request.dataType)
                ?: throw RecordException("No handler found for type ${request.dataType}")

            // Start and end are epoch milliseconds turned into Instants, and the page size is
            // narrowed with toInt. Package names are mapped to DataOrigin and collected into a
            // set, so duplicates collapse and an empty list gives an empty set.
            val result = when (manager) {
                is ReadSingleRecordManager -> manager.readRecords(
                    Instant.ofEpochMilli(request.startTimeMillis),
                    Instant.ofEpochMilli(request.endTimeMillis),
                    request.pageSize.toInt(),
                    request.pageToken,
                    request.dataOriginPackageNames.map { DataOrigin(it) }.toSet(),
                    request.sortOrder,
                )
                else -> throw RecordException("Type ${request.dataType} does not support reading")
            }

            PluginEventLogger.info("HealthConnectorClient", "Health Connect records read successfully", "read_records", mapOf("data_type" to request.dataType, "page_size" to request.pageSize, "has_page_token" to (request.pageToken != null), "record_count" to result.first.size))
            // ReadRecordsPage takes the token first, then the records as converted by the
            // connector.
            return ReadRecordsPage(result.second, connector.convertRecords(result.first))
        } catch (e: ConnectorException) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            PluginEventLogger.error("HealthConnectorClient", "Unsupported operation exception while read_records", "read_records", exception = e)
            throw OperationException("Failed to read_records: ${e.message ?: "Unknown error"}", e, null)
        }
    }
}
