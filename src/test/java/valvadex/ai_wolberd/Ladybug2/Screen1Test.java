/*
 * Checks Screen1 end to end under Robolectric. Each test builds the activity, so Form.onCreate
 * makes it the runtime's current form and runs $define. The test then drives it through the main
 * looper, sensor events or direct EventDispatcher calls. The helpers read state straight from the
 * screen: energy from its global variable environment, the bar from the lines its canvas recorded,
 * and sprites from X, Y and Speed. Tests that need exactly one event stop Clock1 first, because
 * its timer keeps firing while the looper idles.
 */
package valvadex.ai_wolberd.Ladybug2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.Button;

import com.google.devtools.simple.runtime.components.android.Clock;
import com.google.devtools.simple.runtime.components.android.ImageSprite;
import com.google.devtools.simple.runtime.events.EventDispatcher;
import com.google.youngandroid.runtime;

import gnu.mapping.SimpleSymbol;
import gnu.math.IntNum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** What Screen1 does, each part through the screen as Android creates it and its clock ticks. */
@RunWith(RobolectricTestRunner.class)
public class Screen1Test {
    /**
     * This is the key energy is stored under. SimpleSymbol.valueOf interns, so this constant is
     * the same symbol the screen uses.
     */
    private static final SimpleSymbol ENERGY = SimpleSymbol.valueOf("energy");
    private static final int RED = 0xFFFF0000;
    private static final int WHITE = 0xFFFFFFFF;

    private static Screen1 start() {
        // create() alone is enough, because Form does all its set-up in onCreate.
        return Robolectric.buildActivity(Screen1.class).create().get();
    }

    /** Lets the main looper run for that many clock ticks of 10 ms. */
    private static void tick(int ticks) {
        // With Clock1's 10 ms interval, one tick runs its Timer once: Clock.run posts its next run
        // and then dispatches the event. The product is computed as a long.
        ShadowLooper.idleMainLooper(10L * ticks, TimeUnit.MILLISECONDS);
    }

    private static int energy(Screen1 screen) {
        return ((Number) screen.global$Mnvar$Mnenvironment.get(ENERGY)).intValue();
    }

    private static int[] lastLine(Screen1 screen) {
        List<int[]> lines = screen.EnergyCanvas.lines;
        return lines.get(lines.size() - 1);
    }

    private static void assertSprite(ImageSprite sprite, double x, double y, float speed) {
        assertEquals(x, sprite.X(), 1e-9);
        assertEquals(y, sprite.Y(), 1e-9);
        assertEquals(speed, sprite.Speed(), 1e-6);
    }

    private static void assertGameOver(Screen1 screen) {
        assertFalse(screen.Clock1.TimerEnabled());
        assertEquals(0, energy(screen));
        assertArrayEquals(new int[]{0, 0, 0, 0, RED}, lastLine(screen));
        assertFalse(screen.Ladybug.Enabled());
        assertFalse(screen.Aphid.Enabled());
        assertFalse(screen.Frog.Enabled());
        // Ten more ticks must neither change the energy nor draw another line, which shows the
        // clock really stopped, not just that the bar reads 0.
        int lines = screen.EnergyCanvas.lines.size();
        tick(10);
        assertEquals(0, energy(screen));
        assertEquals(lines, screen.EnergyCanvas.lines.size());
    }

    @Test
    public void startMakesTheComponentsAndRegistersTheEvents() {
        Screen1 screen = start();
        assertEquals("Screen1", screen.getTitle().toString());
        assertEquals(200, energy(screen));
        assertEquals(300, screen.FieldCanvas.Height());
        assertEquals(320, screen.FieldCanvas.Width());
        assertSprite(screen.Ladybug, 163, 74, 0);
        assertSprite(screen.Aphid, 76, 115, 2);
        assertSprite(screen.Frog, 195, 188, 1);
        assertEquals(40, screen.Aphid.Width());
        assertEquals(1, screen.EnergyCanvas.Height());
        assertEquals(10, screen.Clock1.TimerInterval());
        assertNotNull(screen.OrientationSensor1);
        assertSame(screen.Ladybug, screen.lookupInFormEnvironment(SimpleSymbol.valueOf("Ladybug")));
        assertSame(screen.Ladybug$CollidedWith, screen.lookupHandler("Ladybug", "CollidedWith"));
        assertSame(screen.Clock1$Timer, screen.lookupHandler("Clock1", "Timer"));
        // A direct dispatch needs no looper: it reaches Clock1$Timer at once and drains 200 to
        // 199.
        EventDispatcher.dispatchEvent(screen.Clock1, "Timer");
        assertEquals(199, energy(screen));
    }

