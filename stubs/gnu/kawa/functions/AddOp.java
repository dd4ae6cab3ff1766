// Stand-in for gnu.kawa.functions.AddOp of the Kawa 1.x API: only what this project calls.
package gnu.kawa.functions;

import gnu.mapping.Procedure;
import gnu.math.IntNum;
import gnu.math.Numeric;

/** Scheme's + and -. */
public class AddOp {
    public static final Procedure $Pl = new Procedure() {
        @Override
        public Object applyN(Object[] args) {
            Numeric sum = IntNum.make(0);
            for (Object arg : args) {
                sum = sum.add(arg);
            }
            return sum;
        }
    };

    /** (- x) negates; (- x y ...) subtracts the others from the first. */
    public static final Procedure $Mn = new Procedure() {
        @Override
        public Object applyN(Object[] args) {
            Numeric difference = Numeric.asNumeric(args[0]);
            for (int i = 1; i < args.length; i++) {
                difference = difference.sub(args[i]);
            }
            return args.length == 1 ? IntNum.make(0).sub(difference) : difference;
        }
    };
}
