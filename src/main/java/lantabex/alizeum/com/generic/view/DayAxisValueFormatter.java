/*
 * Turns an x-axis index of a chart into a date label by converting the index into a day offset
 * from today. In challenge mode the offset is measured from the challenge's start day; otherwise
 * it is measured from the first of the stat days. The label is today's date shifted by that
 * offset.
 */
package lantabex.alizeum.com.generic.view;

import android.content.Context;

import lantabex.alizeum.com.generic.SharedPreferences;
import lantabex.alizeum.com.generic.utils.LantaBexUtils;
import lantabex.alizeum.com.generic.utils.StringUtils;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.Calendar;
import java.util.Date;

/**
 * This IAxisValueFormatter is used to render the current date / challenge date as an x-axis label
 */
public class DayAxisValueFormatter implements IAxisValueFormatter {

    private BarLineChartBase<?> chart;
    private int _MS_PER_DAY = 86400000; //24 * 60 * 60 * 1000
    private Context mContext;

    public DayAxisValueFormatter(BarLineChartBase<?> chart, Context context) {
        this.chart = chart;
        mContext = context;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int dayToAdd;
        // In challenge mode, if today is day 3 of the challenge, index 0 gives -3 (the start day)
        // and index 3 gives 0 (today). Otherwise, with 7 stat days, index 6 gives 0 and index 0
        // gives -6.
        if (LantaBexUtils.getLantaBexMode(mContext) == LantaBexUtils.LANTABEX_MODE.CHALLENGE)
            dayToAdd = (int) value - getPositionCurrentDayInChallenge();
        else
            dayToAdd = (int) value - LantaBexUtils.getNumberDayStat(mContext) + 1;
        return StringUtils.getDateStateFormar(getCurrentDate(dayToAdd));
    }

    private Date getCurrentDate(int dayToAdd) {
        Calendar calendar = Calendar.getInstance();
        // The time of day from now is kept; only the date moves.
        calendar.add(Calendar.DATE, dayToAdd);
        return calendar.getTime();
    }

    private int getPositionCurrentDayInChallenge() {
        Calendar today = Calendar.getInstance();
        long challengeBeginDate = SharedPreferences.getInstance(mContext).getChallengeBeginDate();
        Calendar beginDate = Calendar.getInstance();
        beginDate.setTimeInMillis(challengeBeginDate);

        // Only the start is moved to midnight, so the current partial day adds nothing and the
        // result is whole days elapsed. Example: a start two days back at 15:00, with now at
        // 10:00, gives 2.
        beginDate.set(Calendar.HOUR_OF_DAY, 0);
        beginDate.clear(Calendar.MINUTE);
        beginDate.clear(Calendar.SECOND);
        beginDate.clear(Calendar.MILLISECOND);

        // A day with a DST shift is not 86400000 ms long, so the DST offsets are added back before
        // the integer division truncates toward zero.
        long diff = today.getTime().getTime() - beginDate.getTime().getTime()
                + today.get(Calendar.DST_OFFSET) - beginDate.get(Calendar.DST_OFFSET);
        return (int) (diff / _MS_PER_DAY);
    }
}
