/*
 * Array-backed random-access list of objects. Every mutator first calls ensureIsMutable, so an
 * instance built with mutable set to false, such as the shared EMPTY list, rejects changes.
 * Elements occupy the first size slots of elements. Appending or inserting into a full array grows
 * it to the length ErrorThrower.scaledCapacity computes, remove shifts the tail left, and every
 * successful change bumps modCount. withCapacity returns a mutable copy with a chosen backing
 * length.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList extends MutabilityAwareList implements RandomAccess {
    public static final Object[] EMPTY_ELEMENTS;
    public static final ObjectArrayList EMPTY;
    public Object[] elements;
    public int size;

    static {
        Object[] emptyArray = new Object[0];
        EMPTY_ELEMENTS = emptyArray;
        // EMPTY wraps the shared zero-length array and is created immutable.
        EMPTY = new ObjectArrayList(emptyArray, 0, false);
    }

    public ObjectArrayList(Object[] elements, int size, boolean mutable) {
        this.isMutable = mutable;
        this.elements = elements;
        this.size = size;
    }

    @Override
    public final CapacityCopyableList withCapacity(int minCapacity) {
        // Asking for less capacity than size throws. A capacity of zero reuses EMPTY_ELEMENTS
        // instead of allocating, and the resulting copy is always mutable, whatever this list's
        // flag.
        if (minCapacity < this.size) {
            throw new IllegalArgumentException();
        }
        return new ObjectArrayList(minCapacity == 0 ? EMPTY_ELEMENTS : Arrays.copyOf(this.elements, minCapacity), this.size, true);
    }

    @Override
    public final void add(int index, Object obj) {
        ensureIsMutable();
        // Insertion accepts index == size, which appends; checkIndex, used by get, set and remove,
        // requires index < size.
        if (index < 0 || index > this.size) {
            throw new IndexOutOfBoundsException(ErrorThrower.surround(index, "Index:", ", Size:").append(this.size).toString());
        }
        Object[] current = this.elements;
        // With spare room the tail shifts right in place; for example, size 3 and index 1 moves
        // slots 1..2 to 2..3. When the array is full, a larger one is filled around a gap at
        // index.
        if (this.size < current.length) {
            System.arraycopy(current, index, current, index + 1, this.size - index);
        } else {
            Object[] grown = new Object[ErrorThrower.scaledCapacity(current.length, 3, 2, 1, 10)];
            System.arraycopy(this.elements, 0, grown, 0, index);
            System.arraycopy(this.elements, index, grown, index + 1, this.size - index);
            this.elements = grown;
        }
        this.elements[index] = obj;
        this.size++;
        this.modCount++;
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(ErrorThrower.surround(i, "Index:", ", Size:").append(this.size).toString());
        }
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return this.elements[index];
    }

    @Override
    public final Object remove(int index) {
        ensureIsMutable();
        checkIndex(index);
        Object[] current = this.elements;
        Object obj = current[index];
        int count = this.size;
        // Removing the last element needs no shift; otherwise the count - index - 1 elements after
        // index slide left one slot.
        if (index < count - 1) {
            System.arraycopy(current, index + 1, current, index, (count - index) - 1);
        }
        this.size--;
        this.modCount++;
        return obj;
    }

    @Override
    public final Object set(int index, Object obj) {
        ensureIsMutable();
        checkIndex(index);
        Object[] current = this.elements;
        Object previous = current[index];
        current[index] = obj;
        this.modCount++;
        return previous;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean add(Object obj) {
        ensureIsMutable();
        int count = this.size;
        Object[] current = this.elements;
        if (count == current.length) {
            this.elements = Arrays.copyOf(current, ErrorThrower.scaledCapacity(current.length, 3, 2, 1, 10));
        }
        Object[] target = this.elements;
        int position = this.size;
        this.size = position + 1;
        target[position] = obj;
        this.modCount++;
        return true;
    }
}
