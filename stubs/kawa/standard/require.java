// Stand-in for kawa.standard.require of the Kawa 1.x API: only what this project calls.
package kawa.standard;

import gnu.expr.ModuleInfo;

/** Scheme's require: the instance of a module, made the first time it is asked for. */
public class require {
    public static synchronized Object find(String className) throws ReflectiveOperationException {
        Object instance = ModuleInfo.find(className);
        if (instance == null) {
            instance = Class.forName(className).getDeclaredConstructor().newInstance();
            ModuleInfo.register(instance);
        }
        return instance;
    }
}
