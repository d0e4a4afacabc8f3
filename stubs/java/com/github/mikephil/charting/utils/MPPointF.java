// Stand-in for MPAndroidChart's MPPointF (library not served by any registry): a point in pixels.
package com.github.mikephil.charting.utils;

public class MPPointF {

    public final float x;
    public final float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
