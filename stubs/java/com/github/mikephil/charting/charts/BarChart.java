// Stand-in for MPAndroidChart's BarChart (library not served by any registry): draws each data set's bars in their
// colours, scaled to the left axis' minimum and maximum, with the x axis formatter's labels under them, and reports the
// highlighted or tapped bar to the OnChartValueSelectedListener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/**
 * Layout: the bars fill the padded view except a strip of two label heights at the bottom for the
 * x labels. Each entry gets a slot one x unit wide, from the lowest x - 0.5 to the highest x + 0.5;
 * its bar is getBarWidth() units wide, centred on x, from 0 up to y. The highlighted bar is
 * painted in its data set's highlight colour.
 */
public class BarChart extends BarLineChartBase<BarData> {

    private static final float LABEL_TEXT_SIZE_DP = 10f;

    private final Paint barPaint = new Paint();
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private float xMin;
    private float xMax;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(LABEL_TEXT_SIZE_DP * getResources().getDisplayMetrics().density);
    }

    /**
     * Look-only: no shadow is drawn.
     */
    public void setDrawBarShadow(boolean enabled) {
    }

    /**
     * Look-only: values are not drawn.
     */
    public void setDrawValueAboveBar(boolean enabled) {
    }

    /**
     * Selects the entry at x in the given data set and tells the listener; with no such entry the
     * selection is cleared and the listener gets onNothingSelected.
     */
    public void highlightValue(float x, int dataSetIndex) {
        Entry e = null;
        if (data != null && dataSetIndex >= 0 && dataSetIndex < data.getDataSetCount()) {
            for (BarEntry entry : data.getDataSetByIndex(dataSetIndex).getValues()) {
                if (entry.getX() == x) {
                    e = entry;
                    break;
                }
            }
        }
        select(e == null ? null : new Highlight(x, dataSetIndex), e);
    }

    /**
     * Sets bounds to the bar of e, in pixels of this view.
     */
    public void getBarBounds(BarEntry e, RectF bounds) {
        measureXRange();
        float half = data.getBarWidth() / 2f;
        bounds.set(xPixel(e.getX() - half), yPixel(Math.max(e.getY(), 0f)),
                xPixel(e.getX() + half), yPixel(Math.min(e.getY(), 0f)));
    }

    /**
     * The pixel of the value e; there is only the left axis.
     */
    public MPPointF getPosition(Entry e, YAxis.AxisDependency axis) {
        // The axis argument is ignored and the left axis always used, unlike MPAndroidChart, which
        // maps the value by the axis given.
        measureXRange();
        return new MPPointF(xPixel(e.getX()), yPixel(e.getY()));
    }

    /**
     * A tap selects the bar whose column holds it, or clears the selection between bars.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && data != null) {
            for (int i = 0; i < data.getDataSetCount(); i++) {
                for (BarEntry e : data.getDataSetByIndex(i).getValues()) {
                    getBarBounds(e, bar);
                    if (event.getX() >= bar.left && event.getX() <= bar.right) {
                        select(new Highlight(e.getX(), i), e);
                        return true;
                    }
                }
            }
            select(null, null);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        XAxis xAxis = getXAxis();
        IAxisValueFormatter formatter = xAxis.getValueFormatter();
        labelPaint.setColor(xAxis.getTextColor());
        labelPaint.setTypeface(xAxis.getTypeface());
        float labelBaseline = contentBottom() + labelPaint.getTextSize() * 1.5f;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            List<BarEntry> values = set.getValues();
            List<Integer> colors = set.getColors();
            for (int j = 0; j < values.size(); j++) {
                BarEntry e = values.get(j);
                boolean highlighted = highlight != null && highlight.getDataSetIndex() == i
                        && highlight.getX() == e.getX();
                barPaint.setColor(highlighted ? set.getHighLightColor() : colors.get(j % colors.size()));
                getBarBounds(e, bar);
                canvas.drawRect(bar, barPaint);
                String label = formatter == null ? String.valueOf(e.getX()) : formatter.getFormattedValue(e.getX(), xAxis);
                canvas.drawText(label, bar.centerX(), labelBaseline, labelPaint);
            }
        }
    }

    private void measureXRange() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            for (BarEntry e : data.getDataSetByIndex(i).getValues()) {
                xMin = Math.min(xMin, e.getX() - 0.5f);
                xMax = Math.max(xMax, e.getX() + 0.5f);
            }
        }
    }

    private float contentBottom() {
        return getHeight() - getPaddingBottom() - 2 * labelPaint.getTextSize();
    }

    private float xPixel(float x) {
        float left = getPaddingLeft();
        return left + (x - xMin) / (xMax - xMin) * (getWidth() - getPaddingRight() - left);
    }

    private float yPixel(float y) {
        YAxis axis = getAxisLeft();
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        float top = getPaddingTop();
        float bottom = contentBottom();
        return bottom - (y - axis.getAxisMinimum()) / (range > 0 ? range : 1f) * (bottom - top);
    }
}
