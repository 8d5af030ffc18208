package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public abstract class RecordMapper {
    // The platform's record class of the same name.
    public static Class<? extends android.health.connect.datatypes.Record> toPlatformClass(KClass<?> type) {
        try {
            return Class.forName("android.health.connect.datatypes." + JvmClassMappingKt.getJavaClass(type).getSimpleName())
                    .asSubclass(android.health.connect.datatypes.Record.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("No platform record for " + type, e);
        }
    }

    // Kotlin's listOf: a one-element list.
    public static <T> List<T> listOf(T item) {
        return CollectionsKt.listOf(item);
    }

    // The seven fields that the codec writes for byte 173, in order.
    public static Message173 readMessage173(List list) {
        return new Message173(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6));
    }

    // The seven fields that the codec writes for byte 175, in order.
    public static Message175 readMessage175(List list) {
        return new Message175(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6));
    }

    // The seven fields that the codec writes for byte 193, in order.
    public static Message193 readMessage193(List list) {
        return new Message193(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6));
    }

    // The seven fields that the codec writes for byte 197, in order.
    public static Message197 readMessage197(List list) {
        return new Message197(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6));
    }

    // The nine fields that the codec writes for byte 199, in order.
    public static Message199 readMessage199(List list) {
        return new Message199(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6), list.get(7), list.get(8));
    }

    // The eleven fields that the codec writes for byte 207, in order.
    public static Message207 readMessage207(List list) {
        return new Message207(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6), list.get(7), list.get(8), list.get(9), list.get(10));
    }

    // The nine fields that the codec writes for byte 209, in order.
    public static Message209 readMessage209(List list) {
        return new Message209(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6), list.get(7), list.get(8));
    }
}
