// Stand-in for MPAndroidChart's AxisBase (library not served by any registry): label typeface and colour shared by both axes.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

public abstract class AxisBase {

    private Typeface typeface;
    private int textColor = Color.BLACK;

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
