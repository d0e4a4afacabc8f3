// Stand-in for MPAndroidChart's BarDataSet (library not served by any registry): a list of bars with their colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet implements IBarDataSet {

    private List<BarEntry> values;
    private List<Integer> colors = new ArrayList<>();
    private int highLightColor = Color.DKGRAY;

    /**
     * The label names the set in a legend, which this stand-in does not draw.
     */
    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values;
        colors.add(Color.GRAY);
    }

    public void setValues(List<BarEntry> values) {
        this.values = values;
    }

    @Override
    public List<BarEntry> getValues() {
        return values;
    }

    public void setColors(int... colors) {
        this.colors = new ArrayList<>();
        for (int color : colors) {
            this.colors.add(color);
        }
    }

    @Override
    public List<Integer> getColors() {
        return colors;
    }

    public int getEntryIndex(BarEntry e) {
        return values.indexOf(e);
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    @Override
    public int getHighLightColor() {
        return highLightColor;
    }

    public void setDrawIcons(boolean enabled) {
    }
}
