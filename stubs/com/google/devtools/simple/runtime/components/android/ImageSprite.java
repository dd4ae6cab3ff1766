// Stand-in for the component runtime's ImageSprite (stubs/, not the real engine): it moves, nothing is drawn.
package com.google.devtools.simple.runtime.components.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.google.devtools.simple.runtime.events.EventDispatcher;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * A picture on a canvas. Every Interval ms, while enabled and until its form is destroyed, it moves
 * Speed pixels along Heading (degrees, 0 right, 90 up) without leaving the canvas; coming to overlap
 * another visible sprite, both get CollidedWith.
 */
public class ImageSprite implements Runnable {
    private final Canvas canvas;
    private final Handler handler;
    /** The sprites this one overlaps now, so that a collision is told once. */
    private final Set<ImageSprite> touching = new HashSet<>();
    private int interval = 100;
    private float speed;
    private double x;
    private double y;
    private double heading;
    private boolean enabled = true;
    private boolean visible = true;
    private int width;
    private int height;

    public ImageSprite(Canvas container) {
        canvas = container;
        handler = container.form.handler;
        canvas.sprites.add(this);
        handler.postDelayed(this, interval);
    }

    public void Interval(int interval) {
        this.interval = interval;
        handler.removeCallbacks(this);
        handler.postDelayed(this, interval);
    }

    /** Its size becomes that of the picture in the assets. */
    public void Picture(String path) throws IOException {
        try (InputStream in = canvas.form.getAssets().open(path)) {
            Bitmap picture = BitmapFactory.decodeStream(in);
            width = picture.getWidth();
            height = picture.getHeight();
        }
    }

    public float Speed() {
        return speed;
    }

    public void Speed(float speed) {
        this.speed = speed;
    }

    public double X() {
        return x;
    }

    public void X(double x) {
        this.x = x;
    }

    public double Y() {
        return y;
    }

    public void Y(double y) {
        this.y = y;
    }

    public double Heading() {
        return heading;
    }

    public void Heading(double heading) {
        this.heading = heading;
    }

    public boolean Enabled() {
        return enabled;
    }

    public void Enabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean Visible() {
        return visible;
    }

    public void Visible(boolean visible) {
        this.visible = visible;
    }

    public int Width() {
        return width;
    }

    public int Height() {
        return height;
    }

    public void MoveTo(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        handler.postDelayed(this, interval);
        if (!enabled) {
            return;
        }
        double radians = Math.toRadians(heading);
        x = Math.max(0, Math.min(x + speed * Math.cos(radians), canvas.Width() - width));
        y = Math.max(0, Math.min(y - speed * Math.sin(radians), canvas.Height() - height));
        for (ImageSprite other : new ArrayList<>(canvas.sprites)) {
            if (other == this) {
                continue;
            }
            if (!overlaps(other)) {
                touching.remove(other);
                other.touching.remove(this);
            } else if (touching.add(other)) {
                other.touching.add(this);
                EventDispatcher.dispatchEvent(this, "CollidedWith", other);
                EventDispatcher.dispatchEvent(other, "CollidedWith", this);
            }
        }
    }

    private boolean overlaps(ImageSprite other) {
        return visible && other.visible && x < other.x + other.width && other.x < x + width
                && y < other.y + other.height && other.y < y + height;
    }
}
