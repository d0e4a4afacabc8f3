// Stand-in for MPAndroidChart's XAxis (library not served by any registry): the formatter of the labels drawn under the bars.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Only the formatter and the inherited typeface and colour change the drawing; the other
 * settings are kept and not drawn (labels are always at the bottom, one per bar).
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private IAxisValueFormatter valueFormatter;
    private XAxisPosition position = XAxisPosition.BOTTOM;
    private boolean drawGridLines = true;
    private float axisLineWidth = 1f;
    private float granularity = 1f;
    private int labelCount;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }
}
