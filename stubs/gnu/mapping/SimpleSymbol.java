// Stand-in for gnu.mapping.SimpleSymbol of the Kawa 1.x API: only what this project calls.
package gnu.mapping;

import java.util.HashMap;
import java.util.Map;

/** An interned symbol: one instance for each name, so symbols compare by identity. */
public class SimpleSymbol extends Symbol {
    private static final Map<String, SimpleSymbol> TABLE = new HashMap<>();

    private SimpleSymbol(String name) {
        super(name);
    }

    public static synchronized SimpleSymbol valueOf(String name) {
        return TABLE.computeIfAbsent(name, SimpleSymbol::new);
    }
}
