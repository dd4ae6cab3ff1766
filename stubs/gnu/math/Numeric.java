// Stand-in for gnu.math.Numeric of the Kawa 1.x API: the arithmetic that AddOp, MultiplyOp and Scheme use.
package gnu.math;

/** A Kawa number: two integers give an integer, anything else a float. */
public abstract class Numeric extends Number {
    /** The Kawa number for a Java number: whole types give an IntNum, the others a DFloNum. */
    public static Numeric asNumeric(Object value) {
        if (value instanceof Numeric) {
            return (Numeric) value;
        }
        Number number = (Number) value;
        return number instanceof Double || number instanceof Float ? DFloNum.make(number.doubleValue())
                : IntNum.make(number.longValue());
    }

    public Numeric add(Object other) {
        Numeric that = asNumeric(other);
        return exact(that) ? IntNum.make(longValue() + that.longValue()) : DFloNum.make(doubleValue() + that.doubleValue());
    }

    public Numeric sub(Object other) {
        Numeric that = asNumeric(other);
        return exact(that) ? IntNum.make(longValue() - that.longValue()) : DFloNum.make(doubleValue() - that.doubleValue());
    }

    public Numeric mul(Object other) {
        Numeric that = asNumeric(other);
        return exact(that) ? IntNum.make(longValue() * that.longValue()) : DFloNum.make(doubleValue() * that.doubleValue());
    }

    /** Negative, zero or positive as this number is less than, equal to or greater than the other. */
    public int compare(Object other) {
        Numeric that = asNumeric(other);
        return exact(that) ? Long.compare(longValue(), that.longValue()) : Double.compare(doubleValue(), that.doubleValue());
    }

    private boolean exact(Numeric other) {
        return this instanceof IntNum && other instanceof IntNum;
    }
}
