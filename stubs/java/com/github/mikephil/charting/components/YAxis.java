// Stand-in for MPAndroidChart's YAxis (library not served by any registry): the value range the bars are scaled to.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

/**
 * Only the minimum and maximum change the drawing; the other settings are not drawn
 * (no y labels, grid or axis line).
 */
public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    public enum AxisDependency {
        LEFT
    }

    /**
     * Unset limits stay 0 here; MPAndroidChart fits them to the data.
     */
    private float axisMinimum;
    private float axisMaximum;

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setEnabled(boolean enabled) {
    }

    public void setPosition(YAxisLabelPosition position) {
    }

    public void setSpaceTop(float percent) {
    }

    public void setAxisLineColor(int color) {
    }

    public void setGridColor(int color) {
    }

    public void setTextSize(float size) {
    }

    public void setGridDashedLine(DashPathEffect effect) {
    }
}
