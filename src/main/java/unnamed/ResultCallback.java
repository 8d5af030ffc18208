/*
 * A callback with one method for a successful result and one for an error, which carries a string
 * and an object.
 */
package unnamed;

public interface ResultCallback {
    void onError(String str, Object obj);

    void success(Object obj);
}
