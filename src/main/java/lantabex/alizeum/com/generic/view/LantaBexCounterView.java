/*
 * Shows a countdown to an absolute epoch time in four text views: days, hours, minutes and
 * seconds. setCounterEvent turns that time into the milliseconds left from the current clock,
 * makes the view visible and passes the duration to counterLantaBex. counterLantaBex cancels any
 * running CountDownTimer and starts a new one that ticks once per second. Each tick splits the
 * remaining time into units and reports VISIBLE to the HideLayoutCounterListener, and the finish
 * reports GONE, so the listener must be set before a timer starts. Detaching the view cancels the
 * timer.
 */
package lantabex.alizeum.com.generic.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import lantabex.alizeum.com.generic.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 *
 * This View is a component used to display the countdown to the beginning of the challenge.
 *
 */

public class LantaBexCounterView extends LinearLayout {

    @BindView(R.id.counter_day_text_view)
    TextView counterDayTextView;

    @BindView(R.id.counter_hours_text_view)
    TextView counterHoursTextView;

    @BindView(R.id.counter_minutes_text_view)
    TextView counterMinutesTextView;

    @BindView(R.id.counter_secondes_text_view)
    TextView counterSecondesTextView;


    SimpleDateFormat sdf = new SimpleDateFormat("dd-M-yyyy hh:mm:ss");

    public String dateInString = "15-05-2018 00:00:00";

    private long totalCountDown = 0;


    private Context mContext;

    private Date lantaBexDate;

    private CountDownTimer mCountDownTimer;


    /**
     * Both timer callbacks call this listener without a null check, so
     * setHideLayoutCounterListener has to be called before setCounterEvent.
     */
    public HideLayoutCounterListener hideLayoutCounterListener;


    public interface HideLayoutCounterListener {
        void setVisibilitLayout(int state);
    }


    public LantaBexCounterView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public LantaBexCounterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public LantaBexCounterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }


    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        // Passing this as the root attaches the inflated layout as children of this LinearLayout,
        // so ButterKnife.bind(this) can then find the text views by id inside it.
        inflater.inflate(R.layout.countdown_counter_layout, this);

        ButterKnife.bind(this);

    }


    public void setHideLayoutCounterListener(HideLayoutCounterListener hideLayoutCounterListener) {
        this.hideLayoutCounterListener = hideLayoutCounterListener;
    }


    private void counterLantaBex(long endTimeInMillisecond) {
        // Cancelling first keeps a single timer writing to the text views when setCounterEvent is
        // called again.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(endTimeInMillisecond, TimeUnit.SECONDS.toMillis(1)) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Each unit is taken off before the next smaller one is computed, so every field
                // shows only its remainder. For example, 90061000 ms gives 1 day, leaving 3661000,
                // then 1 hour, leaving 61000, then 1 minute, leaving 1000, then 1 second.
                long days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
                millisUntilFinished -= TimeUnit.DAYS.toMillis(days);

                long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                millisUntilFinished -= TimeUnit.HOURS.toMillis(hours);

                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                millisUntilFinished -= TimeUnit.MINUTES.toMillis(minutes);

                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);


                counterDayTextView.setText("" + days);
                counterHoursTextView.setText("" + hours);
                counterMinutesTextView.setText("" + minutes);
                counterSecondesTextView.setText("" + seconds);
                hideLayoutCounterListener.setVisibilitLayout(View.VISIBLE);


            }

            @Override
            public void onFinish() {
                hideLayoutCounterListener.setVisibilitLayout(View.GONE);
            }
        }.start();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The timer would otherwise keep ticking and updating text views of a view that is no
        // longer shown.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Takes an absolute epoch time in milliseconds and turns it into a duration from the current
     * clock. Each call starts a new timer and cancels the earlier one.
     */
    public void setCounterEvent(long millisecondeToParse) {

        long currentTimeMilli = Calendar.getInstance().getTimeInMillis();

        // A target 10000 ms ahead gives 10000. A target already in the past gives zero or a
        // negative value, and CountDownTimer.start then calls onFinish at once, so the listener
        // receives GONE.
        long millisecondToLantaBex = millisecondeToParse - currentTimeMilli;


        this.setVisibility(VISIBLE);
        counterLantaBex(millisecondToLantaBex);
    }
}
