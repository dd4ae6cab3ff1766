// Stand-in for gnu.mapping.Values of the Kawa 1.x API: only what this project calls.
package gnu.mapping;

import gnu.lists.Consumer;

/** Multiple return values; only the empty one, the result of what returns nothing, is made here. */
public final class Values {
    public static final Values empty = new Values();

    private Values() {
    }

    /** Writes a result to the consumer: a single value as itself, no value for the empty one. */
    public static void writeValues(Object value, Consumer out) {
        if (value != empty) {
            out.writeObject(value);
        }
    }
}
