package unnamed;

import java.util.List;

public abstract class MessageReaders {
    // The nine fields that the codec writes for byte 163, in order.
    public static Message163 readMessage163(List list) {
        return new Message163(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6), list.get(7), list.get(8));
    }

    // The seven fields that the codec writes for byte 177, in order.
    public static Message177 readMessage177(List list) {
        return new Message177(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6));
    }

    // The seven fields that the codec writes for byte 188, in order.
    public static Message188 readMessage188(List list) {
        return new Message188(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6));
    }

    // The seven fields that the codec writes for byte 190, in order.
    public static Message190 readMessage190(List list) {
        return new Message190(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6));
    }

    // The nine fields that the codec writes for byte 201, in order.
    public static Message201 readMessage201(List list) {
        return new Message201(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6), list.get(7), list.get(8));
    }

    // The seven fields that the codec writes for byte 204, in order.
    public static Message204 readMessage204(List list) {
        return new Message204(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6));
    }

    // The eight fields that the codec writes for byte 234, in order.
    public static Message234 readMessage234(List list) {
        return new Message234(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6), list.get(7));
    }
}
