// Stand-in for the viewpagerindicator library's ViewPagerIndicator (library not served by any registry): a decor child
// of a support ViewPager drawing one dot per page, the current page's dot in the selected colour.
package com.itsronald.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Declared in a layout as a child of the ViewPager (with a layout_gravity such as bottom); the
 * pager lays it out as a decor view. Once attached it follows the pager's page and adapter
 * changes. Dots are centred in the view; all but the current page's dot are light gray.
 */
@ViewPager.DecorView
public class ViewPagerIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private int selectedDotColor = Color.DKGRAY;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            invalidate();
        }
    };

    private final ViewPager.OnAdapterChangeListener adapterListener =
            (viewPager, oldAdapter, newAdapter) -> {
                requestLayout();
                invalidate();
            };

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        gap = 8 * density;
    }

    public void setSelectedDotColor(int color) {
        selectedDotColor = color;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewPager pager = pager();
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            pager.addOnAdapterChangeListener(adapterListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        ViewPager pager = pager();
        if (pager != null) {
            pager.removeOnPageChangeListener(pageListener);
            pager.removeOnAdapterChangeListener(adapterListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(count - 1, 0) * gap);
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * radius);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pageCount();
        float dotsWidth = count * 2 * radius + Math.max(count - 1, 0) * gap;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - dotsWidth) / 2f + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == pager().getCurrentItem() ? selectedDotColor : Color.LTGRAY);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + gap;
        }
    }

    private ViewPager pager() {
        return getParent() instanceof ViewPager ? (ViewPager) getParent() : null;
    }

    private int pageCount() {
        PagerAdapter adapter = pager() == null ? null : pager().getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }
}
