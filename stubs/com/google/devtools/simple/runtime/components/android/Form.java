// Stand-in for the component runtime's Form (stubs/, not the real engine).
package com.google.devtools.simple.runtime.components.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.devtools.simple.runtime.components.HandlesEventDispatching;
import com.google.youngandroid.runtime;

import java.lang.reflect.InvocationTargetException;

/** A screen: an activity that, on create, becomes the runtime's current form and defines itself. */
public abstract class Form extends Activity implements HandlesEventDispatching {
    /** Toasts are at most this often, so a handler failing on every tick does not flood the screen. */
    private static final long TOAST_GAP_MS = 1000;
    private long lastToastTime = -TOAST_GAP_MS;
    /** Where its clocks and sprites post their timed work, all of it dropped when the form is destroyed. */
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        runtime.$Stthis$Mnform$St.set(this);
        try {
            $define();
        } catch (Throwable failure) {
            throw new RuntimeException(failure);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** The screen's own set-up: its variables, components and events. */
    public abstract void $define() throws Throwable;

    public void Title(String title) {
        setTitle(title);
    }

    public boolean toastAllowed() {
        long now = SystemClock.uptimeMillis();
        if (now - lastToastTime < TOAST_GAP_MS) {
            return false;
        }
        lastToastTime = now;
        return true;
    }

    /** Runs the component's Initialize() where it has one. */
    public void callInitialize(Object component) throws Throwable {
        try {
            component.getClass().getMethod("Initialize").invoke(component);
        } catch (NoSuchMethodException none) {
            // Nothing to initialize.
        } catch (InvocationTargetException failure) {
            throw failure.getCause();
        }
    }
}
