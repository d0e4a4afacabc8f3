// Stand-in for the circleprogress library's ArcProgress (library not served by any registry): an open arc whose
// finished part shows the progress out of 100.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The arc spans 288 degrees with its gap at the bottom, inside the largest centred square. It is
 * drawn clockwise from its left end: the finished part in the finished stroke colour, the rest in
 * light gray.
 */
public class ArcProgress extends View {

    private static final float ARC_ANGLE = 288f;
    private static final float START_ANGLE = 90f + (360f - ARC_ANGLE) / 2f;
    private static final int MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private int progress;
    private int finishedStrokeColor = Color.DKGRAY;

    /**
     * Unlike the library's ArcProgress, this stub reads none of the arc_ attributes in attrs and
     * draws no progress text.
     */
    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    /**
     * Progress out of 100; values outside 0..100 draw as the nearest end.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setFinishedStrokeColor(int color) {
        finishedStrokeColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float inset = paint.getStrokeWidth() / 2f;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        arc.set(left + inset, top + inset, left + size - inset, top + size - inset);
        float finished = ARC_ANGLE * Math.max(0, Math.min(progress, MAX)) / MAX;
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(arc, START_ANGLE + finished, ARC_ANGLE - finished, false, paint);
        paint.setColor(finishedStrokeColor);
        canvas.drawArc(arc, START_ANGLE, finished, false, paint);
    }
}
