// Stand-in for MPAndroidChart's BarEntry (library not served by any registry): one bar, x is its slot, y its height.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
