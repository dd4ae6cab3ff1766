package valvadex.ai_wolberd.Ladybug2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import gnu.mapping.SimpleSymbol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.util.concurrent.TimeUnit;

/**
 * The start: launches Screen1 as Android does, tilts the phone and lets the clock tick for three
 * seconds, printing what the screen holds. Run it with the command in README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class Screen1Start {
    @Test
    public void play() {
        Screen1 screen = Robolectric.buildActivity(Screen1.class).setup().get();
        SensorManager sensors = (SensorManager) screen.getSystemService(Context.SENSOR_SERVICE);
        // Top edge down by 3 degrees, right edge down by 1: the ladybug heads up and to the right.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION))
                .setValues(new float[]{0, 3, -1}).setTimestamp(1).build());
        System.out.println("title: " + screen.getTitle());
        for (int step = 0; step <= 12; step++) {
            System.out.printf("%5d ms  energy %-4s ladybug (%.0f, %.0f)  aphid (%.0f, %.0f)%s  frog (%.0f, %.0f)%s%n",
                    step * 250, screen.global$Mnvar$Mnenvironment.get(SimpleSymbol.valueOf("energy")),
                    screen.Ladybug.X(), screen.Ladybug.Y(), screen.Aphid.X(), screen.Aphid.Y(),
                    screen.Aphid.Visible() ? "" : " hidden", screen.Frog.X(), screen.Frog.Y(),
                    screen.Clock1.TimerEnabled() ? "" : "  game over");
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        }
    }
}
