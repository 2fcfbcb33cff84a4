// Stand-in for MPAndroidChart's BubbleEntry (com.github.PhilJay:MPAndroidChart, not served by Maven Central): a point
// with a bubble size and an optional icon drawn in the bubble.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class BubbleEntry extends Entry {

    private final float size;

    public BubbleEntry(float x, float y, float size) {
        this(x, y, size, null);
    }

    public BubbleEntry(float x, float y, float size, Drawable icon) {
        super(x, y, icon);
        this.size = size;
    }

    public float getSize() {
        return size;
    }
}
