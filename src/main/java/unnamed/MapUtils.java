/*
 * Helpers that build Maps from Kotlin Pairs and size their capacity. Multi-entry results are
 * LinkedHashMaps, so iteration follows the order of the input, and a later pair with a repeated
 * key overwrites the earlier value. The array and list builders return the shared empty map for no
 * pairs and an immutable singleton map for one pair.
 */
package unnamed;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public abstract class MapUtils extends PermissionHelper {
    public static Object getValue(Map map, Object obj) {
        Object obj2 = map.get(obj);
        // containsKey is consulted only when get returns null, so a key mapped to null returns
        // null instead of throwing.
        if (obj2 == null && !map.containsKey(obj)) {
            throw new NoSuchElementException("Key " + obj + " is missing in the map.");
        }
        return obj2;
    }

    // Initial capacity that holds the given number of entries at a load factor of 0.75.
    public static int mapCapacity(int i) {
        if (i < 0) {
            // A negative count is returned unchanged, and a LinkedHashMap built with it throws
            // IllegalArgumentException.
            return i;
        }
        if (i < 3) {
            // For example, 2 gives 3.
            return i + 1;
        }
        if (i < 1073741824) {
            // For example, 12 gives 12 / 0.75 + 1 = 17; from 2^30 upward the result is clamped to
            // Integer.MAX_VALUE.
            return (int) ((i / 0.75f) + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    public static Map mapOf(Pair... pairs) {
        if (pairs.length <= 0) {
            // No pairs returns the shared empty map and allocates nothing.
            return MapsKt.emptyMap();
        }
        // Unlike mapOfArray, a single pair still produces a mutable LinkedHashMap here.
        LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity(pairs.length));
        putPairs(linkedHashMap, pairs);
        return linkedHashMap;
    }

    public static LinkedHashMap plusMap(Map map, Map map2) {
        // Entries of map2 replace equal keys from map, but a replaced key keeps its original
        // position; {a=1} plus {a=2} gives {a=2}.
        LinkedHashMap linkedHashMap = new LinkedHashMap(map);
        linkedHashMap.putAll(map2);
        return linkedHashMap;
    }

    public static final void putPairs(HashMap hashMap, Pair[] pairs) {
        for (Pair pair : pairs) {
            hashMap.put(pair.getFirst(), pair.getSecond());
        }
    }

    public static Map toMap(ArrayList arrayList) {
        int size = arrayList.size();
        if (size != 0) {
            if (size != 1) {
                LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity(arrayList.size()));
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    // Each element is cast to Pair, so any other element type throws
                    // ClassCastException.
                    Pair pair = (Pair) it.next();
                    linkedHashMap.put(pair.getFirst(), pair.getSecond());
                }
                return linkedHashMap;
            }
            Pair pair = (Pair) arrayList.get(0);
            // The singleton map is immutable, so callers that try to add to it get
            // UnsupportedOperationException.
            Map singletonMap = Collections.singletonMap(pair.getFirst(), pair.getSecond());
            return singletonMap;
        }
        return MapsKt.emptyMap();
    }

    public static Map mapOfArray(Pair[] pairArr) {
        int length = pairArr.length;
        if (length != 0) {
            if (length != 1) {
                LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity(pairArr.length));
                putPairs(linkedHashMap, pairArr);
                return linkedHashMap;
            }
            Pair pair = pairArr[0];
            Map singletonMap = Collections.singletonMap(pair.getFirst(), pair.getSecond());
            return singletonMap;
        }
        return MapsKt.emptyMap();
    }
}
