/*
 * Runs the Ladybug game form on the Kawa Scheme YAIL runtime. The module body in run(CallContext)
 * handles each global variable, property setting, component and event registration in one of two
 * ways: when the runtime's REPL flag is set it applies the step at once, and otherwise it queues
 * the step in lists that $define replays later in declaration order. $define creates the
 * components reflectively, places each in its container, runs their property setters and then
 * calls callInitialize on each. After that, events arrive through dispatchEvent, which finds
 * handlers such as Clock1$Timer and Ladybug$CollidedWith in the form environment by name. Each
 * timer tick lowers the global energy, redraws it as a line on EnergyCanvas, steers the ladybug
 * from the orientation sensor and moves the frog and aphid at random, while a collision either
 * ends the game or feeds energy.
 */
package valvadex.ai_wolberd.Ladybug2;

import android.util.Log;
import android.widget.Toast;

import com.google.devtools.simple.runtime.components.HandlesEventDispatching;
import com.google.devtools.simple.runtime.components.android.Canvas;
import com.google.devtools.simple.runtime.components.android.Clock;
import com.google.devtools.simple.runtime.components.android.Form;
import com.google.devtools.simple.runtime.components.android.ImageSprite;
import com.google.devtools.simple.runtime.components.android.OrientationSensor;
import com.google.devtools.simple.runtime.components.android.util.RuntimeErrorAlert;
import com.google.devtools.simple.runtime.errors.YailRuntimeError;
import com.google.devtools.simple.runtime.events.EventDispatcher;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.AddOp;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.functions.MultiplyOp;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.Location;
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.ThreadLocation;
import gnu.mapping.Values;
import gnu.math.DFloNum;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.ports;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

