// Stand-in for gnu.kawa.reflect.SlotGet of the Kawa 1.x API: only what this project calls.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;

/** (field object name): the value of an object's public field. */
public class SlotGet {
    public static final Procedure field = new Procedure() {
        @Override
        public Object applyN(Object[] args) throws Throwable {
            return args[0].getClass().getField(args[1].toString()).get(args[0]);
        }
    };
}
