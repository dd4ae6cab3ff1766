// Stand-in for gnu.kawa.reflect.SlotSet of the Kawa 1.x API: only what this project calls.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;
import gnu.mapping.Values;

import java.lang.reflect.Field;

/** (set-field! object name value): sets an object's public field. */
public class SlotSet {
    public static final Procedure set$Mnfield$Ex = new Procedure() {
        @Override
        public Object applyN(Object[] args) throws Throwable {
            Field field = args[0].getClass().getField(args[1].toString());
            field.set(args[0], Invoke.convert(args[2], field.getType()));
            return Values.empty;
        }
    };
}
