/*
 * Presents the keys of an IndexedArrayMap as a java.util.Set view without copying them. Reads,
 * removals and clear go straight to the backing map, so changes made through the view or the map
 * show up in both. Adding is refused. Bulk checks and removals delegate to the map's
 * containsAllKeys, removeAllKeys and retainAllKeys, while hashCode and both toArray methods walk
 * the map by index through keyAt.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySet implements Set {

    /**
     * Backing map shared with its owner; every method reads or changes it directly, and size comes
     * from its size field.
     */
    public final IndexedArrayMap map;

    public MapKeySet(IndexedArrayMap map) {
        this.map = map;
    }

    /**
     * A key cannot enter the map without a value, so add and addAll always throw
     * UnsupportedOperationException.
     */
    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.map.containsAllKeys(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        IndexedArrayMap backingMap = this.map;
        if (this == obj) {
            return true;
        }
        // Set equality is by membership: equal sizes plus every element of obj being a key means
        // the same set. If that check throws NullPointerException or ClassCastException, the sets
        // count as unequal.
        if (obj instanceof Set) {
            try {
                Set set = (Set) obj;
                return backingMap.size == set.size() && backingMap.containsAllKeys(set);
            } catch (NullPointerException | ClassCastException ignored) {
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        IndexedMapBase backingMap = this.map;
        int count = backingMap.size;
        int hash = 0;
        // Sums key hashes, with null counting as 0, so equal key sets agree whatever their order;
        // for example, hashes 3 and 5 give 8.
        int last = count - 1;
        for (int index = last; index >= 0; index--) {
            Object key = backingMap.keyAt(index);
            hash += key == null ? 0 : key.hashCode();
        }
        return hash;
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new ArrayMapIterator(this.map, 0);
    }

    @Override
    public final boolean remove(Object obj) {
        IndexedMapBase backingMap = this.map;
        int index = backingMap.indexOfKey(obj);
        if (index < 0) {
            return false;
        }
        backingMap.removeAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return this.map.removeAllKeys(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        return this.map.retainAllKeys(collection);
    }

    @Override
    public final int size() {
        return this.map.size;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        IndexedMapBase backingMap = this.map;
        int count = backingMap.size;
        Object[] result = array;
        // A too-small array is replaced by a new one of the same component type and exact size.
        // When the given array has spare room, the slot just after the last key is set to null, as
        // the Collection.toArray contract requires.
        if (result.length < count) {
            result = (Object[]) Array.newInstance(result.getClass().getComponentType(), count);
        }
        for (int i = 0; i < count; i++) {
            result[i] = backingMap.keyAt(i);
        }
        if (result.length > count) {
            result[count] = null;
        }
        return result;
    }

    @Override
    public final Object[] toArray() {
        IndexedMapBase backingMap = this.map;
        Object[] result = new Object[backingMap.size];
        for (int i = 0; i < result.length; i++) {
            result[i] = backingMap.keyAt(i);
        }
        return result;
    }
}
