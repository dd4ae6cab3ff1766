// Stand-in for the component runtime's Scheme module com.google.youngandroid.runtime (stubs/, not the real engine).
package com.google.youngandroid;

import com.google.devtools.simple.runtime.components.android.Form;
import com.google.devtools.simple.runtime.errors.YailRuntimeError;

import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.LList;
import gnu.mapping.Environment;
import gnu.mapping.Location;
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.ThreadLocation;
import gnu.mapping.Values;
import gnu.math.DFloNum;
import gnu.math.IntNum;
import gnu.math.Numeric;
import kawa.standard.Scheme;

import java.util.Arrays;
import java.util.Random;

/**
 * The runtime the screens' blocks call: the current form's environments, property setting with
 * coercion to the property's type, component method calls and the primitives.
 */
public class runtime implements Runnable {
    /** FALSE unless a REPL sets it: then a loaded screen goes straight into the current form. */
    public static final Location $Stthis$Mnis$Mnthe$Mnrepl$St = Location.make(SimpleSymbol.valueOf("*this-is-the-repl*"));
    public static final Location $Stthis$Mnform$St = Location.make(SimpleSymbol.valueOf("*this-form*"));
    public static final Location $Stthe$Mnnull$Mnvalue$St = Location.make(SimpleSymbol.valueOf("*the-null-value*"));
    /** The markers of a message to the REPL, each bound to a Location that holds its text. */
    private static final String[][] REPL_MARKERS = {{"*open-bracket*", "<<"}, {"*block-id-indicator*", " BLOCK="},
            {"*return-tag-ender*", ">>"}, {"*failure*", "FAILURE"}, {"*result-indicator*", ": "},
            {"*close-bracket*", "<<END>>"}};
    private static final Object NO_FIT = new Object();
    private static final Random RANDOM = new Random();

    static {
        $Stthis$Mnis$Mnthe$Mnrepl$St.set(Boolean.FALSE);
    }

    /** (yail-equal? a b): numbers by value, anything else by equals. */
    public static final Procedure yail$Mnequal$Qu = new Procedure() {
        @Override
        public Object applyN(Object[] args) {
            boolean equal = args[0] instanceof Number && args[1] instanceof Number
                    ? Numeric.asNumeric(args[0]).compare(args[1]) == 0 : java.util.Objects.equals(args[0], args[1]);
            return equal ? Boolean.TRUE : Boolean.FALSE;
        }
    };

    /** (random-integer low high): both ends included. */
    public static final Procedure random$Mninteger = new Procedure() {
        @Override
        public Object applyN(Object[] args) {
            int low = Math.min(((Number) args[0]).intValue(), ((Number) args[1]).intValue());
            int high = Math.max(((Number) args[0]).intValue(), ((Number) args[1]).intValue());
            return IntNum.make(low + RANDOM.nextInt(high - low + 1));
        }
    };

    /** (random-fraction): from 0 up to, not including, 1. */
    public static final Procedure random$Mnfraction = new Procedure() {
        @Override
        public Object applyN(Object[] args) {
            return DFloNum.make(RANDOM.nextDouble());
        }
    };

    /** The module body: binds the REPL message markers in their thread locations. */
    @Override
    public void run() {
        for (String[] marker : REPL_MARKERS) {
            Location text = Location.make(SimpleSymbol.valueOf(marker[0]));
            text.set(marker[1]);
            ThreadLocation.getInstance(SimpleSymbol.valueOf(marker[0]), null).set(text);
        }
    }

    /** Nothing more to start in this stand-in: run() binds what the screens read. */
    public static void initRuntime(Object isRepl) {
    }

    public static Object addGlobalVarToCurrentFormEnvironment(Symbol name, Object value) throws Throwable {
        return Invoke.invoke.apply4($Stthis$Mnform$St.get(), "addToGlobalVarEnvironment", name, value);
    }

    public static Object lookupGlobalVarInCurrentFormEnvironment(Symbol name, Object defaultValue) throws Throwable {
        Environment globals = (Environment) SlotGet.field.apply2($Stthis$Mnform$St.get(), "global$Mnvar$Mnenvironment");
        return globals.isBound(name) ? globals.get(name) : defaultValue;
    }

