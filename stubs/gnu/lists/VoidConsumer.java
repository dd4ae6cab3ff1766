// Stand-in for gnu.lists.VoidConsumer of the Kawa 1.x API: only what this project calls.
package gnu.lists;

/** A consumer that discards what it is given. */
public class VoidConsumer implements Consumer {
    public static final VoidConsumer instance = new VoidConsumer();

    @Override
    public void writeObject(Object value) {
    }
}
