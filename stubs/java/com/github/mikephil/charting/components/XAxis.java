// Stand-in for MPAndroidChart's XAxis (library not served by any registry): the formatter of the labels drawn under the bars.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Only the formatter and the inherited typeface and colour change the drawing; the other
 * settings are not drawn (labels are always at the bottom, one per bar).
 */
public class XAxis extends AxisBase {

    /**
     * Only BOTTOM exists here, unlike MPAndroidChart's several positions.
     */
    public enum XAxisPosition {
        BOTTOM
    }

    private IAxisValueFormatter valueFormatter;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setPosition(XAxisPosition position) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setAxisLineWidth(float width) {
    }

    public void setGranularity(float granularity) {
    }

    public void setLabelCount(int count) {
    }
}
