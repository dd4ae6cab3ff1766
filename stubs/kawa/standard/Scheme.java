// Stand-in for kawa.standard.Scheme of the Kawa 1.x API: only what this project calls.
package kawa.standard;

import gnu.expr.Language;
import gnu.lists.LList;
import gnu.mapping.Procedure;
import gnu.math.Numeric;

import java.util.Arrays;

/** The Scheme language and its application and comparison procedures. */
public class Scheme extends Language {
    private static final Scheme instance = new Scheme();

    /** (f arg ...): calls its first argument with the others. */
    public static final Procedure applyToArgs = new Procedure() {
        @Override
        public Object applyN(Object[] args) throws Throwable {
            return ((Procedure) args[0]).applyN(Arrays.copyOfRange(args, 1, args.length));
        }
    };

    /** (apply f arg ... list): calls f with the single arguments, then the list's elements. */
    public static final Procedure apply = new Procedure() {
        @Override
        public Object applyN(Object[] args) throws Throwable {
            int single = args.length - 2;
            Object[] spread = ((LList) args[args.length - 1]).toArray();
            Object[] all = Arrays.copyOfRange(args, 1, 1 + single + spread.length);
            System.arraycopy(spread, 0, all, single, spread.length);
            return ((Procedure) args[0]).applyN(all);
        }
    };

    public static final Procedure numLss = comparison(-1);
    public static final Procedure numGrt = comparison(1);

    public static Scheme getInstance() {
        return instance;
    }

    /** The procedure that is true when each number compares to the next with the given sign. */
    private static Procedure comparison(int sign) {
        return new Procedure() {
            @Override
            public Object applyN(Object[] args) {
                for (int i = 1; i < args.length; i++) {
                    if (Numeric.asNumeric(args[i - 1]).compare(args[i]) != sign) {
                        return Boolean.FALSE;
                    }
                }
                return Boolean.TRUE;
            }
        };
    }
}
