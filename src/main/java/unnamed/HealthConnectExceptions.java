/*
 * Static accessors for a HealthConnectException's error code and message, plus checkRequest, whose
 * cast throws ClassCastException when a non-null value is not a ChangeLogsRequest.
 */
package unnamed;

import android.health.connect.HealthConnectException;
import android.health.connect.changelog.ChangeLogsRequest;

public abstract class HealthConnectExceptions {
    public static int getErrorCode(HealthConnectException exception) {
        return exception.getErrorCode();
    }

    public static String getExceptionMessage(HealthConnectException e) {
        return e.getMessage();
    }
    public static void checkRequest(Object value) {
        ChangeLogsRequest request = (ChangeLogsRequest) value;
    }
}