/** Form of the Ladybug game: a ladybug steered by tilting, an aphid to eat and a frog to avoid. */
public class Screen1 extends Form implements Runnable {
    /**
     * Static handle to the running form. run() clears it, and $define sets it to this before any
     * component is created. The static container getters such as getFieldCanvasContainer return
     * this field, so reading it between those two steps yields null.
     */
    public static Screen1 Screen1;
    /**
     * These static procedure fields are assigned in the constructor, not when the class loads.
     * Each one stays null until a Screen1 is constructed and is overwritten by every later
     * instance. run() queues several of them, so run() must follow construction.
     */
    static ModuleMethod nullValueProc = null;
    static ModuleMethod drawEnergyLineThunk = null;
    static ModuleMethod drawEnergyLineCopyProc = null;
    static ModuleMethod setTitleProc = null;
    static ModuleMethod setFieldCanvasSizeProc = null;
    static ModuleMethod fieldCanvasContainerProc = null;
    static ModuleMethod setFieldCanvasSizeCopyProc = null;
    static ModuleMethod setLadybugPropertiesProc = null;
    static ModuleMethod setLadybugPropertiesCopyProc = null;
    static ModuleMethod setAphidPropertiesProc = null;
    static ModuleMethod initialEnergyProc = null;
    static ModuleMethod setAphidPropertiesCopyProc = null;
    static ModuleMethod setFrogPropertiesProc = null;
    static ModuleMethod setFrogPropertiesCopyProc = null;
    static ModuleMethod setEnergyCanvasSizeProc = null;
    static ModuleMethod energyCanvasContainerProc = null;
    static ModuleMethod setEnergyCanvasSizeCopyProc = null;
    static ModuleMethod setClockIntervalProc = null;
    static ModuleMethod clock1ContainerProc = null;
    static ModuleMethod gameOverProc = null;
    static ModuleMethod setClockIntervalCopyProc = null;
    static ModuleMethod orientationSensor1ContainerProc = null;
    static ModuleMethod gameOverThunk = null;
    static ModuleMethod gameOverCopyProc = null;
    static ModuleMethod displayEnergyProc = null;
    static ModuleMethod displayEnergyThunk = null;
    static ModuleMethod displayEnergyCopyProc = null;
    static ModuleMethod drawEnergyLineProc = null;
    /**
     * Symbols naming the form's own runtime procedures. The constructor uses them as the names of
     * the matching ModuleMethod objects.
     */
    static final SimpleSymbol ANY_TYPE = SimpleSymbol.valueOf("any");
    static final SimpleSymbol LOOKUP_HANDLER_SYMBOL = SimpleSymbol.valueOf("lookup-handler");
    static final SimpleSymbol DISPATCH_EVENT_SYMBOL = SimpleSymbol.valueOf("dispatchEvent");
    static final SimpleSymbol PROCESS_EXCEPTION_SYMBOL = SimpleSymbol.valueOf("process-exception");
    static final SimpleSymbol ADD_TO_FORM_DO_AFTER_CREATION_SYMBOL = SimpleSymbol.valueOf("add-to-form-do-after-creation");
    static final SimpleSymbol ADD_TO_GLOBAL_VARS_SYMBOL = SimpleSymbol.valueOf("add-to-global-vars");
    static final SimpleSymbol ADD_TO_COMPONENTS_SYMBOL = SimpleSymbol.valueOf("add-to-components");
    static final SimpleSymbol ADD_TO_EVENTS_SYMBOL = SimpleSymbol.valueOf("add-to-events");
    static final SimpleSymbol ADD_TO_GLOBAL_VAR_ENVIRONMENT_SYMBOL = SimpleSymbol.valueOf("add-to-global-var-environment");
    static final SimpleSymbol IS_BOUND_IN_FORM_ENVIRONMENT_SYMBOL = SimpleSymbol.valueOf("is-bound-in-form-environment");
    static final SimpleSymbol LOOKUP_IN_FORM_ENVIRONMENT_SYMBOL = SimpleSymbol.valueOf("lookup-in-form-environment");
    static final SimpleSymbol ADD_TO_FORM_ENVIRONMENT_SYMBOL = SimpleSymbol.valueOf("add-to-form-environment");
    static final SimpleSymbol ANDROID_LOG_FORM_SYMBOL = SimpleSymbol.valueOf("android-log-form");
    /**
     * Name of the debug flag location created in the constructor. androidLogForm writes to the log
     * only while that flag holds something other than Boolean.FALSE.
     */
    static final SimpleSymbol DEBUG_FORM_SYMBOL = SimpleSymbol.valueOf("*debug-form*");
    /**
     * Names of thread-local markers that processException reads when it wraps an error message for
     * REPL output.
     */
    static final SimpleSymbol CLOSE_BRACKET_SYMBOL = SimpleSymbol.valueOf("*close-bracket*");
    static final SimpleSymbol RESULT_INDICATOR_SYMBOL = SimpleSymbol.valueOf("*result-indicator*");
    static final SimpleSymbol FAILURE_SYMBOL = SimpleSymbol.valueOf("*failure*");
    static final SimpleSymbol RETURN_TAG_ENDER_SYMBOL = SimpleSymbol.valueOf("*return-tag-ender*");
    static final SimpleSymbol BLOCK_ID_INDICATOR_SYMBOL = SimpleSymbol.valueOf("*block-id-indicator*");
    static final SimpleSymbol OPEN_BRACKET_SYMBOL = SimpleSymbol.valueOf("*open-bracket*");
    /**
     * Both hold the same class name. The REPL path uses $ReplClassName and the creation path
     * $ClassName, so the two must stay equal. The same holds for each such pair below.
     */
    static final FString OrientationSensor1$ClassName = new FString("com.google.devtools.simple.runtime.components.android.OrientationSensor");
    static final FString OrientationSensor1$ReplClassName = new FString("com.google.devtools.simple.runtime.components.android.OrientationSensor");
    /**
     * Event name and full handler name for the timer. run() binds CLOCK1_TIMER_NAME in the form
     * environment, and lookupHandler must rebuild that same symbol from "Clock1" and "Timer" for a
     * tick to reach Clock1$Timer.
     */
    static final SimpleSymbol TIMER_EVENT_SYMBOL = SimpleSymbol.valueOf("Timer");
    static final SimpleSymbol CLOCK1_TIMER_NAME = SimpleSymbol.valueOf("Clock1$Timer");
    /**
     * Type tag the runtime uses when coercing property values and call arguments. NUMBER_TYPE,
     * TEXT_TYPE, BOOLEAN_TYPE and ANY_TYPE appear in the setter calls and in the call-site lists.
     */
    static final SimpleSymbol NUMBER_TYPE = SimpleSymbol.valueOf("number");
    /**
     * Each of these lists gives the argument types of one primitive or component call, with one
     * entry per argument. The remaining values only tag the call site. Both DRAW_ENERGY_LINE sites
     * have four entries for DrawLine's four arguments, and FROG_EQUAL_SITE uses "any" because it
     * compares components.
     */
    static final PairWithPosition APHID_APPEAR_CHANCE_SITE = PairWithPosition.make(NUMBER_TYPE,
            PairWithPosition.make(NUMBER_TYPE, LList.Empty,
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            737292),
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            737283);
    /**
     * Threshold for a hidden aphid to return. In a tick where Aphid is disabled, it reappears only
     * when a random fraction exceeds 0.95.
     */
    static final DFloNum APHID_APPEAR_CHANCE = DFloNum.make(0.95);
    static final PairWithPosition APHID_HEADING_SITE = PairWithPosition.make(NUMBER_TYPE,
            PairWithPosition.make(NUMBER_TYPE, LList.Empty,
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            692236),
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            692227);
    static final PairWithPosition APHID_TURN_CHANCE_SITE = PairWithPosition.make(NUMBER_TYPE,
            PairWithPosition.make(NUMBER_TYPE, LList.Empty,
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            679948),
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            679939);
    /**
     * In a tick where Aphid is enabled, it takes a new random heading only when a random fraction
     * exceeds 0.8.
     */
    static final DFloNum APHID_TURN_CHANCE = DFloNum.make(0.8);
    static final PairWithPosition FROG_HEADING_SITE = PairWithPosition.make(NUMBER_TYPE,
            PairWithPosition.make(NUMBER_TYPE, LList.Empty,
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            634892),
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            634883);
    /**
     * Upper bound of the random headings given to the frog and the aphid, with ZERO as the lower
     * bound.
     */
    static final IntNum FULL_CIRCLE_DEGREES = IntNum.make(360);
    static final PairWithPosition FROG_TURN_CHANCE_SITE = PairWithPosition.make(NUMBER_TYPE,
            PairWithPosition.make(NUMBER_TYPE, LList.Empty,
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            622604),
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            622595);
    /**
     * The frog turns to a new random heading in a tick only when a random fraction exceeds 0.9.
     * Otherwise it keeps its current heading.
     */
    static final DFloNum FROG_TURN_CHANCE = DFloNum.make(0.9);
    static final PairWithPosition SPEED_MULTIPLY_SITE = PairWithPosition.make(NUMBER_TYPE,
            PairWithPosition.make(NUMBER_TYPE, LList.Empty,
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            593932),
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            593923);
    /**
     * Sensor properties read on each tick. Magnitude sets the ladybug's speed and Angle sets its
     * heading.
     */
    static final SimpleSymbol MAGNITUDE_PROPERTY = SimpleSymbol.valueOf("Magnitude");
    /**
     * Factor from sensor magnitude to sprite speed. A Magnitude of 0.25 gives a Speed of 25, and a
     * Magnitude of 0 stops the ladybug.
     */
    static final IntNum SPEED_SCALE = IntNum.make(100);
    static final PairWithPosition LADYBUG_HEADING_SITE = PairWithPosition.make(NUMBER_TYPE,
            PairWithPosition.make(NUMBER_TYPE, LList.Empty,
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            569356),
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            569347);
    static final SimpleSymbol ANGLE_PROPERTY = SimpleSymbol.valueOf("Angle");
    static final SimpleSymbol ORIENTATION_SENSOR_NAME = SimpleSymbol.valueOf("OrientationSensor1");
    /**
     * The ladybug's heading is 180 minus the sensor Angle. An Angle of 30 gives a Heading of 150,
     * and an Angle of 180 gives 0.
     */
    static final IntNum HALF_CIRCLE_DEGREES = IntNum.make(180);
    static final SimpleSymbol HEADING_PROPERTY = SimpleSymbol.valueOf("Heading");
    static final PairWithPosition ENERGY_LESS_THAN_SITE = PairWithPosition.make(NUMBER_TYPE,
            PairWithPosition.make(NUMBER_TYPE, LList.Empty,
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            532492),
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            532483);
    static final PairWithPosition ENERGY_DECAY_SITE = PairWithPosition.make(NUMBER_TYPE,
            PairWithPosition.make(NUMBER_TYPE, LList.Empty,
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            499724),
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            499715);
    static final FString Clock1$ClassName = new FString("com.google.devtools.simple.runtime.components.android.Clock");
    static final SimpleSymbol TIMER_INTERVAL_PROPERTY = SimpleSymbol.valueOf("TimerInterval");
    static final FString Clock1$ReplClassName = new FString("com.google.devtools.simple.runtime.components.android.Clock");
    static final FString EnergyCanvas$ClassName = new FString("com.google.devtools.simple.runtime.components.android.Canvas");
    static final FString EnergyCanvas$ReplClassName = new FString("com.google.devtools.simple.runtime.components.android.Canvas");
    static final FString Frog$ClassName = new FString("com.google.devtools.simple.runtime.components.android.ImageSprite");
    /**
     * Starting position of the frog on FieldCanvas, written as X 195 and Y 188 by
     * setFrogProperties.
     */
    static final IntNum FROG_Y = IntNum.make(188);
    static final IntNum FROG_X = IntNum.make(195);
    /**
     * ONE_INT has several roles: the energy drained per tick, the level below which the game ends,
     * the frog's speed and the height of EnergyCanvas. Changing it changes all of them together.
     */
    static final IntNum ONE_INT = IntNum.make(1);
    static final FString Frog$ReplClassName = new FString("com.google.devtools.simple.runtime.components.android.ImageSprite");
    static final FString Aphid$ClassName = new FString("com.google.devtools.simple.runtime.components.android.ImageSprite");
    /**
     * Starting position of the aphid, X 76 and Y 115, with a Speed of 2, twice the frog's speed of
     * ONE_INT.
     */
    static final IntNum APHID_Y = IntNum.make(115);
    static final IntNum APHID_X = IntNum.make(76);
    static final IntNum APHID_SPEED = IntNum.make(2);
    static final FString Aphid$ReplClassName = new FString("com.google.devtools.simple.runtime.components.android.ImageSprite");
    /**
     * Event name registered for Ladybug. Combined with LADYBUG_NAME, it must resolve through
     * lookupHandler to LADYBUG_COLLIDED_WITH_NAME, the symbol under which run() binds the handler.
     */
    static final SimpleSymbol COLLIDED_WITH_EVENT = SimpleSymbol.valueOf("CollidedWith");
    static final SimpleSymbol LADYBUG_COLLIDED_WITH_NAME = SimpleSymbol.valueOf("Ladybug$CollidedWith");
    static final PairWithPosition MOVE_TO_SITE = PairWithPosition.make(NUMBER_TYPE,
            PairWithPosition.make(NUMBER_TYPE, LList.Empty,
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            372748),
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            372739);
    static final PairWithPosition APHID_Y_RANDOM_SITE = PairWithPosition.make(NUMBER_TYPE,
            PairWithPosition.make(NUMBER_TYPE, LList.Empty,
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            360460),
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            360451);
    static final PairWithPosition APHID_Y_RANGE_SITE = PairWithPosition.make(NUMBER_TYPE,
            PairWithPosition.make(NUMBER_TYPE, LList.Empty,
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            348172),
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            348163);
    static final PairWithPosition APHID_X_RANDOM_SITE = PairWithPosition.make(NUMBER_TYPE,
            PairWithPosition.make(NUMBER_TYPE, LList.Empty,
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            327692),
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            327683);
    static final PairWithPosition APHID_X_RANGE_SITE = PairWithPosition.make(NUMBER_TYPE,
            PairWithPosition.make(NUMBER_TYPE, LList.Empty,
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            315404),
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            315395);
    /**
     * Sprite method called through the runtime by name to place the aphid at a new spot after it
     * is eaten.
     */
    static final SimpleSymbol MOVE_TO_METHOD = SimpleSymbol.valueOf("MoveTo");
    static final SimpleSymbol VISIBLE_PROPERTY = SimpleSymbol.valueOf("Visible");
    static final PairWithPosition ENERGY_BONUS_SITE = PairWithPosition.make(NUMBER_TYPE,
            PairWithPosition.make(NUMBER_TYPE, LList.Empty,
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            270348),
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            270339);
    /**
     * Energy gained for each aphid eaten. With energy at 120, a collision with the aphid raises it
     * to 170.
     */
    static final IntNum ENERGY_BONUS = IntNum.make(50);
    static final PairWithPosition FROG_EQUAL_SITE = PairWithPosition.make(ANY_TYPE,
            PairWithPosition.make(ANY_TYPE, LList.Empty,
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            241673),
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            241667);
    static final FString Ladybug$ClassName = new FString("com.google.devtools.simple.runtime.components.android.ImageSprite");
    /**
     * Ladybug start at X 163 and Y 74. Its Speed starts at ZERO, so it does not move until the
     * first tick sets a speed from the sensor.
     */
    static final IntNum LADYBUG_Y = IntNum.make(74);
    static final SimpleSymbol Y_PROPERTY = SimpleSymbol.valueOf("Y");
    static final IntNum LADYBUG_X = IntNum.make(163);
    static final SimpleSymbol X_PROPERTY = SimpleSymbol.valueOf("X");
    static final SimpleSymbol SPEED_PROPERTY = SimpleSymbol.valueOf("Speed");
    static final SimpleSymbol PICTURE_PROPERTY = SimpleSymbol.valueOf("Picture");
    /**
     * One value sets the Interval of all three sprites and Clock1's TimerInterval. Changing it
     * alters the timer rate and the sprites' motion together.
     */
    static final IntNum SPRITE_INTERVAL = IntNum.make(10);
    static final SimpleSymbol INTERVAL_PROPERTY = SimpleSymbol.valueOf("Interval");
    static final FString Ladybug$ReplClassName = new FString("com.google.devtools.simple.runtime.components.android.ImageSprite");
    static final FString FieldCanvas$ClassName = new FString("com.google.devtools.simple.runtime.components.android.Canvas");
    /**
     * Width value shared by FieldCanvas and EnergyCanvas and set by their size setters.
     * displayEnergy reads the resulting Width back from EnergyCanvas to size its white line.
     */
    static final IntNum FILL_PARENT = IntNum.make(-2);
    /**
     * Height of FieldCanvas. Together with the aphid's own height, it bounds the random Y used
     * when the aphid is moved.
     */
    static final IntNum FIELD_HEIGHT = IntNum.make(300);
    static final SimpleSymbol HEIGHT_PROPERTY = SimpleSymbol.valueOf("Height");
    static final SimpleSymbol FIELD_CANVAS_NAME = SimpleSymbol.valueOf("FieldCanvas");
    static final FString FieldCanvas$ReplClassName = new FString("com.google.devtools.simple.runtime.components.android.Canvas");
    static final SimpleSymbol TEXT_TYPE = SimpleSymbol.valueOf("text");
    static final SimpleSymbol TITLE_PROPERTY = SimpleSymbol.valueOf("Title");
    static final PairWithPosition DRAW_ENERGY_LINE_COPY_SITE = PairWithPosition.make(NUMBER_TYPE,
            PairWithPosition.make(NUMBER_TYPE,
            PairWithPosition.make(NUMBER_TYPE,
            PairWithPosition.make(NUMBER_TYPE, LList.Empty,
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            151578),
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            151571),
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            151564),
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            151555);
    static final PairWithPosition DRAW_ENERGY_LINE_SITE = PairWithPosition.make(NUMBER_TYPE,
            PairWithPosition.make(NUMBER_TYPE,
            PairWithPosition.make(NUMBER_TYPE,
            PairWithPosition.make(NUMBER_TYPE, LList.Empty,
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            151578),
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            151571),
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            151564),
            "/tmp/1305936120284_57737545122_172769-0/youngandroidproject/../src/valvadex/ai_sampleuser/Ladybug2/Screen1.yail",
            151555);
    static final SimpleSymbol DRAW_LINE_METHOD = SimpleSymbol.valueOf("DrawLine");
    static final SimpleSymbol PAINT_COLOR_PROPERTY = SimpleSymbol.valueOf("PaintColor");
    /**
     * Colors passed to the energy line procedures as PaintColor. The energy is drawn in RED_COLOR
     * over a full-width line in WHITE_COLOR.
     */
    static final IntNum RED_COLOR = IntNum.make(-65536);
    static final IntNum WHITE_COLOR = IntNum.make(-1);
    static final SimpleSymbol WIDTH_PROPERTY = SimpleSymbol.valueOf("Width");
    static final SimpleSymbol ENERGY_CANVAS_NAME = SimpleSymbol.valueOf("EnergyCanvas");
    static final SimpleSymbol DRAW_ENERGY_LINE_NAME = SimpleSymbol.valueOf("DrawEnergyLine");
    static final SimpleSymbol LADYBUG_NAME = SimpleSymbol.valueOf("Ladybug");
    static final SimpleSymbol FROG_NAME = SimpleSymbol.valueOf("Frog");
    static final SimpleSymbol ENABLED_PROPERTY = SimpleSymbol.valueOf("Enabled");
    static final SimpleSymbol APHID_NAME = SimpleSymbol.valueOf("Aphid");
    static final SimpleSymbol DISPLAY_ENERGY_NAME = SimpleSymbol.valueOf("DisplayEnergy");
    /**
     * ZERO serves as the line's start point and its Y coordinates, the ladybug's starting speed,
     * the energy that gameOver sets and the lower bound of every random integer in this form.
     */
    static final IntNum ZERO = IntNum.make(0);
    static final SimpleSymbol BOOLEAN_TYPE = SimpleSymbol.valueOf("boolean");
    static final SimpleSymbol TIMER_ENABLED_PROPERTY = SimpleSymbol.valueOf("TimerEnabled");
    static final SimpleSymbol CLOCK1_NAME = SimpleSymbol.valueOf("Clock1");
    static final SimpleSymbol GAME_OVER_NAME = SimpleSymbol.valueOf("GameOver");
    /**
     * Starting energy. With one unit drained per tick and no aphid eaten, the 200th tick takes
     * energy from 1 to 0 and ends the game.
     */
    static final IntNum INITIAL_ENERGY = IntNum.make(200);
    /**
     * Global variable name for the energy. The timer, the collision handler and gameOver all read
     * and rewrite it through the global variable environment.
     */
    static final SimpleSymbol ENERGY_NAME = SimpleSymbol.valueOf("energy");
    /**
     * Global name that $define queues with nullValueProc after every other global.
     */
    static final SimpleSymbol THE_NULL_VALUE_SYMBOL = SimpleSymbol.valueOf("*the-null-value*");
    static final SimpleSymbol GET_SYMBOL = SimpleSymbol.valueOf("get");
    static final SimpleSymbol SHOW_SYMBOL = SimpleSymbol.valueOf("show");
    /**
     * Duration argument passed to Toast.makeText when processException shows an error on the REPL
     * path.
     */
    static final IntNum FIVE = IntNum.make(5);
    static final SimpleSymbol GET_MESSAGE_SYMBOL = SimpleSymbol.valueOf("getMessage");
    static final SimpleSymbol MAKE_TEXT_SYMBOL = SimpleSymbol.valueOf("makeText");
    /**
     * Class on which processException invokes the static makeText method by name.
     */
    static final Class TOAST_CLASS = Toast.class;
    /**
     * Form environment key that processException reads to choose between REPL output and the alert
     * dialog. run() binds it to Boolean.FALSE.
     */
    static final SimpleSymbol REPL_SYMBOL = SimpleSymbol.valueOf("repl");
    static final SimpleSymbol SCREEN1_SYMBOL = SimpleSymbol.valueOf("Screen1");
    /**
     * Thread-local locations of the REPL markers. processException takes each location's current
     * value and calls its get method to obtain the marker text.
     */
    static final Location OPEN_BRACKET_LOCATION = ThreadLocation.getInstance(OPEN_BRACKET_SYMBOL, null);
    static final Location BLOCK_ID_INDICATOR_LOCATION = ThreadLocation.getInstance(BLOCK_ID_INDICATOR_SYMBOL, null);
    static final Location RETURN_TAG_ENDER_LOCATION = ThreadLocation.getInstance(RETURN_TAG_ENDER_SYMBOL, null);
    static final Location FAILURE_LOCATION = ThreadLocation.getInstance(FAILURE_SYMBOL, null);
    static final Location RESULT_INDICATOR_LOCATION = ThreadLocation.getInstance(RESULT_INDICATOR_SYMBOL, null);
    static final Location CLOSE_BRACKET_LOCATION = ThreadLocation.getInstance(CLOSE_BRACKET_SYMBOL, null);
    /**
     * Component fields. run() clears them to null, and $define fills each by setting the field
     * whose name equals the component's symbol, so each field name must match its symbol exactly,
     * as Aphid does for APHID_NAME.
     */
    public ImageSprite Aphid;
    public Clock Clock1;
    public Canvas EnergyCanvas;
    public Canvas FieldCanvas;
    public ImageSprite Frog;
    public ImageSprite Ladybug;
    public OrientationSensor OrientationSensor1;
    /**
     * The four queues that run() builds off the REPL path. Each add method conses onto the front,
     * so every queue holds its items newest first and $define reverses it to replay them in
     * declaration order.
     */
    public LList components$Mnto$Mncreate;
    public LList events$Mnto$Mnregister;
    public LList form$Mndo$Mnafter$Mncreation;
    /**
     * The form environment maps symbols to components, handlers and the repl flag, and the global
     * variable environment holds globals such as energy. run() creates both.
     */
    public Environment form$Mnenvironment;
    public Symbol form$Mnname$Mnsymbol;
    public Environment global$Mnvar$Mnenvironment;
    public LList global$Mnvars$Mnto$Mncreate;
    public final Location $Stdebug$Mnform$St;
    /**
     * Procedure objects for the form's own methods. The constructor builds each one on the shared
     * frame with a distinct index and a runtime symbol as its name.
     */
    public final ModuleMethod android$Mnlog$Mnform;
    public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
    public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnevents;
    public final ModuleMethod add$Mnto$Mncomponents;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
    public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
    public final ModuleMethod process$Mnexception;
    public final ModuleMethod dispatchEvent;
    public final ModuleMethod lookup$Mnhandler;
    public final ModuleMethod $define;
    /**
     * Instance fields rather than static ones. run() queues them as the container promises of the
     * three sprites.
     */
    final ModuleMethod ladybugContainerProc;
    /**
     * Handler procedures bound in the form environment under their full event names, which is how
     * dispatchEvent finds them.
     */
    public final ModuleMethod Ladybug$CollidedWith;
    final ModuleMethod aphidContainerProc;
    final ModuleMethod frogContainerProc;
    public final ModuleMethod Clock1$Timer;

