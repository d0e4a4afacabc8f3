// Stand-in for MPAndroidChart's BarData (library not served by any registry): the data sets of a BarChart and their bar width.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData {

    private final List<IBarDataSet> dataSets;
    private float barWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public IBarDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /**
     * Nothing is cached here: the chart reads the sets each time it draws.
     */
    public void notifyDataChanged() {
    }

    /**
     * Size of the value labels on the bars, which this stand-in does not draw.
     */
    public void setValueTextSize(float size) {
    }

    /**
     * Width of a bar in x units (1 is the whole slot of an entry).
     */
    public void setBarWidth(float width) {
        barWidth = width;
    }

    public float getBarWidth() {
        return barWidth;
    }
}
