// Stand-in for gnu.mapping.Location of the Kawa 1.x API: only what this project calls.
package gnu.mapping;

/** A place that holds the value of one named variable. */
public class Location {
    final Symbol name;
    private Object value;

    Location(Symbol name) {
        this.name = name;
    }

    public static Location make(Symbol name) {
        return new Location(name);
    }

    public Object get() {
        return value;
    }

    public void set(Object value) {
        this.value = value;
    }
}
