package unnamed;

// Only the member that AggregationHandler calls; the web-view handler is out of the build.
public abstract class ApiHandler {
    public static void throwIllegalState(String message) {
        HealthDataMessageHelper.throwIllegalState(message);
    }
}
