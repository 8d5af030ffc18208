package unnamed

/**
 * actionKind 0 returns the granted permissions. Any other value revokes all permissions and
 * returns Unit.
 */
internal class PermissionsAction(private val clientProvider: ActivityContextHolder, private val actionKind: Int) {
    suspend operator fun invoke(): Any? = when (actionKind) {
        0 -> {
            logInfo("HealthConnectorHCAndroidPlugin", "Getting granted permissions...", "get_granted_permissions")
            val client = clientProvider.requirePluginContext()
            nd0.d0(ac.g) {
                client.getGrantedPermissions()
            }.also {
                logSuccess("HealthConnectorHCAndroidPlugin", "Got granted permissions.", "get_granted_permissions")
            }
        }
        else -> {
            logInfo("HealthConnectorHCAndroidPlugin", "Revoking all permissions...", "revoke_all_permissions")
            val client = clientProvider.requirePluginContext()
            nd0.d0(ac.g) {
                client.revokePermissions()
            }
            // The success log comes only after the revoke call has returned.
            logSuccess("HealthConnectorHCAndroidPlugin", "Revoked all permissions.", "revoke_all_permissions")
            Unit
        }
    }

}
