/*
 * Runs one of two Health Connect permission tasks chosen by an integer kind: listing the granted
 * permissions or revoking all of them. Each task logs a debug start, calls the connector, logs
 * success, and logs then wraps any unexpected exception in an OperationException.
 * ConnectorException and CancellationException pass through unchanged.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

internal class PermissionOperation(private val kind: Int, private val connector: UnnamedSportHealthPluginContext) {

    suspend fun run(): Any? {
        when (kind) {
            // Only kind 0 runs the query; every other value, negative ones included, revokes
            // everything, and run then returns Unit.
            0 -> return getGrantedPermissions()
            else -> return revokeAllPermissions()
        }
    }

    private suspend fun getGrantedPermissions(): List<String> {
        val op = "get_granted_permissions"

        PluginEventLogger.debug(
            "HealthConnectorClient",
            "Getting granted Health Connect permissions",
            operation = op
        )

        try {
            // The permission query runs on the connector's own dispatcher
            val perms = withContext(connector.dispatcher) {
                // The controller's result is turned into a List, whose size is logged below as
                // permission_count.
                connector.permissionController.getGrantedPermissions().toList()
            }
            PluginEventLogger.info(
                "HealthConnectorClient", "Granted permissions retrieved successfully",
                operation = op,
                context = mapOf("permission_count" to perms.size)
            )
            return perms
        } catch (e: ConnectorException) {
            throw e
        } catch (e: CancellationException) {
            // Rethrown before the generic catch so coroutine cancellation propagates instead of
            // being wrapped as an operation failure.
            throw e
        } catch (e: java.lang.Exception) {
            PluginEventLogger.error(
                "HealthConnectorClient",
                "Unsupported operation exception while $op",
                operation = op,
                exception = e
            )
            // A null exception message becomes "Unknown error", and the original exception is kept
            // as the cause.
            throw OperationException("Failed to $op: ${e.message ?: "Unknown error"}", e, null)
        }
    }

    private suspend fun revokeAllPermissions() {
        val op = "revoke_all_permissions"

        PluginEventLogger.debug(
            "HealthConnectorClient",
            "Revoking all Health Connect permissions",
            operation = op
        )

        try {
            // Unlike the query above, this call is not moved to the connector's dispatcher and
            // runs in the caller's context.
            connector.revokeAllPermissions()
            PluginEventLogger.info(
                "HealthConnectorClient",
                "All Health Connect permissions revoked successfully",
                operation = op
            )
        } catch (e: ConnectorException) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: java.lang.Exception) {
            PluginEventLogger.error(
                "HealthConnectorClient",
                "Unsupported operation exception while $op",
                operation = op,
                exception = e
            )
            throw OperationException("Failed to $op: ${e.message ?: "Unknown error"}", e, null)
        }
    }
}
