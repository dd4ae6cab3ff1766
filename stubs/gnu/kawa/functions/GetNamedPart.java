// Stand-in for gnu.kawa.functions.GetNamedPart of the Kawa 1.x API: only what this project calls.
package gnu.kawa.functions;

import gnu.kawa.reflect.Invoke;
import gnu.mapping.Procedure;

/** object:name, for a method: a procedure that calls the named method on the object. */
public class GetNamedPart {
    public static final Procedure getNamedPart = new Procedure() {
        @Override
        public Object applyN(Object[] args) {
            Object target = args[0];
            Object name = args[1];
            return new Procedure() {
                @Override
                public Object applyN(Object[] methodArgs) throws Throwable {
                    Object[] call = new Object[methodArgs.length + 2];
                    call[0] = target;
                    call[1] = name;
                    System.arraycopy(methodArgs, 0, call, 2, methodArgs.length);
                    return Invoke.invoke.applyN(call);
                }
            };
        }
    };
}
