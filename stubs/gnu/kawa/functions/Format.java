// Stand-in for gnu.kawa.functions.Format of the Kawa 1.x API: only what this project calls.
package gnu.kawa.functions;

import gnu.lists.FString;

/** Scheme's format, with the ~A directive (an argument as display shows it). */
public class Format {
    /** With #f (Boolean.FALSE) as destination, the only one used here, the text is returned. */
    public static Object format(Object destination, String control, Object... args) {
        StringBuilder text = new StringBuilder();
        int next = 0;
        for (int i = 0; i < control.length(); i++) {
            char c = control.charAt(i);
            if (c == '~' && i + 1 < control.length() && Character.toUpperCase(control.charAt(i + 1)) == 'A') {
                text.append(args[next++]);
                i++;
            } else {
                text.append(c);
            }
        }
        return new FString(text);
    }
}
