/*
 * One day cell in a horizontal row of stats, made of a progress bar and a date label whose colours
 * alternate by position. Position n shows the date n days before today. setColor must run before
 * the cell is used, because it records the position that a tap later reports to the listener.
 * Selection is shown by opacity: setAlpha dims the cell and a tap restores full opacity.
 */
package lantabex.alizeum.com.generic.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.utils.ColorUtils;
import lantabex.alizeum.com.generic.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Calendar;
import java.util.Date;

public class LantaBexStatItemView extends LinearLayout {

    @BindView(R.id.stat_progress_bar_fit_day)
    ProgressBar progressBar;

    @BindView(R.id.stat_progress_date_text_view)
    TextView statProgressDateTextView;

    @BindView(R.id.stat_item_layout)
    LinearLayout statItemLayout;

    private Context mContext;
    /**
     * Stays -1 until setColor runs; it is the value onClickItem passes to the listener.
     */
    private int currentPosition = -1;
    private int mColor;
    private StatItemViewListener statItemViewListener;
    public LantaBexStatItemView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public LantaBexStatItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public LantaBexStatItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.item_stat_horizontal_grid_layout, this);
        ButterKnife.bind(this);
    }

    public void setListener(StatItemViewListener listener) {
        statItemViewListener = listener;
    }
    public void setColor(int position) {
        currentPosition = position;
        // Even positions take the secondary colour and the green drawable, odd ones the primary
        // colour and the pink drawable. A negative position such as -1 gives -1 from %, so it
        // falls to the odd branch.
        if (position % 2 == 0) {
            statProgressDateTextView.setTextColor(ColorUtils.getSecondaryColor(mContext));
            progressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progress_stat_green));
        } else {
            statProgressDateTextView.setTextColor(ColorUtils.getPrimaryColor(mContext));
            progressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progress_stat_pink));
        }

        // Negating the position counts back from today: position 0 is today and position 3 is
        // three days ago.
        statProgressDateTextView.setText(StringUtils.getDateStateFormar(getCurrentDate(-position)));

        // Only the first cell is brightened here; other cells keep whatever alpha they already
        // had.
        if (currentPosition == 0) {
            statItemLayout.setAlpha(1.0f);
        }

    }

    /**
     * Calendar rolls over month and year boundaries, so -1 on the first of a month gives the last
     * day of the previous month.
     */
    private Date getCurrentDate(int daysToAdd) {
        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, daysToAdd);
        return cal.getTime();
    }

    public void setAlpha() {
        statItemLayout.setAlpha(0.3f);
    }

    /**
     * A tap brightens this cell and reports its position. The listener from setListener must be
     * set first, and this cell does not dim any others.
     */
    @OnClick(R.id.stat_item_layout)
    public void onClickItem() {
        statItemLayout.setAlpha(1.0f);
        statItemViewListener.itemSelected(currentPosition);

    }

    public interface StatItemViewListener {
        void itemSelected(int position);
    }
}
