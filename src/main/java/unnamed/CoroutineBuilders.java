package unnamed;

import java.util.Objects;

public abstract class CoroutineBuilders {
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static int hashCodeOf(Object value) {
        return Objects.hashCode(value);
    }
}
