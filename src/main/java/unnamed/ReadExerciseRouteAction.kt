/*
 * Reads one exercise session by id and turns its route into a converted value, a null, or a result
 * obtained after asking for consent. The runtime type of the session's route result picks the
 * branch. Only the consent case calls requestConsent, with the holder and the id. Connector errors
 * and cancellation pass through unchanged, and any other exception is logged and wrapped in an
 * OperationException.
 */
package unnamed

import java.util.concurrent.CancellationException

internal class ReadExerciseRouteAction(
    private val sessionId: String,
    private val connector: UnnamedSportHealthPluginContext,
    private val contextHolder: ContextHolder,
) {
    suspend operator fun invoke(): Any? {
        PluginEventLogger.info("HealthConnectorClient", "Reading exercise route", "read_exercise_route", mapOf("exercise_session_id" to sessionId))
        try {
            // The cast to ExerciseSessionRecord assumes the returned record has that type. A
            // failed cast raises ClassCastException, which the generic catch below logs and wraps.
            val response =
                connector.client.readRecord(ExerciseSessionRecord::class, sessionId)

            // Each branch depends on the runtime type of the session's route result. Data converts
            // its own route. NoData returns null. ConsentRequired asks for consent first.
            return when (val route = (response.record as ExerciseSessionRecord).exerciseRouteResult) {
                is ExerciseRouteResult.Data -> {
                    PluginEventLogger.info("HealthConnectorClient", "Exercise route data retrieved successfully", "read_exercise_route", mapOf("exercise_session_id" to sessionId, "location_count" to route.exerciseRoute.route.size))
                    convertExerciseRoute(route.exerciseRoute)
                }
                is ExerciseRouteResult.NoData -> {
                    PluginEventLogger.info("HealthConnectorClient", "No exercise route data available", "read_exercise_route", mapOf("exercise_session_id" to sessionId))
                    null
                }
                is ExerciseRouteResult.ConsentRequired -> {
                    PluginEventLogger.info("HealthConnectorClient", "Exercise route consent required, launching consent dialog", "read_exercise_route", mapOf("exercise_session_id" to sessionId))
                    // Shows the consent dialog; yields the route once the user agrees, or null if refused.
                    val result =
                        UnnamedSportHealthPluginContext.requestConsent(contextHolder, sessionId)

                    // A null result counts as refusal and ends the call with
                    // ConsentDeniedException. The NoData branch returns null instead.
                    if (result == null) {
                        PluginEventLogger.warning("HealthConnectorClient", "Exercise route consent denied by user", "read_exercise_route", mapOf("exercise_session_id" to sessionId))
                        throw ConsentDeniedException("User denied consent to read exercise route", null)
                    }
                    PluginEventLogger.info("HealthConnectorClient", "Exercise route consent granted, route retrieved", "read_exercise_route", mapOf("exercise_session_id" to sessionId, "location_count" to result.route.size))

                    convertExerciseRoute(result)
                }
                else -> {
                    PluginEventLogger.warning("HealthConnectorClient", "Unknown exercise route result type", "read_exercise_route", mapOf("exercise_session_id" to sessionId))
                    null
                }
            }
        } catch (e: ConnectorException) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val errorMsg = "Unsupported operation exception while read_exercise_route"
            PluginEventLogger.error("HealthConnectorClient", errorMsg, "read_exercise_route", exception = e)
            // A missing message becomes "Unknown error", giving "Failed to read_exercise_route:
            // Unknown error".
            throw OperationException("Failed to read_exercise_route: ${e.message ?: "Unknown error"}", e, null)
        }
    }
}
