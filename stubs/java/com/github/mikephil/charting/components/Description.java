// Stand-in for MPAndroidChart's Description (library not served by any registry): the chart's corner text, which this stand-in never draws.
package com.github.mikephil.charting.components;

public class Description {

    public void setEnabled(boolean enabled) {
    }
}
