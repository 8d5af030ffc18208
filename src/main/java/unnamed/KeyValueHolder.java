/*
 * Holds a non-null key and value; the constructor takes value first.
 */
package unnamed;

public final class KeyValueHolder {
    public final Key key;
    public final Value value;

    public KeyValueHolder(Value value, Key key) {
        key.getClass();
        value.getClass();
        this.key = key;
        this.value = value;
    }
}
