/*
 * Maps each call of a Screen1 procedure, identified by its ModuleMethod.selector, onto the Java
 * method that implements it, with one override per argument count: apply0, apply1, apply2 and
 * apply4. Static procedures go straight to Screen1, while instance ones need $main set first, else
 * the call ends in a NullPointerException. Procedures with no Java result answer Values.empty. A
 * selector an override does not handle, including any call with three arguments, is passed on to
 * ModuleBody's own method of that arity.
 */
package valvadex.ai_wolberd.Ladybug2;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

/**
 * Module body of Screen1: runs each of its procedures by selector, the static methods directly and
 * the instance methods on $main.
 */
public class Screen1$frame extends ModuleBody {
    /**
     * Receives every instance-method selector: 15, 31, 35, 38 and 46 with no arguments, all those
     * of apply1 and apply4, and those of apply2 except 23 and 24.
     */
    public Screen1 $main;

    @Override
    public Object apply0(ModuleMethod method) throws Throwable {
        // Selectors 14 to 47 take no arguments, except 23 and 24, handled in apply2, and 33,
        // handled in apply1.
        switch (method.selector) {
            case 14:
                return Screen1.nullValue();
            case 15:
                $main.$define();
                // $define returns nothing, so the call answers Values.empty, Kawa's value for no
                // result.
                return Values.empty;
            case 16:
                return Screen1.getInitialEnergy();
            case 17:
                return Screen1.gameOver();
            case 18:
                return Screen1.gameOverCopy();
            case 19:
                return Screen1.getGameOverCopyProc();
            case 20:
                return Screen1.displayEnergy();
            case 21:
                return Screen1.displayEnergyCopy();
            case 22:
                return Screen1.getDisplayEnergyCopyProc();
            case 25:
                return Screen1.getDrawEnergyLineCopyProc();
            case 26:
                return Screen1.setTitle();
            case 27:
                return Screen1.setFieldCanvasSize();
            case 28:
                return Screen1.getFieldCanvasContainer();
            case 29:
                return Screen1.setFieldCanvasSizeCopy();
            case 30:
                return Screen1.setLadybugProperties();
            case 31:
                return $main.getLadybugContainer();
            case 32:
                return Screen1.setLadybugPropertiesCopy();
            case 34:
                return Screen1.setAphidProperties();
            case 35:
                return $main.getAphidContainer();
            case 36:
                return Screen1.setAphidPropertiesCopy();
            case 37:
                return Screen1.setFrogProperties();
            case 38:
                return $main.getFrogContainer();
            case 39:
                return Screen1.setFrogPropertiesCopy();
            case 40:
                return Screen1.setEnergyCanvasSize();
            case 41:
                return Screen1.getEnergyCanvasContainer();
            case 42:
                return Screen1.setEnergyCanvasSizeCopy();
            case 43:
                return Screen1.setClockInterval();
            case 44:
                return Screen1.getClock1Container();
            case 45:
                return Screen1.setClockIntervalCopy();
            case 46:
                return $main.Clock1$Timer();
            case 47:
                return Screen1.getOrientationSensor1Container();
            default:
                return super.apply0(method);
        }
    }

    @Override
    public Object apply1(ModuleMethod method, Object arg1) throws Throwable {
        // Selector 3 is also in apply2: the argument count alone picks the one- or two-argument
        // lookupInFormEnvironment.
        switch (method.selector) {
            case 1:
                return $main.androidLogForm(arg1);
            case 3:
                // Because of the cast, a name that is not a Symbol, such as a plain String, fails
                // here with ClassCastException before the lookup runs.
                return $main.lookupInFormEnvironment((Symbol) arg1);
            case 5:
                // The boolean result is boxed as one of the two shared Boolean constants, since
                // the method must return an Object.
                return $main.isBoundInFormEnvironment((Symbol) arg1) ? Boolean.TRUE : Boolean.FALSE;
            case 10:
                $main.addToFormDoAfterCreation(arg1);
                return Values.empty;
            case 11:
                return $main.processException(arg1);
            case 33:
                return $main.Ladybug$CollidedWith(arg1);
            default:
                return super.apply1(method, arg1);
        }
    }

    @Override
    public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable {
        switch (method.selector) {
            case 2:
                $main.addToFormEnvironment((Symbol) arg1, arg2);
                return Values.empty;
            case 3:
                return $main.lookupInFormEnvironment((Symbol) arg1, arg2);
            case 6:
                $main.addToGlobalVarEnvironment((Symbol) arg1, arg2);
                return Values.empty;
            case 7:
                $main.addToEvents(arg1, arg2);
                return Values.empty;
            case 9:
                $main.addToGlobalVars(arg1, arg2);
                return Values.empty;
            case 13:
                return $main.lookupHandler(arg1, arg2);
            case 23:
                // These two selectors, 23 and 24, are not run on $main because drawEnergyLine and
                // its copy are static.
                return Screen1.drawEnergyLine(arg1, arg2);
            case 24:
                return Screen1.drawEnergyLineCopy(arg1, arg2);
            default:
                return super.apply2(method, arg1, arg2);
        }
    }

    @Override
    public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
        switch (method.selector) {
            case 8:
                $main.addToComponents(arg1, arg2, arg3, arg4);
                return Values.empty;
            case 12:
                // The component is passed as it is, and the two names become their toString text,
                // while null stays null rather than becoming the string "null". The arguments must
                // already be an Object[], or the cast throws.
                $main.dispatchEvent(arg1, arg2 == null ? null : arg2.toString(), arg3 == null ? null : arg3.toString(),
                        (Object[]) arg4);
                return Values.empty;
            default:
                return super.apply4(method, arg1, arg2, arg3, arg4);
        }
    }
}
