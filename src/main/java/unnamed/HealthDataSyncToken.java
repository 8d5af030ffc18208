/*
 * Value object for a sync token string, the data types it covers and its creation time in
 * milliseconds. The constructor rejects a null token or list with NullPointerException.
 */
package unnamed;

import java.util.List;

public final class HealthDataSyncToken {
    public final String token;
    public final List dataTypes;
    public final long createdAtMillis;

    public HealthDataSyncToken(String str, List list, long j) {
        str.getClass();
        list.getClass();
        this.token = str;
        this.dataTypes = list;
        this.createdAtMillis = j;
    }

    public final boolean equals(Object obj) {
        // Requires exactly this class, so a subclass instance never compares equal; a reference to
        // the same object returns true without comparing fields.
        if (obj != null && obj.getClass().equals(HealthDataSyncToken.class)) {
            if (this != obj) {
                HealthDataSyncToken healthDataSyncToken = (HealthDataSyncToken) obj;
                // All three fields must match through CoroutineBuilders.areEqual; any single
                // difference returns false.
                if (!CoroutineBuilders.areEqual(this.token, healthDataSyncToken.token) || !CoroutineBuilders.areEqual(this.dataTypes, healthDataSyncToken.dataTypes) || !CoroutineBuilders.areEqual(this.createdAtMillis, healthDataSyncToken.createdAtMillis)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Starts from the class's hash times 31 and folds in token, then dataTypes and
        // createdAtMillis, each step multiplying by 31. These are the same three fields that
        // equals compares, so equal tokens hash alike.
        int g = ErrorThrower.combineHash(this.token, HealthDataSyncToken.class.hashCode() * 31, 31);
        int j = (CoroutineBuilders.hashCodeOf(this.dataTypes) + g) * 31;
        return CoroutineBuilders.hashCodeOf(this.createdAtMillis) + j;
    }

    public final String toString() {
        return "HealthDataSyncTokenDto(token=" + this.token + ", dataTypes=" + this.dataTypes + ", createdAtMillis=" + this.createdAtMillis + ")";
    }
}
