// Stand-in for gnu.lists.Consumer of the Kawa 1.x API: only what this project calls.
package gnu.lists;

/** Where values are written. */
public interface Consumer {
    void writeObject(Object value);
}
