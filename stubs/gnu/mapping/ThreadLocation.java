// Stand-in for gnu.mapping.ThreadLocation of the Kawa 1.x API: only what this project calls.
package gnu.mapping;

import java.util.HashMap;
import java.util.Map;

/** A variable whose value each thread binds for itself; there is one location for each name. */
public class ThreadLocation extends Location {
    private static final Map<Symbol, ThreadLocation> INSTANCES = new HashMap<>();
    private final ThreadLocal<Object> value = new ThreadLocal<>();

    private ThreadLocation(Symbol name) {
        super(name);
    }

    public static synchronized ThreadLocation getInstance(Symbol name, Object property) {
        return INSTANCES.computeIfAbsent(name, ThreadLocation::new);
    }

    @Override
    public Object get() {
        return value.get();
    }

    @Override
    public void set(Object newValue) {
        value.set(newValue);
    }
}
