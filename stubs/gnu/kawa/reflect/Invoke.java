// Stand-in for gnu.kawa.reflect.Invoke of the Kawa 1.x API: only what this project calls.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;
import gnu.mapping.Values;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Java calls by name: make (a constructor of a class given by name), invoke (a method of an object)
 * and invokeStatic (a static method). Kawa numbers are converted to the parameter types.
 */
public class Invoke {
    static final Object NO_FIT = new Object();

    /** (make class arg ...). */
    public static final Procedure make = new Procedure() {
        @Override
        public Object applyN(Object[] args) throws Throwable {
            Class<?> type = classOf(args[0]);
            Object[] values = Arrays.copyOfRange(args, 1, args.length);
            for (Constructor<?> constructor : type.getConstructors()) {
                Object[] converted = convertAll(constructor, values);
                if (converted != null) {
                    try {
                        return constructor.newInstance(converted);
                    } catch (InvocationTargetException failure) {
                        throw failure.getCause();
                    }
                }
            }
            throw new NoSuchMethodException("no constructor of " + type.getName() + " takes " + Arrays.toString(values));
        }
    };

    /** (invoke object name arg ...). */
    public static final Procedure invoke = new Procedure() {
        @Override
        public Object applyN(Object[] args) throws Throwable {
            return call(args[0].getClass(), args[0], args);
        }
    };

    /** (invoke-static class name arg ...). */
    public static final Procedure invokeStatic = new Procedure() {
        @Override
        public Object applyN(Object[] args) throws Throwable {
            return call(classOf(args[0]), null, args);
        }
    };

    /** A class, given as itself or by its name. */
    private static Class<?> classOf(Object type) throws ClassNotFoundException {
        return type instanceof Class ? (Class<?>) type : Class.forName(type.toString());
    }

    /** Calls the public method named by args[1] with the arguments after it; void gives Values.empty. */
    private static Object call(Class<?> type, Object target, Object[] args) throws Throwable {
        String name = args[1].toString();
        Object[] values = Arrays.copyOfRange(args, 2, args.length);
        for (Method method : type.getMethods()) {
            Object[] converted = method.getName().equals(name) ? convertAll(method, values) : null;
            if (converted != null) {
                try {
                    Object result = method.invoke(target, converted);
                    // Reflection may box a boolean afresh: Scheme's #t and #f are the canonical ones.
                    return method.getReturnType() == void.class ? Values.empty
                            : result instanceof Boolean ? Boolean.valueOf((Boolean) result) : result;
                } catch (InvocationTargetException failure) {
                    throw failure.getCause();
                }
            }
        }
        throw new NoSuchMethodException("no method " + name + " of " + type.getName() + " takes "
                + Arrays.toString(values));
    }

    /** The values converted to the parameter types, or null where the count or one value does not fit. */
    private static Object[] convertAll(Executable executable, Object[] values) {
        Class<?>[] types = executable.getParameterTypes();
        if (types.length != values.length) {
            return null;
        }
        Object[] converted = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            converted[i] = convert(values[i], types[i]);
            if (converted[i] == NO_FIT) {
                return null;
            }
        }
        return converted;
    }

    /** The value as the given type takes it, or NO_FIT. */
    static Object convert(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) {
                return number.intValue();
            }
            if (type == long.class || type == Long.class) {
                return number.longValue();
            }
            if (type == float.class || type == Float.class) {
                return number.floatValue();
            }
            if (type == double.class || type == Double.class) {
                return number.doubleValue();
            }
        }
        if (type == boolean.class) {
            return value instanceof Boolean ? value : NO_FIT;
        }
        if (type == String.class && value instanceof CharSequence) {
            return value.toString();
        }
        return !type.isPrimitive() && (value == null || type.isInstance(value)) ? value : NO_FIT;
    }
}
