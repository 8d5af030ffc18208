package unnamed;

import java.util.List;

public abstract class AtomicHelper {
    // The seven fields that the codec writes for byte 174, in order.
    public static Message174 readMessage174(List list) {
        return new Message174(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6));
    }

    // The seven fields that the codec writes for byte 186, in order.
    public static Message186 readMessage186(List list) {
        return new Message186(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6));
    }

    // The seven fields that the codec writes for byte 195, in order.
    public static Message195 readMessage195(List list) {
        return new Message195(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6));
    }
}
