// Stand-in for gnu.lists.LList of the Kawa 1.x API: only what this project calls.
package gnu.lists;

import java.util.ArrayList;
import java.util.List;

/** A linked list: Empty, or a chain of Pairs ending in Empty. */
public class LList {
    public static final LList Empty = new LList();

    LList() {
    }

    public static LList list2(Object first, Object second) {
        return new Pair(first, new Pair(second, Empty));
    }

    public static LList list4(Object first, Object second, Object third, Object fourth) {
        return new Pair(first, new Pair(second, new Pair(third, new Pair(fourth, Empty))));
    }

    /** The elements of the array from offset on, as a list. */
    public static LList makeList(Object[] items, int offset) {
        LList list = Empty;
        for (int i = items.length - 1; i >= offset; i--) {
            list = new Pair(items[i], list);
        }
        return list;
    }

    /** Reverses the list by turning its pairs around, and returns the new head. */
    public static LList reverseInPlace(Object list) {
        LList reversed = Empty;
        while (list != Empty) {
            Pair pair = (Pair) list;
            list = pair.cdr;
            pair.cdr = reversed;
            reversed = pair;
        }
        return reversed;
    }

    public Object[] toArray() {
        List<Object> items = new ArrayList<>();
        for (Object rest = this; rest != Empty; rest = ((Pair) rest).cdr) {
            items.add(((Pair) rest).car);
        }
        return items.toArray();
    }
}
