// Stand-in for gnu.mapping.Symbol of the Kawa 1.x API: only what this project calls.
package gnu.mapping;

/** A name; it displays as itself. */
public abstract class Symbol {
    private final String name;

    protected Symbol(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