    @Test
    public void aTickDrainsOneEnergyAndRedrawsTheBar() {
        ActivityController<Screen1> controller = Robolectric.buildActivity(Screen1.class).create();
        Screen1 screen = controller.get();
        tick(1);
        assertEquals(199, energy(screen));
        List<int[]> lines = screen.EnergyCanvas.lines;
        // One tick draws two lines: first a white one across the whole 320-pixel width to clear
        // the bar, then a red one as long as the energy, 199 pixels.
        assertEquals(2, lines.size());
        assertArrayEquals(new int[]{0, 0, 320, 0, WHITE}, lines.get(0));
        assertArrayEquals(new int[]{0, 0, 199, 0, RED}, lines.get(1));

        // Recreated, as on a rotation: the destroyed screen's clock and sprites stop, so a tick
        // drains the new screen once and moves no old sprite.
        Screen1 recreated = controller.recreate().get();
        int energy = energy(recreated);
        double frogX = screen.Frog.X();
        double frogY = screen.Frog.Y();
        tick(1);
        assertEquals(energy - 1, energy(recreated));
        // Form.onDestroy removed every callback on the old screen's handler, so the frog, at speed
        // 1, stays where it was.
        assertSprite(screen.Frog, frogX, frogY, 1);
    }

    @Test
    public void theTiltSteersTheLadybug() {
        Screen1 screen = start();
        SensorManager sensors = (SensorManager) screen.getSystemService(Context.SENSOR_SERVICE);
        // Top edge down by 45 degrees: Angle 90, Magnitude 0.5.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION))
                .setValues(new float[]{0, 45, 0}).setTimestamp(1).build());
        tick(1);
        assertEquals(180 - 90, screen.Ladybug.Heading(), 1e-9);
        assertEquals(100 * 0.5, screen.Ladybug.Speed(), 1e-6);
        tick(1);
        // The next tick moves it 50 pixels along heading 90: x = 163 + 50·cos 90° stays 163 within
        // 1e-9, and y = 74 − 50·sin 90° = 24, since a sprite's Y shrinks as it goes up.
        assertSprite(screen.Ladybug, 163, 74 - 50, 50);
    }

    @Test
    public void theFrogAndTheAphidWanderAndAHiddenAphidComesBack() {
        Screen1 screen = start();
        // Only the frog and the aphid are watched here: the ladybug keeps out of their way.
        screen.Ladybug.Visible(false);
        boolean frogTurned = false;
        boolean aphidTurned = false;
        // Runs up to 150 ticks, stopping as soon as each sprite has changed heading at least once.
        for (int i = 0; i < 150 && !(frogTurned && aphidTurned); i++) {
            double frogHeading = screen.Frog.Heading();
            double aphidHeading = screen.Aphid.Heading();
            tick(1);
            frogTurned |= screen.Frog.Heading() != frogHeading;
            aphidTurned |= screen.Aphid.Heading() != aphidHeading;
        }
        assertTrue(frogTurned && aphidTurned);
        screen.Aphid.Visible(false);
        screen.Aphid.Enabled(false);
        // Energy is raised to 1000 so the game cannot end during the wait: at one per tick, the
        // starting 200 would run out after 200 ticks, before the 400-tick limit.
        screen.addToGlobalVarEnvironment(ENERGY, IntNum.make(1000));
        double hiddenHeading = screen.Aphid.Heading();
        for (int i = 0; i < 400 && !screen.Aphid.Visible(); i++) {
            tick(1);
        }
        assertTrue(screen.Aphid.Visible());
        assertTrue(screen.Aphid.Enabled());
        // The aphid must come back with exactly the heading it had when it was hidden.
        assertEquals(hiddenHeading, screen.Aphid.Heading(), 0);
    }

    @Test
    public void meetingTheAphidEatsIt() {
        Screen1 screen = start();
        // The clock stops first: its tick may bring the eaten aphid straight back.
        screen.Clock1.TimerEnabled(false);
        // Placing the ladybug on the aphid makes them overlap, so the next sprite move sends
        // CollidedWith to both.
        screen.Ladybug.MoveTo(screen.Aphid.X(), screen.Aphid.Y());
        tick(1);
        // With the clock stopped nothing drains, so only the gain shows: 200 plus 50.
        assertEquals(200 + 50, energy(screen));
        assertFalse(screen.Aphid.Visible());
        assertFalse(screen.Aphid.Enabled());
        // The eaten aphid has been moved to a spot inside the 320 by 300 field where a
        // 40-pixel-wide sprite fits.
        assertTrue(screen.Aphid.X() >= 0 && screen.Aphid.X() <= 320 - 40);
        assertTrue(screen.Aphid.Y() >= 0 && screen.Aphid.Y() <= 300 - 40);
        assertTrue(screen.Ladybug.Enabled());
    }

    @Test
    public void meetingTheFrogEndsTheGame() {
        Screen1 screen = start();
        screen.Ladybug.MoveTo(screen.Frog.X(), screen.Frog.Y());
        tick(1);
        assertGameOver(screen);
    }

    @Test
    public void runningOutOfEnergyEndsTheGame() {
        Screen1 screen = start();
        // With energy 1, a single tick drains it to 0, which must end the game.
        screen.addToGlobalVarEnvironment(ENERGY, IntNum.make(1));
        tick(1);
        assertGameOver(screen);
    }

    @Test
    public void eventsReachTheHandlerOnlyForTheComponentBoundUnderTheName() {
        Screen1 screen = start();
        EventDispatcher.dispatchEvent(screen.Clock1, "Timer");
        assertEquals(199, energy(screen));
        Clock stranger = new Clock(screen);
        stranger.TimerEnabled(false);
        EventDispatcher.dispatchEvent(stranger, "Timer");
        // This clock is not bound under the name Clock1, so its Timer does not reach Clock1$Timer
        // and the energy stays 199.
        assertEquals(199, energy(screen));

        // A name registered but not bound loses its delegation at its first event.
        EventDispatcher.registerEventForDelegation(screen, "Clock2", "Timer");
        EventDispatcher.dispatchEvent(stranger, "Timer");
        screen.addToFormEnvironment(SimpleSymbol.valueOf("Clock2"), stranger);
        screen.addToFormEnvironment(SimpleSymbol.valueOf("Clock2$Timer"), screen.Clock1$Timer);
        // Binding Clock2 and its handler afterwards does not bring the delegation back: the energy
        // still reads 199.
        EventDispatcher.dispatchEvent(stranger, "Timer");
        assertEquals(199, energy(screen));
    }

    @Test
    public void aFailingHandlerIsReportedInAnAlertThatEndsTheApplication() {
        Screen1 screen = start();
        // One failing tick: with the clock running, every tick would fail and show an alert.
        screen.Clock1.TimerEnabled(false);
        // A string where a number is expected makes the Timer handler fail, and the resulting
        // message carries the bad value.
        screen.addToGlobalVarEnvironment(ENERGY, "lots");
        EventDispatcher.dispatchEvent(screen.Clock1, "Timer");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Bad arguments to ?", shadowOf(alert).getTitle().toString());
        assertTrue(shadowOf(alert).getMessage().toString().contains("lots"));
        Button button = alert.getButton(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("End Application", button.getText().toString());
        button.performClick();
        // Runs whatever the click left on the main looper before checking that the activity is
        // finishing.
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anErrorOtherThanTheRuntimesIsTitledRuntimeError() {
        Screen1 screen = start();
        // An IllegalStateException carries no error type, and it is expected to be titled Runtime
        // Error with its own message as the text.
        screen.processException(new IllegalStateException("broken"));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Runtime Error", shadowOf(alert).getTitle().toString());
        assertEquals("broken", shadowOf(alert).getMessage().toString());
    }

    @Test
    public void inTheReplAFailingHandlerIsToastedAndReported() {
        Screen1 screen = start();
        // With repl bound to true, a failing handler is expected to report by toast and on
        // standard output, not by an alert.
        screen.addToFormEnvironment(SimpleSymbol.valueOf("repl"), Boolean.TRUE);
        screen.addToGlobalVarEnvironment(ENERGY, "lots");
        PrintStream standardOutput = System.out;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        System.setOut(new PrintStream(output, true));
        try {
            tick(1);
        } finally {
            System.setOut(standardOutput);
        }
        String message = ShadowToast.getTextOfLatestToast();
        assertTrue(message.contains("lots"));
        // (?s) lets .* cross line breaks, and \Q…\E makes the toast text match literally, whatever
        // characters it holds.
        assertTrue(output.toString().matches("(?s).*Problem.*0.*\\Q" + message + "\\E.*"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aModuleBodyRunInTheReplLoadsIntoTheRunningForm() {
        Screen1 screen = start();
        Clock oldClock = screen.Clock1;
        screen.addToGlobalVarEnvironment(ENERGY, IntNum.make(5));
        screen.setTitle("before");
        // With this flag set, the new module's run is expected to load into the current form that
        // onCreate registered rather than build its own. The flag is cleared in finally so a
        // failing run cannot leave it set.
        runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.set(Boolean.TRUE);
        try {
            new Screen1().run();
        } finally {
            runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.set(Boolean.FALSE);
        }
        assertEquals(200, energy(screen));
        assertEquals("Screen1", screen.getTitle().toString());
        assertNotSame(oldClock, screen.Clock1);
        assertSame(screen.Clock1, screen.lookupInFormEnvironment(SimpleSymbol.valueOf("Clock1")));
        assertSame(screen.FieldCanvas, screen.lookupInFormEnvironment(SimpleSymbol.valueOf("FieldCanvas")));
        assertEquals(10, screen.Clock1.TimerInterval());
        assertSprite(screen.Frog, 195, 188, 1);
        // The screen's own Clock1$Timer field still holds its first handler, while the lookup now
        // finds the one the module run registered.
        assertNotSame(screen.Clock1$Timer, screen.lookupHandler("Clock1", "Timer"));
        tick(1);
        assertEquals(199, energy(screen));
    }

    @Test
    public void symbolAppendJoinsSymbolsIntoAnInternedSymbol() throws Throwable {
        // assertSame holds only if the joined name comes back as the interned symbol, not as an
        // equal copy.
        assertSame(SimpleSymbol.valueOf("Clock1$Timer"),
                Screen1.symbolAppend$V(new Object[]{SimpleSymbol.valueOf("Clock1"), SimpleSymbol.valueOf("$Timer")}));
    }
}
