// Stand-in for kawa.lib.ports of the Kawa 1.x API: only what this project calls.
package kawa.lib;

/** Scheme's output on the standard output port. */
public class ports {
    public static void display(Object value) {
        System.out.print(value);
    }

    public static void forceOutput() {
        System.out.flush();
    }
}