    public static Object addToCurrentFormEnvironment(Symbol name, Object value) throws Throwable {
        return Invoke.invoke.apply4($Stthis$Mnform$St.get(), "addToFormEnvironment", name, value);
    }

    /** The value bound to the name in the current form, FALSE when it is unbound. */
    public static Object lookupInCurrentFormEnvironment(Symbol name) throws Throwable {
        return Invoke.invoke.apply3($Stthis$Mnform$St.get(), "lookupInFormEnvironment", name);
    }

    /** The component bound to the name in the current form; a YailRuntimeError when it is no component. */
    public static Object lookupAndVerifyComponent(Object name) throws Throwable {
        Object component = lookupInCurrentFormEnvironment((Symbol) name);
        if (!(component instanceof Form) && component.getClass().getPackage() != Form.class.getPackage()) {
            throw new YailRuntimeError("Component does not exist: " + name, "Problem with application");
        }
        return component;
    }

    /** Sets the component's property to the value coerced to the property's type. */
    public static Object $PcSetAndCoerceProperty$Ex(Object component, Object property, Object value, Object type)
            throws Throwable {
        Object coerced = coerceToType(value, type);
        if (coerced == NO_FIT) {
            throw new YailRuntimeError("Property " + property + " takes a " + type + ", not " + value,
                    "Problem with application");
        }
        return Invoke.invoke.apply3(component, property, coerced);
    }

    /** A component's Java value as the blocks take it: Java numbers become Kawa numbers. */
    public static Object sanitizeComponentData(Object data) {
        return data instanceof Number ? Numeric.asNumeric(data) : data;
    }

    public static Object callComponentMethod(Object componentName, Object methodName, Object args, Object types)
            throws Throwable {
        Object method = GetNamedPart.getNamedPart.apply2(lookupInCurrentFormEnvironment((Symbol) componentName),
                methodName);
        return sanitizeComponentData(((Procedure) method).applyN(coerceArguments(args, types, methodName)));
    }

    /** Applies the primitive to the arguments coerced to their listed types. */
    public static Object callYailPrimitive(Object primitive, Object args, Object types, Object name) throws Throwable {
        return ((Procedure) primitive).applyN(coerceArguments(args, types, name));
    }

    /** Makes the component in the named container of the current form, binds and stores it, sets its properties. */
    public static Object addComponentWithinRepl(Object containerName, Object className, Object componentName,
            Object propertiesThunk) throws Throwable {
        Object component = Invoke.make.apply2(className, lookupInCurrentFormEnvironment((Symbol) containerName));
        SlotSet.set$Mnfield$Ex.apply3($Stthis$Mnform$St.get(), componentName, component);
        addToCurrentFormEnvironment((Symbol) componentName, component);
        return propertiesThunk == Boolean.FALSE ? Values.empty : Scheme.applyToArgs.apply1(propertiesThunk);
    }

    private static Object[] coerceArguments(Object args, Object types, Object operation) {
        Object[] values = ((LList) args).toArray();
        Object[] kinds = ((LList) types).toArray();
        for (int i = 0; i < values.length; i++) {
            Object coerced = coerceToType(values[i], kinds[i]);
            if (coerced == NO_FIT) {
                throw new YailRuntimeError("The operation " + operation + " cannot accept the arguments: "
                        + Arrays.toString(values), "Bad arguments to " + operation);
            }
            values[i] = coerced;
        }
        return values;
    }

    /** The value as the type (number, text, boolean or any) takes it, or NO_FIT. */
    private static Object coerceToType(Object value, Object type) {
        switch (type.toString()) {
            case "number":
                if (value instanceof Number) {
                    return Numeric.asNumeric(value);
                }
                try {
                    String text = String.valueOf(value).trim();
                    return text.matches("[-+]?\\d+") ? IntNum.make(Long.parseLong(text)) : DFloNum.make(Double.parseDouble(text));
                } catch (NumberFormatException notANumber) {
                    return NO_FIT;
                }
            case "text":
                return value instanceof CharSequence || value instanceof Number ? value.toString() : NO_FIT;
            case "boolean":
                return value instanceof Boolean ? value : NO_FIT;
            default:
                return value;
        }
    }
}
