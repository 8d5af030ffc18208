package unnamed

// A failure reported to the Flutter side as it is; errorCode, where given, tells its kind.
open class ConnectorException(message: String, cause: Throwable? = null, val errorCode: Int? = null) : Exception(message, cause)

class OperationException(message: String, cause: Throwable?, errorCode: Int?) : ConnectorException(message, cause, errorCode)

// No activity to show a Health Connect screen from, or no screen to show.
class ActivityUnavailableException(message: String, cause: Throwable? = null, errorCode: Int? = null) : ConnectorException(message, cause, errorCode)

typealias HealthConnectorException = ActivityUnavailableException

class ConsentDeniedException(message: String, cause: Throwable?) : ConnectorException(message, cause)

class SyncArgumentException(message: String, cause: Throwable?, errorCode: Int?) : ConnectorException(message, cause, errorCode)

// A data type or record that no handler serves as asked.
class RecordException(message: String) : Exception(message)

// An error as the Flutter side receives it: code, message and details.
class FlutterError(@JvmField val code: String, @JvmField val errorMessage: String?, @JvmField val details: Any?) : Throwable(errorMessage)

// The exception's class name is the code and its error code the details.
fun toPlatformError(e: ConnectorException) = FlutterError(e.javaClass.simpleName, e.message, e.errorCode)
