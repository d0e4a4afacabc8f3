// Stand-in for MPAndroidChart's IBarDataSet (library not served by any registry): what BarChart reads from a set of bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public interface IBarDataSet {

    List<BarEntry> getValues();

    /**
     * Bar i is painted with getColors().get(i % size).
     */
    List<Integer> getColors();

    int getHighLightColor();
}
