// Stand-in for gnu.expr.ModuleInfo of the Kawa 1.x API: only what this project and kawa.standard.require call.
package gnu.expr;

import java.util.HashMap;
import java.util.Map;

/** The table of module instances, one for each module class. */
public class ModuleInfo {
    private static final Map<String, Object> INSTANCES = new HashMap<>();

    /** Records the instance as its class's module instance. */
    public static synchronized void register(Object instance) {
        INSTANCES.put(instance.getClass().getName(), instance);
    }

    /** The registered instance of the named module class, or null. */
    public static synchronized Object find(String className) {
        return INSTANCES.get(className);
    }
}
