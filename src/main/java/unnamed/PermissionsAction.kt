/*
 * Runs one of two permission operations chosen by an integer kind: kind 0 reads the granted
 * permissions and returns them, and every other kind revokes permissions and returns Unit. Both
 * paths log before and after, get the client from the holder, and run the client call on the IO
 * dispatcher.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PermissionsAction(private val clientProvider: ActivityContextHolder, private val actionKind: Int) {
    /**
     * Any value other than 0, such as 1 or -1, falls to the revoke branch, so the caller gets a
     * different result type depending on the kind.
     */
    suspend operator fun invoke(): Any? = when (actionKind) {
        0 -> {
            PluginEventLogger.info("HealthConnectorHCAndroidPlugin", "Getting granted permissions...", "get_granted_permissions")
            val client = clientProvider.requirePluginContext()
            withContext(Dispatchers.IO) {
                client.getGrantedPermissions()
            }.also {
                PluginEventLogger.info("HealthConnectorHCAndroidPlugin", "Got granted permissions.", "get_granted_permissions")
            }
        }
        else -> {
            PluginEventLogger.info("HealthConnectorHCAndroidPlugin", "Revoking all permissions...", "revoke_all_permissions")
            val client = clientProvider.requirePluginContext()
            withContext(Dispatchers.IO) {
                client.revokePermissions()
            }
            PluginEventLogger.info("HealthConnectorHCAndroidPlugin", "Revoked all permissions.", "revoke_all_permissions")
            Unit
        }
    }

}
