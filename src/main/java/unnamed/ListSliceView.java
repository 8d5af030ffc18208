/*
 * Presents a contiguous range of a BaseList without copying it, reading through to the source on
 * every get. The view stores only the source, the start offset and the length.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class ListSliceView extends BaseList implements RandomAccess {
    public final BaseList source;
    public final int offset;
    public final int size;

    public ListSliceView(BaseList list, int i, int i2) {
        super(0);
        this.source = list;
        this.offset = i;
        // The bounds are passed to PermissionHelper.checkRange against the source size before size
        // is set; for example, a source of 10 with i=2 and i2=5 gives size 3, and get(0) then
        // reads source.get(2).
        PermissionHelper.checkRange(i, i2, list.getSize());
        this.size = i2 - i;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final Object get(int i) {
        int i2 = this.size;
        // Indices are checked against this view's size, not the source's, so a view cannot reach
        // past its own end into the source.
        if (i < 0 || i >= i2) {
            throw new IndexOutOfBoundsException(ErrorThrower.concat("index: ", i, ", size: ", i2));
        }
        return this.source.get(this.offset + i);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        PermissionHelper.checkRange(fromIndex, toIndex, this.size);
        // The new view wraps the original source rather than this view, with indices shifted by
        // offset; for example, offset 2 with subList(1, 3) yields source indices 3 to 4, size 2.
        return new ListSliceView(this.source, fromIndex + this.offset, this.offset + toIndex);
    }
}
