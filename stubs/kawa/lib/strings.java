// Stand-in for kawa.lib.strings of the Kawa 1.x API: only what this project calls.
package kawa.lib;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.FString;

/** Scheme's string-append, as a method and as the module's procedure. */
public class strings extends ModuleBody {
    private static final strings $instance = new strings();
    /** Takes any number of arguments: max -1, min 0. */
    public static final ModuleMethod string$Mnappend = new ModuleMethod($instance, 1, "string-append", -4096);

    public static FString stringAppend(Object... args) {
        StringBuilder text = new StringBuilder();
        for (Object arg : args) {
            text.append(arg);
        }
        return new FString(text);
    }

    /** string-append is this module's one procedure. */
    @Override
    public Object applyN(ModuleMethod method, Object[] args) {
        return stringAppend(args);
    }
}
