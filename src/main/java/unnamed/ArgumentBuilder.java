package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ArgumentBuilder {
    // Kotlin's listOf: a fixed-size list of the items, in order.
    public static <T> List<T> listOf(T[] items) {
        return CollectionsKt.listOf(items);
    }
}
