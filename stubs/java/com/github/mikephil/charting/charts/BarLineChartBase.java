// Stand-in for MPAndroidChart's BarLineChartBase (library not served by any registry): a chart View holding its data,
// axes, selection and selection listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * The look-only settings (grid background, zoom gestures, value count) are not used:
 * this stand-in neither zooms nor draws values.
 */
public abstract class BarLineChartBase<T> extends View {

    protected T data;
    /**
     * The selected value, or null when nothing is selected.
     */
    protected Highlight highlight;
    private OnChartValueSelectedListener listener;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * This stub never draws the right axis; in MPAndroidChart it is enabled and drawn by default.
     */
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the data and clears the selection.
     */
    public void setData(T data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    /**
     * The chart reads its data each time it draws, so a redraw is all that is needed.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setMaxVisibleValueCount(int count) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    /**
     * Stores the selection (null clears it), redraws, and tells the listener.
     */
    protected void select(Highlight h, Entry e) {
        highlight = h;
        invalidate();
        if (listener == null) {
            return;
        }
        if (h == null) {
            listener.onNothingSelected();
        } else {
            listener.onValueSelected(e, h);
        }
    }
}
