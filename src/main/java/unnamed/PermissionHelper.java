package unnamed;

import java.util.List;

public abstract class PermissionHelper {
    // No kept file shows what a permission request is handed to; nothing in this app makes one.
    public static Object handle(PermissionRequest request) {
        throw new UnsupportedOperationException("No handler for " + request);
    }

    // Checks a [from, to) range against a list of the given size.
    public static void checkRange(int from, int to, int size) {
        if (from < 0 || to > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + from + ", toIndex: " + to + ", size: " + size);
        }
        if (from > to) {
            throw new IllegalArgumentException("fromIndex: " + from + " > toIndex: " + to);
        }
    }

    // The eight fields that the codec writes for byte 179, in order.
    public static BloodPressureRecordDto readBloodPressureRecordDto(List list) {
        return new BloodPressureRecordDto(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6), list.get(7));
    }
}
