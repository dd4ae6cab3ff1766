// Stand-in for gnu.math.Numeric of the Kawa 1.x API: the arithmetic that AddOp, MultiplyOp and Scheme use.
package gnu.math;

import java.util.function.DoubleBinaryOperator;
import java.util.function.LongBinaryOperator;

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
        return combine(other, Long::sum, Double::sum);
    }

    public Numeric sub(Object other) {
        return combine(other, (a, b) -> a - b, (a, b) -> a - b);
    }

    public Numeric mul(Object other) {
        return combine(other, (a, b) -> a * b, (a, b) -> a * b);
    }

    /** -1, 0 or 1 as this number is less than, equal to or greater than the other. */
    public int compare(Object other) {
        return Integer.signum(combine(other, Long::compare, Double::compare).intValue());
    }

    private Numeric combine(Object other, LongBinaryOperator exact, DoubleBinaryOperator inexact) {
        Numeric that = asNumeric(other);
        return this instanceof IntNum && that instanceof IntNum ? IntNum.make(exact.applyAsLong(longValue(), that.longValue()))
                : DFloNum.make(inexact.applyAsDouble(doubleValue(), that.doubleValue()));
    }
}