    public Screen1() {
        // Registers this module instance with Kawa's module table before any procedure is built.
        ModuleInfo.register(this);
        // Each instance has its own debug flag location. run() sets it to Boolean.FALSE.
        $Stdebug$Mnform$St = Location.make(DEBUG_FORM_SYMBOL);
        // All procedures below share this frame, which keeps a reference back to this form in
        // $main.
        Screen1$frame frame = new Screen1$frame();
        frame.$main = this;
        android$Mnlog$Mnform = new ModuleMethod(frame, 1, ANDROID_LOG_FORM_SYMBOL, 4097);
        add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 2, ADD_TO_FORM_ENVIRONMENT_SYMBOL, 8194);
        lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 3, LOOKUP_IN_FORM_ENVIRONMENT_SYMBOL, 8193);
        is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, IS_BOUND_IN_FORM_ENVIRONMENT_SYMBOL, 4097);
        add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 6, ADD_TO_GLOBAL_VAR_ENVIRONMENT_SYMBOL, 8194);
        add$Mnto$Mnevents = new ModuleMethod(frame, 7, ADD_TO_EVENTS_SYMBOL, 8194);
        add$Mnto$Mncomponents = new ModuleMethod(frame, 8, ADD_TO_COMPONENTS_SYMBOL, 16388);
        add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 9, ADD_TO_GLOBAL_VARS_SYMBOL, 8194);
        add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 10, ADD_TO_FORM_DO_AFTER_CREATION_SYMBOL, 4097);
        process$Mnexception = new ModuleMethod(frame, 11, PROCESS_EXCEPTION_SYMBOL, 4097);
        dispatchEvent = new ModuleMethod(frame, 12, DISPATCH_EVENT_SYMBOL, 16388);
        lookup$Mnhandler = new ModuleMethod(frame, 13, LOOKUP_HANDLER_SYMBOL, 8194);
        // nullValueProc is the value procedure that $define queues for the *the-null-value*
        // global.
        nullValueProc = new ModuleMethod(frame, 14, null, 0);
        nullValueProc.setProperty("source-location", "/tmp/runtime5692388235126925189.scm:516");
        $define = new ModuleMethod(frame, 15, "$define", 0);
        // For each global, run() uses one procedure on the REPL path, such as gameOverProc, and a
        // different one on the queued path, such as gameOverThunk.
        initialEnergyProc = new ModuleMethod(frame, 16, null, 0);
        gameOverProc = new ModuleMethod(frame, 17, null, 0);
        gameOverCopyProc = new ModuleMethod(frame, 18, null, 0);
        gameOverThunk = new ModuleMethod(frame, 19, null, 0);
        displayEnergyProc = new ModuleMethod(frame, 20, null, 0);
        displayEnergyCopyProc = new ModuleMethod(frame, 21, null, 0);
        displayEnergyThunk = new ModuleMethod(frame, 22, null, 0);
        // Both drawEnergyLine procedures get the same descriptor as add-to-global-vars, a
        // two-argument method, which matches the length and color parameters of drawEnergyLine.
        drawEnergyLineProc = new ModuleMethod(frame, 23, null, 8194);
        drawEnergyLineCopyProc = new ModuleMethod(frame, 24, null, 8194);
        drawEnergyLineThunk = new ModuleMethod(frame, 25, null, 0);
        setTitleProc = new ModuleMethod(frame, 26, null, 0);
        setFieldCanvasSizeProc = new ModuleMethod(frame, 27, null, 0);
        fieldCanvasContainerProc = new ModuleMethod(frame, 28, null, 0);
        setFieldCanvasSizeCopyProc = new ModuleMethod(frame, 29, null, 0);
        setLadybugPropertiesProc = new ModuleMethod(frame, 30, null, 0);
        ladybugContainerProc = new ModuleMethod(frame, 31, null, 0);
        setLadybugPropertiesCopyProc = new ModuleMethod(frame, 32, null, 0);
        // The handler is named with LADYBUG_COLLIDED_WITH_NAME, the same symbol under which run()
        // binds it.
        Ladybug$CollidedWith = new ModuleMethod(frame, 33, LADYBUG_COLLIDED_WITH_NAME, 4097);
        setAphidPropertiesProc = new ModuleMethod(frame, 34, null, 0);
        aphidContainerProc = new ModuleMethod(frame, 35, null, 0);
        setAphidPropertiesCopyProc = new ModuleMethod(frame, 36, null, 0);
        setFrogPropertiesProc = new ModuleMethod(frame, 37, null, 0);
        frogContainerProc = new ModuleMethod(frame, 38, null, 0);
        setFrogPropertiesCopyProc = new ModuleMethod(frame, 39, null, 0);
        setEnergyCanvasSizeProc = new ModuleMethod(frame, 40, null, 0);
        energyCanvasContainerProc = new ModuleMethod(frame, 41, null, 0);
        setEnergyCanvasSizeCopyProc = new ModuleMethod(frame, 42, null, 0);
        setClockIntervalProc = new ModuleMethod(frame, 43, null, 0);
        clock1ContainerProc = new ModuleMethod(frame, 44, null, 0);
        setClockIntervalCopyProc = new ModuleMethod(frame, 45, null, 0);
        Clock1$Timer = new ModuleMethod(frame, 46, CLOCK1_TIMER_NAME, 0);
        orientationSensor1ContainerProc = new ModuleMethod(frame, 47, null, 0);
    }

    /** Module body: sets up the environments and registers global variables, components and events. */
    public final void run(CallContext $ctx) throws Throwable {
        // REPL-path results are written to this consumer. When the body is entered through run(),
        // that consumer is a VoidConsumer and the results are discarded.
        Consumer $result = $ctx.consumer;
        ((Runnable) require.find("com.google.youngandroid.runtime")).run();
        $Stdebug$Mnform$St.set(Boolean.FALSE);
        // The form environment is named after the form symbol, "Screen1", and the global variable
        // environment gets "Screen1-global-vars", so the two names never clash.
        form$Mnenvironment = Environment.make(misc.symbol$To$String(SCREEN1_SYMBOL));
        FString globalVarsName = strings.stringAppend(misc.symbol$To$String(SCREEN1_SYMBOL), "-global-vars");
        global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
        // Cleared here and set only in $define after this body returns.
        Screen1 = null;
        form$Mnname$Mnsymbol = SCREEN1_SYMBOL;
        // Resetting the queues makes a second run start from empty lists instead of adding to old
        // entries.
        events$Mnto$Mnregister = LList.Empty;
        components$Mnto$Mncreate = LList.Empty;
        global$Mnvars$Mnto$Mncreate = LList.Empty;
        form$Mndo$Mnafter$Mncreation = LList.Empty;
        // With repl bound to Boolean.FALSE, processException takes the alert path unless something
        // later rebinds it.
        addToFormEnvironment(REPL_SYMBOL, Boolean.FALSE);
        ((Runnable) require.find("com.google.youngandroid.runtime")).run();
        // Each step below branches on the runtime's REPL flag: set means apply now, otherwise
        // queue for $define. The two branches of each pair must keep the same effect.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            // On the REPL path, energy is bound directly to INITIAL_ENERGY. On the other path,
            // $define later calls the queued procedure and stores its result.
            Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(ENERGY_NAME, INITIAL_ENERGY), $result);
        } else {
            addToGlobalVars(ENERGY_NAME, initialEnergyProc);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(GAME_OVER_NAME, gameOverProc), $result);
        } else {
            addToGlobalVars(GAME_OVER_NAME, gameOverThunk);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(DISPLAY_ENERGY_NAME, displayEnergyProc),
                    $result);
        } else {
            addToGlobalVars(DISPLAY_ENERGY_NAME, displayEnergyThunk);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(DRAW_ENERGY_LINE_NAME, drawEnergyLineProc),
                    $result);
        } else {
            addToGlobalVars(DRAW_ENERGY_LINE_NAME, drawEnergyLineThunk);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            Values.writeValues(runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(SCREEN1_SYMBOL),
                    TITLE_PROPERTY, "Screen1", TEXT_TYPE), $result);
        } else {
            // Wrapped in a Promise so that $define forces it after the globals exist and before
            // any component is created.
            addToFormDoAfterCreation(new Promise(setTitleProc));
        }
        // Each component field is reset before its component is queued. FieldCanvas comes first
        // because the three sprites name it as their container, and $define creates components in
        // queue order.
        FieldCanvas = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(SCREEN1_SYMBOL, FieldCanvas$ReplClassName,
                    FIELD_CANVAS_NAME, setFieldCanvasSizeProc), $result);
        } else {
            // Descriptor order: container promise, class name, component symbol, and the property
            // setter that $define runs once all components exist.
            addToComponents(new Promise(fieldCanvasContainerProc), FieldCanvas$ClassName, FIELD_CANVAS_NAME,
                    setFieldCanvasSizeCopyProc);
        }
        Ladybug = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(FIELD_CANVAS_NAME, Ladybug$ReplClassName, LADYBUG_NAME,
                    setLadybugPropertiesProc), $result);
        } else {
            addToComponents(new Promise(ladybugContainerProc), Ladybug$ClassName, LADYBUG_NAME,
                    setLadybugPropertiesCopyProc);
        }
        // The handler is bound before its event is registered, and dispatchEvent looks it up here
        // by name.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(LADYBUG_COLLIDED_WITH_NAME, Ladybug$CollidedWith);
        } else {
            addToFormEnvironment(LADYBUG_COLLIDED_WITH_NAME, Ladybug$CollidedWith);
        }
        // On the REPL path the event is registered with the running form at once. Otherwise
        // $define registers it from the queue.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St.get(),
                    "Ladybug", "CollidedWith");
        } else {
            addToEvents(LADYBUG_NAME, COLLIDED_WITH_EVENT);
        }
        Aphid = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(FIELD_CANVAS_NAME, Aphid$ReplClassName, APHID_NAME,
                    setAphidPropertiesProc), $result);
        } else {
            addToComponents(new Promise(aphidContainerProc), Aphid$ClassName, APHID_NAME, setAphidPropertiesCopyProc);
        }
        Frog = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(FIELD_CANVAS_NAME, Frog$ReplClassName, FROG_NAME,
                    setFrogPropertiesProc), $result);
        } else {
            addToComponents(new Promise(frogContainerProc), Frog$ClassName, FROG_NAME, setFrogPropertiesCopyProc);
        }
        EnergyCanvas = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(SCREEN1_SYMBOL, EnergyCanvas$ReplClassName,
                    ENERGY_CANVAS_NAME, setEnergyCanvasSizeProc), $result);
        } else {
            addToComponents(new Promise(energyCanvasContainerProc), EnergyCanvas$ClassName, ENERGY_CANVAS_NAME,
                    setEnergyCanvasSizeCopyProc);
        }
        Clock1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(SCREEN1_SYMBOL, Clock1$ReplClassName, CLOCK1_NAME,
                    setClockIntervalProc), $result);
        } else {
            addToComponents(new Promise(clock1ContainerProc), Clock1$ClassName, CLOCK1_NAME, setClockIntervalCopyProc);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(CLOCK1_TIMER_NAME, Clock1$Timer);
        } else {
            addToFormEnvironment(CLOCK1_TIMER_NAME, Clock1$Timer);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St.get(),
                    "Clock1", "Timer");
        } else {
            addToEvents(CLOCK1_NAME, TIMER_EVENT_SYMBOL);
        }
        // The sensor has no property setter, so Boolean.FALSE is passed in place of one, and
        // $define skips it.
        OrientationSensor1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get() != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(SCREEN1_SYMBOL, OrientationSensor1$ReplClassName,
                    ORIENTATION_SENSOR_NAME, Boolean.FALSE), $result);
        } else {
            addToComponents(new Promise(orientationSensor1ContainerProc), OrientationSensor1$ClassName,
                    ORIENTATION_SENSOR_NAME, Boolean.FALSE);
        }
        // The runtime is initialized last, after every global, component and event has been
        // applied or queued.
        runtime.initRuntime(Boolean.FALSE);
    }

    public Object androidLogForm(Object message) {
        // Logs under the tag YAIL only while the debug flag is not Boolean.FALSE, and returns the
        // log call's result wrapped as an IntNum. Otherwise it returns Values.empty and drops the
        // message. Callers format the message in both cases.
        return $Stdebug$Mnform$St.get() != Boolean.FALSE
                ? IntNum.make(Log.i("YAIL", message == null ? null : message.toString()))
                : Values.empty;
    }

    public void addToFormEnvironment(Symbol name, Object object) {
        // Logs first, then binds the name in the form environment. A second call with the same
        // name rebinds it to the new object.
        androidLogForm(Format.format(Boolean.FALSE, "Adding ~A to env ~A with value ~A", name, form$Mnenvironment,
                object));
        form$Mnenvironment.put(name, object);
    }

    /** Returns the bound value, or the default when there is no environment or the name is unbound. */
    public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
        // Trace of the flag: a null environment sets 1, the increment makes it 2, the low bit is
        // clear and hasEnvironment is false, so the default is returned. A non-null environment
        // gives 0, then 1, so the isBound test decides. For example, looking up Frog before
        // $define binds it returns the default.
        int flag;
        if (form$Mnenvironment == null) {
            flag = 1;
        } else {
            flag = 0;
        }
        flag++;
        boolean hasEnvironment = (flag & 1) != 0;
        return (hasEnvironment ? !form$Mnenvironment.isBound(name) : !hasEnvironment) ? defaultValue
                : form$Mnenvironment.get(name);
    }

    public boolean isBoundInFormEnvironment(Symbol name) {
        // Unlike lookupInFormEnvironment, this does not check for a null environment, so it needs
        // run() to have created form$Mnenvironment first.
        return form$Mnenvironment.isBound(name);
    }

    public void addToGlobalVarEnvironment(Symbol name, Object object) {
        // Same logging and binding as addToFormEnvironment, but in the global variable
        // environment, where $define stores each global's computed value.
        androidLogForm(Format.format(Boolean.FALSE, "Adding ~A to env ~A with value ~A", name,
                global$Mnvar$Mnenvironment, object));
        global$Mnvar$Mnenvironment.put(name, object);
    }

    public void addToEvents(Object componentName, Object eventName) {
        // Stores each event as a (component . event) pair, newest first. $define reads car as the
        // component name and cdr as the event name.
        events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), events$Mnto$Mnregister);
    }

    public void addToComponents(Object containerPromise, Object componentType, Object componentName,
            Object initThunk) {
        // Each entry is a four-element list in the order $define reads it with car, cadr, caddr
        // and cadddr.
        components$Mnto$Mncreate = lists.cons(LList.list4(containerPromise, componentType, componentName, initThunk),
                components$Mnto$Mncreate);
    }

    public void addToGlobalVars(Object var, Object valThunk) {
        // Stores a two-element list of name and value procedure. $define calls the procedure and
        // stores its result, so each value is computed at definition time, not at queuing time.
        global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, valThunk), global$Mnvars$Mnto$Mncreate);
    }

    public void addToFormDoAfterCreation(Object thunk) {
        // Queued thunks are forced by $define in the order they were added, after it reverses this
        // list.
        form$Mndo$Mnafter$Mncreation = lists.cons(thunk, form$Mndo$Mnafter$Mncreation);
    }

    /**
     * On the repl-bound path it may show a toast and print a bracketed failure record. Otherwise
     * it shows a runtime error alert titled with a YailRuntimeError's error type, or "Runtime
     * Error" for any other throwable. Anything thrown along the way is rethrown unchanged, and a
     * normal return is Values.empty.
     */
    public Object processException(Object ex) {
        try {
            // The one-argument lookup defaults to Boolean.FALSE, so a missing repl binding leads
            // to the alert branch.
            if (lookupInFormEnvironment(REPL_SYMBOL) != Boolean.FALSE) {
                if (toastAllowed()) {
                    Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(Invoke.invokeStatic.applyN(new Object[]{
                            TOAST_CLASS, MAKE_TEXT_SYMBOL, this,
                            Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, GET_MESSAGE_SYMBOL)), FIVE}),
                            SHOW_SYMBOL));
                    // The nine parts are joined in this order: open marker, "Problem", block id
                    // marker, "0", return-tag ender, failure marker, result indicator, the message
                    // and the close marker. display and forceOutput then write the text out at
                    // once.
                    Object[] parts = new Object[9];
                    parts[0] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(OPEN_BRACKET_LOCATION.get(),
                            GET_SYMBOL));
                    parts[1] = "Problem";
                    parts[2] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(
                            BLOCK_ID_INDICATOR_LOCATION.get(), GET_SYMBOL));
                    parts[3] = "0";
                    parts[4] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(
                            RETURN_TAG_ENDER_LOCATION.get(), GET_SYMBOL));
                    parts[5] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(FAILURE_LOCATION.get(),
                            GET_SYMBOL));
                    parts[6] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(
                            RESULT_INDICATOR_LOCATION.get(), GET_SYMBOL));
                    parts[7] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, GET_MESSAGE_SYMBOL));
                    parts[8] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(CLOSE_BRACKET_LOCATION.get(),
                            GET_SYMBOL));
                    ports.display(strings.stringAppend(parts));
                    ports.forceOutput();
                }
            } else {
                // The message is obtained by invoking getMessage by name. A null message reaches
                // the alert as null.
                Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, GET_MESSAGE_SYMBOL));
                RuntimeErrorAlert.alert(this, message == null ? null : message.toString(),
                        ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error",
                        "End Application");
            }
            return Values.empty;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void dispatchEvent(Object componentObject, String registeredComponentName, String eventName, Object[] args) {
        // Passes an event on only if the registered name is bound and bound to the very object
        // that raised it. An unbound name is unregistered so it stops coming here, while a bound
        // name tied to a different object drops the event silently. Exceptions from a handler are
        // logged and passed to processException instead of reaching the component.
        SimpleSymbol registeredSymbol = misc.string$To$Symbol(registeredComponentName);
        if (isBoundInFormEnvironment(registeredSymbol)) {
            if (lookupInFormEnvironment(registeredSymbol) == componentObject) {
                Object handler = lookupHandler(registeredComponentName, eventName);
                try {
                    // The argument array becomes a Scheme list, so the handler receives positional
                    // arguments. Ladybug$CollidedWith gets the other sprite as its only argument.
                    Scheme.apply.apply2(handler, LList.makeList(args, 0));
                } catch (Throwable exception) {
                    androidLogForm(exception.getMessage());
                    processException(exception);
                }
            }
        } else {
            EventDispatcher.unregisterEventForDelegation(registeredComponentName, eventName);
        }
    }

    public Object lookupHandler(Object componentName, Object eventName) {
        // Builds the full event name with EventDispatcher and looks up that symbol. When nothing
        // is bound, the result is the default, Boolean.FALSE.
        return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null
                ? null : componentName.toString(), eventName != null ? eventName.toString() : null)));
    }

    /** Runs the module body, then creates the global variables and components and initializes them. */
    public void $define() throws Throwable {
        // Makes Scheme the default language before the module body runs.
        Language.setDefaultLanguage(Scheme.getInstance());
        // A failure in the module body is logged and reported, and definition continues with
        // whatever was queued before the failure.
        try {
            run();
        } catch (Exception exception) {
            androidLogForm(exception.getMessage());
            processException(exception);
        }
        // Must come before component creation, because the static container getters return this
        // field.
        Screen1 = this;
        // The form binds itself under its own symbol, next to the components that are bound later.
        addToFormEnvironment(SCREEN1_SYMBOL, this);
        Pair eventNode;
        // Registers each queued (component . event) pair with this form for delegation. This
        // happens before any component exists.
        for (Object node = events$Mnto$Mnregister; node != LList.Empty; node = eventNode.getCdr()) {
            eventNode = (Pair) node;
            Object eventInfo = eventNode.getCar();
            Object componentName = lists.car.apply1(eventInfo);
            String component = componentName == null ? null : componentName.toString();
            Object eventName = lists.cdr.apply1(eventInfo);
            EventDispatcher.registerEventForDelegation(this, component, eventName == null ? null : eventName.toString());
        }
        try {
            // Queued last, so after the reversal *the-null-value* is created after energy,
            // GameOver, DisplayEnergy and DrawEnergyLine.
            addToGlobalVars(THE_NULL_VALUE_SYMBOL, nullValueProc);
            // Reversing restores the order in which run() queued the globals, so energy is created
            // first.
            LList varValPairs = lists.reverse(global$Mnvars$Mnto$Mncreate);
            Pair varNode;
            for (Object node = varValPairs; node != LList.Empty; node = varNode.getCdr()) {
                varNode = (Pair) node;
                Object varVal = varNode.getCar();
                Object var = lists.car.apply1(varVal);
                Object valThunk = lists.cadr.apply1(varVal);
                // Calls each value procedure now and stores its result. The name is cast to
                // Symbol, so a non-symbol name fails here.
                addToGlobalVarEnvironment((Symbol) var, Scheme.applyToArgs.apply1(valThunk));
            }
            Pair thunkNode;
            // Do-after-creation thunks are forced before any component exists. In this form the
            // only one queued is the title setting.
            for (Object node = lists.reverse(form$Mndo$Mnafter$Mncreation); node != LList.Empty;
                    node = thunkNode.getCdr()) {
                thunkNode = (Pair) node;
                misc.force(thunkNode.getCar());
            }
            // One reversed list drives three passes: create every component, then run every
            // setter, then initialize every component. A setter can therefore rely on all
            // components already existing.
            LList componentDescriptors = lists.reverse(components$Mnto$Mncreate);
            Pair createNode;
            for (Object node = componentDescriptors; node != LList.Empty; node = createNode.getCdr()) {
                createNode = (Pair) node;
                Object componentInfo = createNode.getCar();
                Object componentName = lists.caddr.apply1(componentInfo);
                // The class comes from the second element and the container from forcing the
                // first. FieldCanvas is created before the sprites, so its field is already set
                // when a sprite's container is forced.
                Object componentObject = Invoke.make.apply2(lists.cadr.apply1(componentInfo),
                        misc.force(lists.car.apply1(componentInfo)));
                // Sets the field named by the component symbol, which is why field names must
                // equal component names.
                SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
                addToFormEnvironment((Symbol) componentName, componentObject);
            }
            Pair initNode;
            for (Object node = componentDescriptors; node != LList.Empty; node = initNode.getCdr()) {
                initNode = (Pair) node;
                Object componentInfo = initNode.getCar();
                Object initThunk = lists.cadddr.apply1(componentInfo);
                // Boolean.FALSE marks a component without a setter, as for OrientationSensor1.
                if (initThunk != Boolean.FALSE) {
                    Scheme.applyToArgs.apply1(initThunk);
                }
            }
            Pair initializeNode;
            for (Object node = componentDescriptors; node != LList.Empty; node = initializeNode.getCdr()) {
                initializeNode = (Pair) node;
                Object componentInfo = initializeNode.getCar();
                Object componentName = lists.caddr.apply1(componentInfo);
                // Reads each component back from its field and passes it to callInitialize after
                // every setter has run.
                callInitialize(SlotGet.field.apply2(this, componentName));
            }
        } catch (YailRuntimeError exception) {
            processException(exception);
        }
    }

    public static SimpleSymbol symbolAppend$V(Object[] argsArray) throws Throwable {
        // Joins symbol names into one symbol: given Clock1 and Timer it returns the symbol
        // Clock1Timer. Each argument must be a Symbol, or the cast throws ClassCastException. With
        // no arguments, the name is empty.
        LList names = LList.Empty;
        Object rest = LList.makeList(argsArray, 0);
        while (rest != LList.Empty) {
            Pair pair = (Pair) rest;
            rest = pair.getCdr();
            // The names are collected in reverse, then reverseInPlace restores argument order
            // before string-append joins them.
            names = Pair.make(misc.symbol$To$String((Symbol) pair.getCar()), names);
        }
        Object joined = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));
        return misc.string$To$Symbol((CharSequence) joined);
    }

    static Object nullValue() {
        return null;
    }

    static Procedure getGameOverCopyProc() {
        return gameOverCopyProc;
    }

    /**
     * Same steps as gameOver; any change must be made in both.
     */
    static Object gameOverCopy() throws Throwable {
        // Same steps as gameOver, queued or bound under the other path.
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(CLOCK1_NAME), TIMER_ENABLED_PROPERTY,
                Boolean.FALSE, BOOLEAN_TYPE);
        runtime.addGlobalVarToCurrentFormEnvironment(ENERGY_NAME, ZERO);
        Scheme.applyToArgs.apply1(runtime.lookupGlobalVarInCurrentFormEnvironment(DISPLAY_ENERGY_NAME,
                runtime.$Stthe$Mnnull$Mnvalue$St.get()));
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(APHID_NAME), ENABLED_PROPERTY,
                Boolean.FALSE, BOOLEAN_TYPE);
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(FROG_NAME), ENABLED_PROPERTY,
                Boolean.FALSE, BOOLEAN_TYPE);
        return runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(LADYBUG_NAME), ENABLED_PROPERTY,
                Boolean.FALSE, BOOLEAN_TYPE);
    }

    static Object gameOver() throws Throwable {
        // Stops Clock1's timer first so no later tick runs, then sets energy to 0 and redraws it
        // through the DisplayEnergy global. It then disables Aphid, Frog and Ladybug and returns
        // the result of the last property set.
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(CLOCK1_NAME), TIMER_ENABLED_PROPERTY,
                Boolean.FALSE, BOOLEAN_TYPE);
        runtime.addGlobalVarToCurrentFormEnvironment(ENERGY_NAME, ZERO);
        // With energy now 0, DisplayEnergy draws the white full-width line and then a red line of
        // length 0, which leaves the bar white.
        Scheme.applyToArgs.apply1(runtime.lookupGlobalVarInCurrentFormEnvironment(DISPLAY_ENERGY_NAME,
                runtime.$Stthe$Mnnull$Mnvalue$St.get()));
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(APHID_NAME), ENABLED_PROPERTY,
                Boolean.FALSE, BOOLEAN_TYPE);
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(FROG_NAME), ENABLED_PROPERTY,
                Boolean.FALSE, BOOLEAN_TYPE);
        return runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(LADYBUG_NAME), ENABLED_PROPERTY,
                Boolean.FALSE, BOOLEAN_TYPE);
    }

    /**
     * Same steps as displayEnergy; any change must be made in both.
     */
    static Object displayEnergyCopy() throws Throwable {
        Scheme.applyToArgs.apply3(runtime.lookupGlobalVarInCurrentFormEnvironment(DRAW_ENERGY_LINE_NAME,
                runtime.$Stthe$Mnnull$Mnvalue$St.get()),
                runtime.sanitizeComponentData(Invoke.invoke.apply2(runtime.lookupAndVerifyComponent(ENERGY_CANVAS_NAME),
                WIDTH_PROPERTY)),
                WHITE_COLOR);
        return Scheme.applyToArgs.apply3(runtime.lookupGlobalVarInCurrentFormEnvironment(DRAW_ENERGY_LINE_NAME,
                runtime.$Stthe$Mnnull$Mnvalue$St.get()), runtime.lookupGlobalVarInCurrentFormEnvironment(ENERGY_NAME,
                runtime.$Stthe$Mnnull$Mnvalue$St.get()), RED_COLOR);
    }

    static Procedure getDisplayEnergyCopyProc() {
        return displayEnergyCopyProc;
    }

    /**
     * The full canvas width is drawn first in white, covering any longer line left from before,
     * and then the current energy is drawn over it in RED_COLOR. Swapping the two calls would hide
     * the energy line.
     */
    static Object displayEnergy() throws Throwable {
        Scheme.applyToArgs.apply3(runtime.lookupGlobalVarInCurrentFormEnvironment(DRAW_ENERGY_LINE_NAME,
                runtime.$Stthe$Mnnull$Mnvalue$St.get()),
                runtime.sanitizeComponentData(Invoke.invoke.apply2(runtime.lookupAndVerifyComponent(ENERGY_CANVAS_NAME),
                WIDTH_PROPERTY)),
                WHITE_COLOR);
        // Energy is read after the white line is drawn. With energy 150 on a canvas 320 wide,
        // white covers 0 to 320 and red then covers 0 to 150.
        return Scheme.applyToArgs.apply3(runtime.lookupGlobalVarInCurrentFormEnvironment(DRAW_ENERGY_LINE_NAME,
                runtime.$Stthe$Mnnull$Mnvalue$St.get()), runtime.lookupGlobalVarInCurrentFormEnvironment(ENERGY_NAME,
                runtime.$Stthe$Mnnull$Mnvalue$St.get()), RED_COLOR);
    }

    static Object drawEnergyLineCopy(Object length, Object color) throws Throwable {
        // Sets EnergyCanvas's PaintColor to the given color, then draws from (0, 0) to (length,
        // 0). A length of 0 gives a line whose two endpoints are the same.
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(ENERGY_CANVAS_NAME), PAINT_COLOR_PROPERTY,
                color, NUMBER_TYPE);
        return runtime.callComponentMethod(ENERGY_CANVAS_NAME, DRAW_LINE_METHOD, LList.list4(ZERO, ZERO, length, ZERO),
                DRAW_ENERGY_LINE_COPY_SITE);
    }

    static Procedure getDrawEnergyLineCopyProc() {
        return drawEnergyLineCopyProc;
    }

    /**
     * Same steps as drawEnergyLineCopy; any change must be made in both.
     */
    static Object drawEnergyLine(Object length, Object color) throws Throwable {
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(ENERGY_CANVAS_NAME), PAINT_COLOR_PROPERTY,
                color, NUMBER_TYPE);
        // The two ZERO values after the start point keep the line on Y 0 of the one-pixel-high
        // EnergyCanvas.
        return runtime.callComponentMethod(ENERGY_CANVAS_NAME, DRAW_LINE_METHOD, LList.list4(ZERO, ZERO, length, ZERO),
                DRAW_ENERGY_LINE_SITE);
    }

    /**
     * Returns the static form, which is null until $define assigns it.
     */
    static Screen1 getFieldCanvasContainer() {
        return Screen1;
    }

    static Object setFieldCanvasSizeCopy() throws Throwable {
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(FIELD_CANVAS_NAME), HEIGHT_PROPERTY,
                FIELD_HEIGHT, NUMBER_TYPE);
        return runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(FIELD_CANVAS_NAME), WIDTH_PROPERTY,
                FILL_PARENT, NUMBER_TYPE);
    }

    /**
     * Sets the playing field's height to 300 and its Width to the shared FILL_PARENT value. The
     * aphid's random placement is bounded by these dimensions.
     */
    static Object setFieldCanvasSize() throws Throwable {
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(FIELD_CANVAS_NAME), HEIGHT_PROPERTY,
                FIELD_HEIGHT, NUMBER_TYPE);
        return runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(FIELD_CANVAS_NAME), WIDTH_PROPERTY,
                FILL_PARENT, NUMBER_TYPE);
    }

    static Object setLadybugProperties() throws Throwable {
        // Initial ladybug state: Interval 10, its picture, Speed 0 and position (163, 74). Because
        // Speed is 0, the ladybug stays still until the first tick.
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(LADYBUG_NAME), INTERVAL_PROPERTY,
                SPRITE_INTERVAL, NUMBER_TYPE);
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(LADYBUG_NAME), PICTURE_PROPERTY,
                "ladybug_01.png", TEXT_TYPE);
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(LADYBUG_NAME), SPEED_PROPERTY, ZERO,
                NUMBER_TYPE);
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(LADYBUG_NAME), X_PROPERTY, LADYBUG_X,
                NUMBER_TYPE);
        return runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(LADYBUG_NAME), Y_PROPERTY,
                LADYBUG_Y, NUMBER_TYPE);
    }

    static Object setLadybugPropertiesCopy() throws Throwable {
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(LADYBUG_NAME), INTERVAL_PROPERTY,
                SPRITE_INTERVAL, NUMBER_TYPE);
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(LADYBUG_NAME), PICTURE_PROPERTY,
                "ladybug_01.png", TEXT_TYPE);
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(LADYBUG_NAME), SPEED_PROPERTY, ZERO,
                NUMBER_TYPE);
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(LADYBUG_NAME), X_PROPERTY, LADYBUG_X,
                NUMBER_TYPE);
        return runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(LADYBUG_NAME), Y_PROPERTY,
                LADYBUG_Y, NUMBER_TYPE);
    }

    Canvas getLadybugContainer() {
        // Returns the FieldCanvas field, so it gives null unless FieldCanvas has already been
        // created.
        return FieldCanvas;
    }

    public Object Ladybug$CollidedWith(Object other) throws Throwable {
        // The other sprite is compared with the Frog component using YAIL equality. Any collider
        // other than Frog is handled as the aphid; Aphid and Frog are the only other sprites this
        // form creates on FieldCanvas.
        Object sanitizedOther = runtime.sanitizeComponentData(other);
        Object result;
        if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu,
                LList.list2(sanitizedOther, runtime.lookupInCurrentFormEnvironment(FROG_NAME)), FROG_EQUAL_SITE, "=")
                != Boolean.FALSE) {
            // Touching the frog runs the GameOver global, which stops the timer and disables all
            // sprites.
            result = Scheme.applyToArgs.apply1(runtime.lookupGlobalVarInCurrentFormEnvironment(GAME_OVER_NAME,
                    runtime.$Stthe$Mnnull$Mnvalue$St.get()));
        } else {
            // Adds ENERGY_BONUS to the current energy and stores the sum back in the global.
            runtime.addGlobalVarToCurrentFormEnvironment(ENERGY_NAME,
                    runtime.callYailPrimitive(AddOp.$Pl,
                    LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(ENERGY_NAME,
                    runtime.$Stthe$Mnnull$Mnvalue$St.get()), ENERGY_BONUS), ENERGY_BONUS_SITE, "+"));
            // Hides and disables the aphid. On later ticks, the timer's disabled branch can make
            // it reappear.
            runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(APHID_NAME), VISIBLE_PROPERTY,
                    Boolean.FALSE, BOOLEAN_TYPE);
            runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(APHID_NAME), ENABLED_PROPERTY,
                    Boolean.FALSE, BOOLEAN_TYPE);
            // Moves the aphid to a random X between 0 and the canvas width minus the aphid width,
            // and a random Y found the same way from the heights. A canvas 320 wide with an aphid
            // 40 wide gives X between 0 and 280.
            result = runtime.callComponentMethod(APHID_NAME, MOVE_TO_METHOD,
                    LList.list2(runtime.callYailPrimitive(runtime.random$Mninteger,
                    LList.list2(ZERO,
                    runtime.callYailPrimitive(AddOp.$Mn,
                    LList.list2(runtime.sanitizeComponentData(Invoke.invoke.apply2(
                    runtime.lookupAndVerifyComponent(FIELD_CANVAS_NAME), WIDTH_PROPERTY)),
                    runtime.sanitizeComponentData(Invoke.invoke.apply2(runtime.lookupAndVerifyComponent(APHID_NAME),
                    WIDTH_PROPERTY))),
                    APHID_X_RANGE_SITE, "?")), APHID_X_RANDOM_SITE, "random integer"),
                    runtime.callYailPrimitive(runtime.random$Mninteger,
                    LList.list2(ZERO,
                    runtime.callYailPrimitive(AddOp.$Mn,
                    LList.list2(runtime.sanitizeComponentData(Invoke.invoke.apply2(
                    runtime.lookupAndVerifyComponent(FIELD_CANVAS_NAME), HEIGHT_PROPERTY)),
                    runtime.sanitizeComponentData(Invoke.invoke.apply2(runtime.lookupAndVerifyComponent(APHID_NAME),
                    HEIGHT_PROPERTY))),
                    APHID_Y_RANGE_SITE, "?")), APHID_Y_RANDOM_SITE, "random integer")), MOVE_TO_SITE);
        }
        return result;
    }

    static Object setAphidProperties() throws Throwable {
        // Initial aphid state: Interval 10, its picture, Speed 2 and position (76, 115).
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(APHID_NAME), INTERVAL_PROPERTY,
                SPRITE_INTERVAL, NUMBER_TYPE);
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(APHID_NAME), PICTURE_PROPERTY,
                "aphid3_2a.gif", TEXT_TYPE);
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(APHID_NAME), SPEED_PROPERTY, APHID_SPEED,
                NUMBER_TYPE);
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(APHID_NAME), X_PROPERTY, APHID_X,
                NUMBER_TYPE);
        return runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(APHID_NAME), Y_PROPERTY, APHID_Y,
                NUMBER_TYPE);
    }

    static Object setAphidPropertiesCopy() throws Throwable {
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(APHID_NAME), INTERVAL_PROPERTY,
                SPRITE_INTERVAL, NUMBER_TYPE);
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(APHID_NAME), PICTURE_PROPERTY,
                "aphid3_2a.gif", TEXT_TYPE);
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(APHID_NAME), SPEED_PROPERTY, APHID_SPEED,
                NUMBER_TYPE);
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(APHID_NAME), X_PROPERTY, APHID_X,
                NUMBER_TYPE);
        return runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(APHID_NAME), Y_PROPERTY, APHID_Y,
                NUMBER_TYPE);
    }

    Canvas getAphidContainer() {
        // Returns the FieldCanvas field, the aphid's container, which must be created before the
        // aphid.
        return FieldCanvas;
    }

    static Object setFrogProperties() throws Throwable {
        // Initial frog state: Interval 10, its picture, Speed 1 and position (195, 188).
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(FROG_NAME), INTERVAL_PROPERTY,
                SPRITE_INTERVAL, NUMBER_TYPE);
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(FROG_NAME), PICTURE_PROPERTY,
                "288-48x48x32.png", TEXT_TYPE);
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(FROG_NAME), SPEED_PROPERTY, ONE_INT,
                NUMBER_TYPE);
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(FROG_NAME), X_PROPERTY, FROG_X,
                NUMBER_TYPE);
        return runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(FROG_NAME), Y_PROPERTY, FROG_Y,
                NUMBER_TYPE);
    }

    static Object setFrogPropertiesCopy() throws Throwable {
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(FROG_NAME), INTERVAL_PROPERTY,
                SPRITE_INTERVAL, NUMBER_TYPE);
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(FROG_NAME), PICTURE_PROPERTY,
                "288-48x48x32.png", TEXT_TYPE);
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(FROG_NAME), SPEED_PROPERTY, ONE_INT,
                NUMBER_TYPE);
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(FROG_NAME), X_PROPERTY, FROG_X,
                NUMBER_TYPE);
        return runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(FROG_NAME), Y_PROPERTY, FROG_Y,
                NUMBER_TYPE);
    }

    Canvas getFrogContainer() {
        // Returns the FieldCanvas field, the frog's container, which must be created before the
        // frog.
        return FieldCanvas;
    }

    static Object setEnergyCanvasSize() throws Throwable {
        // Gives EnergyCanvas a height of 1, so the energy bar is a single row of pixels across the
        // shared width.
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(ENERGY_CANVAS_NAME), HEIGHT_PROPERTY,
                ONE_INT, NUMBER_TYPE);
        return runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(ENERGY_CANVAS_NAME),
                WIDTH_PROPERTY, FILL_PARENT, NUMBER_TYPE);
    }

    static Screen1 getEnergyCanvasContainer() {
        // Returns the static form, which is set in $define before components are created.
        return Screen1;
    }

    static Object setEnergyCanvasSizeCopy() throws Throwable {
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(ENERGY_CANVAS_NAME), HEIGHT_PROPERTY,
                ONE_INT, NUMBER_TYPE);
        return runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(ENERGY_CANVAS_NAME),
                WIDTH_PROPERTY, FILL_PARENT, NUMBER_TYPE);
    }

    static Screen1 getClock1Container() {
        return Screen1;
    }

    /** Timer tick: drains energy, steers the ladybug by the sensor and moves the frog and aphid at random. */
    public Object Clock1$Timer() throws Throwable {
        // Subtracts ONE_INT from energy on every tick, so 200 becomes 199.
        runtime.addGlobalVarToCurrentFormEnvironment(ENERGY_NAME,
                runtime.callYailPrimitive(AddOp.$Mn,
                LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(ENERGY_NAME,
                runtime.$Stthe$Mnnull$Mnvalue$St.get()), ONE_INT), ENERGY_DECAY_SITE, "?"));
        // Redraws the bar with the reduced energy before testing for the end of the game.
        Scheme.applyToArgs.apply1(runtime.lookupGlobalVarInCurrentFormEnvironment(DISPLAY_ENERGY_NAME,
                runtime.$Stthe$Mnnull$Mnvalue$St.get()));
        // Ends the game when energy falls below 1: the tick that takes energy from 1 to 0 calls
        // GameOver.
        if (runtime.callYailPrimitive(Scheme.numLss,
                LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(ENERGY_NAME,
                runtime.$Stthe$Mnnull$Mnvalue$St.get()), ONE_INT), ENERGY_LESS_THAN_SITE, "<")
                != Boolean.FALSE) {
            // The rest of this tick is skipped: it could bring the aphid GameOver disabled back.
            // Later ticks stop, because GameOver disables Clock1's timer.
            return Scheme.applyToArgs.apply1(runtime.lookupGlobalVarInCurrentFormEnvironment(GAME_OVER_NAME,
                    runtime.$Stthe$Mnnull$Mnvalue$St.get()));
        }
        // Steers the ladybug to 180 minus the sensor's Angle. An Angle of 90 gives a heading of
        // 90.
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(LADYBUG_NAME), HEADING_PROPERTY,
                runtime.callYailPrimitive(AddOp.$Mn,
                LList.list2(HALF_CIRCLE_DEGREES,
                runtime.sanitizeComponentData(Invoke.invoke.apply2(
                runtime.lookupAndVerifyComponent(ORIENTATION_SENSOR_NAME), ANGLE_PROPERTY))),
                LADYBUG_HEADING_SITE, "?"), NUMBER_TYPE);
        // Sets the ladybug's speed to 100 times the sensor's Magnitude. A Magnitude of 0.4 gives a
        // Speed of 40.
        runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(LADYBUG_NAME), SPEED_PROPERTY,
                runtime.callYailPrimitive(MultiplyOp.$St,
                LList.list2(SPEED_SCALE,
                runtime.sanitizeComponentData(Invoke.invoke.apply2(
                runtime.lookupAndVerifyComponent(ORIENTATION_SENSOR_NAME), MAGNITUDE_PROPERTY))),
                SPEED_MULTIPLY_SITE, "?"), NUMBER_TYPE);
        // Draws a fresh random fraction each tick. Only values above 0.9 give the frog a new
        // heading between 0 and 360.
        if (runtime.callYailPrimitive(Scheme.numGrt,
                LList.list2(runtime.callYailPrimitive(runtime.random$Mnfraction, LList.Empty, LList.Empty,
                "random fraction"), FROG_TURN_CHANCE), FROG_TURN_CHANCE_SITE, ">") != Boolean.FALSE) {
            runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(FROG_NAME), HEADING_PROPERTY,
                    runtime.callYailPrimitive(runtime.random$Mninteger, LList.list2(ZERO, FULL_CIRCLE_DEGREES),
                    FROG_HEADING_SITE, "random integer"), NUMBER_TYPE);
        }
        Object result;
        // Reads Aphid's Enabled property to choose the branch. An enabled aphid may turn, and a
        // disabled one, after being eaten, may return.
        if (runtime.sanitizeComponentData(Invoke.invoke.apply2(runtime.lookupAndVerifyComponent(APHID_NAME),
                ENABLED_PROPERTY)) != Boolean.FALSE) {
            result = runtime.callYailPrimitive(Scheme.numGrt,
                    LList.list2(runtime.callYailPrimitive(runtime.random$Mnfraction, LList.Empty, LList.Empty,
                    "random fraction"), APHID_TURN_CHANCE), APHID_TURN_CHANCE_SITE, ">") != Boolean.FALSE
                    ? runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(APHID_NAME), HEADING_PROPERTY,
                    runtime.callYailPrimitive(runtime.random$Mninteger, LList.list2(ZERO, FULL_CIRCLE_DEGREES),
                    APHID_HEADING_SITE, "random integer"), NUMBER_TYPE) : Values.empty;
        } else if (runtime.callYailPrimitive(Scheme.numGrt,
                LList.list2(runtime.callYailPrimitive(runtime.random$Mnfraction, LList.Empty, LList.Empty,
                "random fraction"), APHID_APPEAR_CHANCE), APHID_APPEAR_CHANCE_SITE, ">") != Boolean.FALSE) {
            // Makes the aphid visible before enabling it, so it can wander and be eaten again.
            runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(APHID_NAME), VISIBLE_PROPERTY,
                    Boolean.TRUE, BOOLEAN_TYPE);
            result = runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(APHID_NAME), ENABLED_PROPERTY,
                    Boolean.TRUE, BOOLEAN_TYPE);
        } else {
            // Neither a turn nor a return happened, so the tick yields Values.empty.
            result = Values.empty;
        }
        return result;
    }

    static Screen1 getOrientationSensor1Container() {
        return Screen1;
    }

    static IntNum getInitialEnergy() {
        // Returns INITIAL_ENERGY, 200.
        return INITIAL_ENERGY;
    }

    static Object setClockInterval() throws Throwable {
        // Sets Clock1's TimerInterval to SPRITE_INTERVAL, the same value used for the sprites'
        // Interval.
        return runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(CLOCK1_NAME),
                TIMER_INTERVAL_PROPERTY, SPRITE_INTERVAL, NUMBER_TYPE);
    }

    static Object setClockIntervalCopy() throws Throwable {
        return runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(CLOCK1_NAME),
                TIMER_INTERVAL_PROPERTY, SPRITE_INTERVAL, NUMBER_TYPE);
    }

    static Object setTitle() throws Throwable {
        // Sets the form's Title property to "Screen1".
        return runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupAndVerifyComponent(SCREEN1_SYMBOL), TITLE_PROPERTY,
                "Screen1", TEXT_TYPE);
    }

    public Object lookupInFormEnvironment(Symbol name) {
        // Uses Boolean.FALSE as the default, which callers such as dispatchEvent and
        // processException compare against.
        return lookupInFormEnvironment(name, Boolean.FALSE);
    }

    @Override
    public void run() {
        // Runnable entry point. It swaps the CallContext consumer for VoidConsumer so REPL-path
        // values from the body are discarded.
        CallContext $ctx = CallContext.getInstance();
        Consumer $result = $ctx.consumer;
        $ctx.consumer = VoidConsumer.instance;
        Throwable failure;
        try {
            run($ctx);
            failure = null;
        } catch (Throwable thrown) {
            failure = thrown;
        }
        // Any throwable is passed to ModuleBody.runCleanup along with the original consumer,
        // instead of being thrown here.
        ModuleBody.runCleanup($ctx, failure, $result);
    }

    /** Rethrows any throwable unchanged without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so any throwable, checked or not, escapes without wrapping.
        // Callers write throw rethrow(x) so the statement ends its branch.
        throw (T) thrown;
    }
}
