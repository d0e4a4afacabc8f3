// Stand-in for the multiimageview library's MultiImageView (library not served by any registry): an ImageView that
// draws up to four added bitmaps side by side, clipped to a circle when the shape is CIRCLE.
package com.stfalcon.multiimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The images share the centred square of the view: one fills it, two split it into left and
 * right halves, three take the left half and the right quarters, four take the quarters. Each is
 * scaled to cover its cell and cropped around its centre. With no image the view draws as a
 * plain ImageView.
 */
public class MultiImageView extends ImageView {

    public enum Shape {
        CIRCLE
    }

    /**
     * Cells as {left, top, right, bottom} fractions of the square, indexed by image count - 1.
     */
    private static final float[][][] CELLS = {
            {{0, 0, 1, 1}},
            {{0, 0, .5f, 1}, {.5f, 0, 1, 1}},
            {{0, 0, .5f, 1}, {.5f, 0, 1, .5f}, {.5f, .5f, 1, 1}},
            {{0, 0, .5f, .5f}, {.5f, 0, 1, .5f}, {0, .5f, .5f, 1}, {.5f, .5f, 1, 1}}};

    private final List<Bitmap> bitmaps = new ArrayList<>();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Path circle = new Path();
    private final Rect src = new Rect();
    private final RectF cell = new RectF();
    private Shape shape;

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShape(Shape shape) {
        this.shape = shape;
        invalidate();
    }

    /**
     * A null bitmap (an avatar missing from the cache) is skipped.
     */
    public void addImage(Bitmap bitmap) {
        if (bitmap != null) {
            bitmaps.add(bitmap);
            invalidate();
        }
    }

    public void clear() {
        bitmaps.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmaps.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float side = Math.min(width, height);
        float left = getPaddingLeft() + (width - side) / 2f;
        float top = getPaddingTop() + (height - side) / 2f;
        canvas.save();
        if (shape == Shape.CIRCLE) {
            circle.reset();
            circle.addCircle(left + side / 2f, top + side / 2f, side / 2f, Path.Direction.CW);
            canvas.clipPath(circle);
        }
        float[][] cells = CELLS[Math.min(bitmaps.size(), CELLS.length) - 1];
        for (int i = 0; i < cells.length; i++) {
            Bitmap bitmap = bitmaps.get(i);
            cell.set(left + cells[i][0] * side, top + cells[i][1] * side,
                    left + cells[i][2] * side, top + cells[i][3] * side);
            float scale = Math.max(cell.width() / bitmap.getWidth(), cell.height() / bitmap.getHeight());
            int srcWidth = Math.round(cell.width() / scale);
            int srcHeight = Math.round(cell.height() / scale);
            int srcLeft = (bitmap.getWidth() - srcWidth) / 2;
            int srcTop = (bitmap.getHeight() - srcHeight) / 2;
            src.set(srcLeft, srcTop, srcLeft + srcWidth, srcTop + srcHeight);
            canvas.drawBitmap(bitmap, src, cell, paint);
        }
        canvas.restore();
    }
}
