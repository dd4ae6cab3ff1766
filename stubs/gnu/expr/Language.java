// Stand-in for gnu.expr.Language of the Kawa 1.x API: only what this project calls.
package gnu.expr;

/** A programming language the runtime evaluates in; one is the default. */
public abstract class Language {
    private static Language defaultLanguage;

    public static void setDefaultLanguage(Language language) {
        defaultLanguage = language;
    }
}
