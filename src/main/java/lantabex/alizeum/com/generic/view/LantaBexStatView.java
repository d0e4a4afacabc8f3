/*
 * Draws a bar chart of daily step counts, one bar per day, from a list of activities summed either
 * for the current user or for the team, depending on the mode. initStatView styles the chart,
 * registers this view as its selection listener, then loads the data; setTeamChallengeActivity
 * reloads the data whenever the list changes. Each load ends by highlighting one bar, which calls
 * back into onValueSelected, and that reports the bar's value to the item-selected listener.
 * setData and onValueSelected share the bar data set through set1.
 */
package lantabex.alizeum.com.generic.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.model.items.Activity;
import lantabex.alizeum.com.generic.utils.LantaBexUtils;
import lantabex.alizeum.com.generic.utils.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LantaBexStatView extends LinearLayout implements OnChartValueSelectedListener, LantaBexStatItemView.StatItemViewListener{

    @BindView(R.id.chart_stat)
    BarChart mChart;

    /**
     * Null until setTeamChallengeActivity runs; while it is null, setData draws a row of zero
     * bars.
     */
    public List<Activity> teamChallengeActivity;
    private Context mContext;
    /**
     * Reused on each selection as the output rectangle for getBarBounds.
     */
    protected RectF mOnValueSelectedRectF = new RectF();
    private ItemStatSelectedListener itemStatSelectedListener;


    public enum STAT_MODE {
        ME_STAT,
        GROUP_STAT
    }

    /**
     * Read only in setData, so a change made through setStatMode shows on the next data load.
     */
    private STAT_MODE mStatMode = STAT_MODE.ME_STAT;
    /**
     * The chart's single data set. setData assigns it before any highlight, and onValueSelected
     * relies on that.
     */
    private BarDataSet set1;


    public LantaBexStatView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public LantaBexStatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public LantaBexStatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public void setStatMode(STAT_MODE statMode) {
        mStatMode = statMode;
    }

    public void setItemStatSelectedListener(ItemStatSelectedListener itemStatSelectedListener) {
        this.itemStatSelectedListener = itemStatSelectedListener;
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.stat_grid_layout, this);
        ButterKnife.bind(this);
    }

    /**
     * initChart must come before setData, because it registers the selection listener that the
     * highlight at the end of setData triggers.
     */
    public void initStatView() {
        initChart();
        setData();
    }

    public void setTeamChallengeActivity(List<Activity> activities) {
        teamChallengeActivity = activities;
        setData();
    }

    /**
     * Axis labels and the visible value count both use the configured number of days, and a
     * granularity of 1 keeps x labels on whole days.
     */
    private void initChart() {
        int primaryColor = ColorUtils.getPrimaryColor(mContext);

        mChart.setOnChartValueSelectedListener(this);

        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(false);

        mChart.getDescription().setEnabled(false);

        mChart.setMaxVisibleValueCount(LantaBexUtils.getNumberDayStat(mContext));
        mChart.setPinchZoom(false);
        mChart.setDoubleTapToZoomEnabled(false);

        mChart.setDrawGridBackground(false);

        IAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(mChart, mContext);

        // The font is loaded from assets, so the file must exist there or the typeface cannot be
        // created.
        Typeface mTfLight = Typeface.createFromAsset(mContext.getAssets(), "fonts/helvetica.ttf");

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setTypeface(mTfLight);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineWidth(1.5f);
        xAxis.setGranularity(1f); // only intervals of 1 day
        xAxis.setLabelCount(LantaBexUtils.getNumberDayStat(mContext));
        xAxis.setTextColor(primaryColor);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend l = mChart.getLegend();
        l.setEnabled(false);

        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setSpaceTop(15f);
        // Bars start at zero. setData later fixes the axis maximum, which overrides the 15% top
        // headroom.
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisLineColor(Color.TRANSPARENT);
        yAxis.setTextColor(primaryColor);
        yAxis.setGridColor(primaryColor);
        yAxis.setTypeface(mTfLight);
        yAxis.setTextSize(15f);
        yAxis.setGridDashedLine(new DashPathEffect(new float[]{5, 3.5f, 5, 5, 5, 5, 5, 5}, 8f));

    }


    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The casts below assume every entry is a BarEntry, which holds because setData adds only
        // BarEntry values.
        if (e == null) {
            return;
        }
        if (teamChallengeActivity != null && teamChallengeActivity.size() > 0) {
            RectF bounds = mOnValueSelectedRectF;
            mChart.getBarBounds((BarEntry) e, bounds);
            MPPointF position = mChart.getPosition(e, YAxis.AxisDependency.LEFT);

            // The entry's position in the data set; for example, the fourth bar has index 3.
            int index = set1.getEntryIndex((BarEntry) e);

            if (set1.getColors().size() > 0) {
                int colorIndex = index % set1.getColors().size();
                int colorSelect = set1.getColors().get(colorIndex);
                // Odd indices take the primary colour and even ones the secondary, matching
                // LantaBexStatItemView.setColor.
                if ((index % 2) == 1) {
                    set1.setHighLightColor(ColorUtils.getPrimaryColor(mContext));
                } else {
                    set1.setHighLightColor(ColorUtils.getSecondaryColor(mContext));

                }

            // The bar height is sent as the step count, truncated to an int, so 8432.7 becomes
            // 8432.
            itemStatSelectedListener.updateValueSelectItem((int) e.getY());
            }
        }
    }

    /**
     * Clearing the selection changes nothing.
     */
    @Override
    public void onNothingSelected() {

    }

    /**
     * Taps on item cells are accepted here but ignored.
     */
    @Override
    public void itemSelected(int position) {

    }

    /**
     * Builds the bar list, fixes the y-axis maximum, updates or creates the data set, then
     * highlights one bar.
     */
    private void setData() {

        List<BarEntry> listValue = new ArrayList<>();
        if (teamChallengeActivity != null) {
            if (mStatMode == STAT_MODE.ME_STAT) {
                 listValue = LantaBexUtils.getAllListStatForCurrentUser(mContext, teamChallengeActivity);
            } else {
                listValue = LantaBexUtils.getAllListStatForCurrentTeam(mContext, teamChallengeActivity);
            }
            // The axis top sits 3000 above the largest step count; a maximum of 12000 gives an
            // axis that reaches 15000.
            mChart.getAxisLeft().setAxisMaximum(LantaBexUtils.getMaxNbStep(teamChallengeActivity) + 3000);

        }

        // An empty list becomes one zero bar per configured day, with a fixed axis top that
        // depends on the mode. For 7 days that gives bars at x = 0 to 6.
        if (listValue != null && listValue.size() == 0) {
            for (int index = 0; index <  LantaBexUtils.getNumberDayStat(mContext); index++) {
                listValue.add(new BarEntry(index, 0));
            }

            if (mStatMode == STAT_MODE.GROUP_STAT) {
                mChart.getAxisLeft().setAxisMaximum(100000f);
            } else {
                mChart.getAxisLeft().setAxisMaximum(40000f);
            }
        }

        // Once the chart has data, the existing set is refilled in place and keeps its colours and
        // styling; otherwise the set is created here.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(listValue);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();

        } else {
            set1 = new BarDataSet(listValue, "");

            set1.setDrawIcons(false);
            int startColor1 = ColorUtils.getSecondaryColorLight(mContext);
            int startColor2 = ColorUtils.getPrimaryColorLight(mContext);
            // Colours cycle by entry index: bar 0 takes the light secondary colour, bar 1 the
            // light primary, and bar 2 the secondary again.
            int[] colors = new int[]{startColor1, startColor2};
            set1.setColors(colors);

            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData barData = new BarData(dataSets);
            // A text size of 0 keeps value labels off the bars, and a width of 0.75 leaves a 0.25
            // gap between bars that are one x unit apart.
            barData.setValueTextSize(0f);
            barData.setBarWidth(0.75f);
            mChart.setData(barData);

        }
        // Outside a challenge the last bar is highlighted. Otherwise the bar at the last
        // activity's index is highlighted, falling back to the last bar when there are no
        // activities. With 7 bars and 3 activities, the challenge case highlights x = 2.
        if (LantaBexUtils.getLantaBexMode(mContext) == LantaBexUtils.LANTABEX_MODE.HORS_CHALLENGE) {
            mChart.highlightValue(listValue.size() - 1, 0);
        } else {
            if (teamChallengeActivity != null && teamChallengeActivity.size() > 0) {
                mChart.highlightValue(teamChallengeActivity.size() - 1, 0);
            } else {
                mChart.highlightValue(listValue.size() - 1, 0);
            }

        }

    }

    private Date getCurrentDate(int daysToAdd) {
        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, daysToAdd);
        return cal.getTime();
    }

    public interface  ItemStatSelectedListener {
        void updateValueSelectItem(int stepCount);
    }
}
