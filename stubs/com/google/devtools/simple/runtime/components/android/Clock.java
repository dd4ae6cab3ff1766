// Stand-in for the component runtime's Clock (stubs/, not the real engine).
package com.google.devtools.simple.runtime.components.android;

import android.os.Handler;

import com.google.devtools.simple.runtime.events.EventDispatcher;

/**
 * A timer on the main looper: while enabled (from the start), it fires Timer every TimerInterval ms,
 * until its form is destroyed.
 */
public class Clock implements Runnable {
    private final Handler handler;
    private int interval = 1000;
    private boolean enabled;

    public Clock(Form container) {
        handler = container.handler;
        TimerEnabled(true);
    }

    public int TimerInterval() {
        return interval;
    }

    public void TimerInterval(int interval) {
        this.interval = interval;
        TimerEnabled(enabled);
    }

    public boolean TimerEnabled() {
        return enabled;
    }

    public void TimerEnabled(boolean enabled) {
        this.enabled = enabled;
        handler.removeCallbacks(this);
        if (enabled) {
            handler.postDelayed(this, interval);
        }
    }

    @Override
    public void run() {
        handler.postDelayed(this, interval);
        EventDispatcher.dispatchEvent(this, "Timer");
    }
}
