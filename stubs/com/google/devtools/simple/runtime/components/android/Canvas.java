// Stand-in for the component runtime's Canvas (stubs/, not the real engine): no renderer, the lines are kept.
package com.google.devtools.simple.runtime.components.android;

import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;

/** A drawing area that holds sprites; a size of -2 fills the screen. */
public class Canvas {
    private static final int FILL_PARENT = -2;
    final Form form;
    final List<ImageSprite> sprites = new ArrayList<>();
    /** Each line drawn, as x1, y1, x2, y2 and its colour. */
    public final List<int[]> lines = new ArrayList<>();
    private int width;
    private int height;
    private int paintColor = 0xFF000000;

    public Canvas(Form container) {
        form = container;
    }

    public int Width() {
        return width == FILL_PARENT ? metrics().widthPixels : width;
    }

    public void Width(int width) {
        this.width = width;
    }

    public int Height() {
        return height == FILL_PARENT ? metrics().heightPixels : height;
    }

    public void Height(int height) {
        this.height = height;
    }

    public void PaintColor(int color) {
        paintColor = color;
    }

    public void DrawLine(int x1, int y1, int x2, int y2) {
        lines.add(new int[]{x1, y1, x2, y2, paintColor});
    }

    private DisplayMetrics metrics() {
        return form.getResources().getDisplayMetrics();
    }
}
