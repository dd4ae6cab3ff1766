// Stand-in for gnu.kawa.functions.MultiplyOp of the Kawa 1.x API: only what this project calls.
package gnu.kawa.functions;

import gnu.mapping.Procedure;
import gnu.math.IntNum;
import gnu.math.Numeric;

/** Scheme's *. */
public class MultiplyOp {
    public static final Procedure $St = new Procedure() {
        @Override
        public Object applyN(Object[] args) {
            Numeric product = IntNum.make(1);
            for (Object arg : args) {
                product = product.mul(arg);
            }
            return product;
        }
    };
}
