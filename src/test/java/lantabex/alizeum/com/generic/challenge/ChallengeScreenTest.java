/*
 * Checks the challenge part of the main screen through MainActivity. Each test resets the backend
 * with AppTestSupport.backend(). open() then signs Marie in, uploads one step record per day
 * ending today through AlizeumService, signs in again and builds the activity, and the test reads
 * the resulting views by id. Dates come from day(), which depends on the default time zone, so the
 * test that needs UTC switches the zone before opening and restores it in a finally block.
 * assertBars checks each chart entry's x, height and axis label against the expected day.
 */
package lantabex.alizeum.com.generic.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import lantabex.alizeum.com.generic.AppTestSupport;
import lantabex.alizeum.com.generic.LantaBexApplication;
import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.SharedPreferences;
import lantabex.alizeum.com.generic.api.AlizeumService;
import lantabex.alizeum.com.generic.model.items.Activity;
import lantabex.alizeum.com.generic.persistence.item.LantaBexGoogleFitItem;
import lantabex.alizeum.com.generic.ui.main.MainActivity;
import lantabex.alizeum.com.generic.ui.team.TeamActivity;
import lantabex.alizeum.com.generic.utils.LantaBexUtils;
import lantabex.alizeum.com.generic.utils.StringUtils;

/**
 * The challenge screen of the main screen, fed by the backend stand-in. In the running challenge 1
 * (begun 3 days ago, ending in 4: 8 bars) Marie walks MY_STEPS from its first day to today; her
 * team mates' seed records add 10000, 7000 and 9500 steps on its first three days.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeScreenTest {

    /**
     * One value per day, oldest first: open() places entry i at i - length + 1 days from today, so
     * these four land on 3 days ago through today and sum to 30000.
     */
    private static final int[] MY_STEPS = {8000, 9000, 7000, 6000};
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before every test so each one opens against the same backend data; the UTC test
        // calls it again after switching zones.
        AppTestSupport.backend();
    }

    @Test
    public void todayPageShowsTodaysStepsAndArcUnderTheChallengeHeader() {
        MainActivity activity = open(1, MY_STEPS);

        // The header joins the stored challenge begin and end dates, each formatted by
        // getFormatDateChallengeTitle, into the challenge_title_dates string.
        assertEquals(context.getString(R.string.challenge_title_dates,
                StringUtils.getFormatDateChallengeTitle(SharedPreferences.getInstance(context).getChallengeBeginDate()),
                StringUtils.getFormatDateChallengeTitle(SharedPreferences.getInstance(context).getChallengeEndDate())), text(activity, R.id.tv_challenge_title));
        // The sync subtitle is expected to be the label followed by exactly one space.
        assertEquals(context.getString(R.string.challenge_last_activity_time) + " ", text(activity, R.id.tv_challenge_subtitle_time_sync));
        ViewPager pager = activity.findViewById(R.id.vp_challenge);
        // Three pages: clicking the me card moves to page 1 and the team card to page 2, as the
        // later tests check.
        assertEquals(3, pager.getAdapter().getCount());
        // The page indicator sits inside the pager itself.
        assertSame(pager, activity.findViewById(R.id.view_pager_indicator).getParent());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_challenge_not_available).getVisibility());

        // Today's steps are the last MY_STEPS value, 6000, shown with a space between the
        // thousands.
        assertEquals("6 000", text(activity, R.id.tv_challenge_today_total_steps));
        // The arc view's private "progress" field is read by reflection, and today's 6000 steps
        // must give 60.
        assertEquals(60, (int) ReflectionHelpers.getField(activity.findViewById(R.id.pb_challenge_today_arc), "progress"));
    }

    @Test
    public void activitiesOfTheSameDayCompareEqual() {
        // Equal timestamps with different step counts (10 and 20) must compare as 0, so ordering
        // depends on the date alone.
        assertEquals(0, new Activity("2026-12-01T00:00:00", 10).compareTo(new Activity("2026-12-01T00:00:00", 20)));
    }

    @Test
    public void rankingCircleShowsTheTeamRankInsideTheRankingWindow() {
        // 26500 seed steps plus Marie's 30000 put team 1 first, from 20th in the previous ranking.
        MainActivity activity = open(1, MY_STEPS);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_challenge_fab_ranking).getVisibility());
        assertEquals("1", text(activity, R.id.tv_challenge_today_ranking_circle));
        ImageView evolution = activity.findViewById(R.id.iv_challenge_today_ranking_evolution);
        // The up arrow is matched by the resource id its drawable was built from, which fits the
        // move from 20th to 1st.
        assertEquals(R.drawable.ranking_circle_arrow_up, shadowOf(evolution.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void myWeekHasOneBarADayAndShowsTheTappedDay() {
        MainActivity activity = open(1, MY_STEPS);
        click(activity, R.id.me_card_view);

        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_challenge)).getCurrentItem());
        BarChart chart = activity.findViewById(R.id.lantabex_stat_view).findViewById(R.id.chart_stat);
        // Starting 3 days back there are four days of Marie's steps, then zeros for the four days
        // up to the challenge end, 8 bars in all.
        assertBars(chart, -3, 8000, 9000, 7000, 6000, 0, 0, 0, 0);
        // Before any tap the selected day is today, whose bar is 6000.
        assertEquals("6 000", text(activity, R.id.number_fit_day_selected_text_view));

        RectF bar = new RectF();
        // Bar 1 is two days ago, with 9000 steps, and its on-screen bounds give the point to tap.
        chart.getBarBounds(bars(chart).get(1), bar);
        // A lone ACTION_UP at the bar's centre, with down and event times 0 and no meta state,
        // selects that bar.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.centerX(), bar.centerY(), 0));
        assertEquals("9 000", text(activity, R.id.number_fit_day_selected_text_view));
    }

    @Test
    public void teamWeekSumsTheTeamsStepsOfEachDay() {
        MainActivity activity = open(1, MY_STEPS);
        click(activity, R.id.group_card_view);

        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp_challenge)).getCurrentItem());
        // Each day adds the seed steps to Marie's: 8000+10000=18000, 9000+7000=16000,
        // 7000+9500=16500, and today stays 6000.
        assertBars(activity.findViewById(R.id.lantabex_stat_team_view).findViewById(R.id.chart_stat),
                -3, 18000, 16000, 16500, 6000, 0, 0, 0, 0);
        assertEquals("6 000", text(activity, R.id.number_fit_day_team_selected_text_view));
    }

    @Test
    public void footerShowsMyAndTheTeamsTotalsAndOpensTheTeamScreen() {
        MainActivity activity = open(1, MY_STEPS);

        // 8000+9000+7000+6000 = 30000.
        assertEquals("30 000", text(activity, R.id.cumul_me_pas_text_view));
        // Marie's 30000 plus the seed 26500 (10000+7000+9500).
        assertEquals("56 500", text(activity, R.id.cumul_team_pas_text_view));
        assertEquals("Les Marcheurs", text(activity, R.id.copains_button));
        click(activity, R.id.copains_button);
        // The shadow records the TeamActivity intent instead of launching it.
        assertEquals(TeamActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Challenge 2 begins in 5 days: the week is the last 7 days, today's bar last, in UTC where
     * UTC days and local days agree.
     */
    @Test
    public void outsideAChallengeTheWeekEndsWithTodayAndTheRankingIsHidden() {
        // The previous default zone is kept so the finally block can put it back for later tests.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            // The backend is set up again now that the default zone is UTC.
            AppTestSupport.backend();
            // Seven values land on 6 days ago through today, since open() ends its records at
            // today.
            MainActivity activity = open(2, 1000, 2000, 3000, 4000, 5000, 6000, 7000);

            assertEquals(context.getString(R.string.challenge_title_today), text(activity, R.id.tv_challenge_title));
            // INVISIBLE, not GONE, so the ranking button is hidden but keeps its space.
            assertEquals(View.INVISIBLE, activity.findViewById(R.id.fl_challenge_fab_ranking).getVisibility());
            click(activity, R.id.me_card_view);
            // After the me card is clicked, the header switches from the today title to the week
            // title.
            assertEquals(context.getString(R.string.challenge_title_week), text(activity, R.id.tv_challenge_title));
            assertBars(activity.findViewById(R.id.lantabex_stat_view).findViewById(R.id.chart_stat),
                    -6, 1000, 2000, 3000, 4000, 5000, 6000, 7000);
            assertEquals("7 000", text(activity, R.id.number_fit_day_selected_text_view));
            click(activity, R.id.group_card_view);
            // The team bars equal Marie's own, because the seed records belong to challenge 1.
            assertBars(activity.findViewById(R.id.lantabex_stat_team_view).findViewById(R.id.chart_stat),
                    -6, 1000, 2000, 3000, 4000, 5000, 6000, 7000);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void withoutAChosenChallengeTheScreenIsNotAvailable() {
        // open() is skipped here, so there is no sign-in and no challenge id before the screen is
        // built.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.settle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_challenge_not_available).getVisibility());
    }

    /**
     * Signs Marie in, uploads one record a day ending today as the app uploads its Fit records,
     * signs in again so the stored user carries her last activity (the last sync), and opens the
     * main screen.
     */
    private MainActivity open(int challengeId, int... steps) {
        // The same challenge id goes to the sign-in and to the upload below.
        AppTestSupport.signIn(context, "marie.martin@example.com", "marche-2024", challengeId);
        List<LantaBexGoogleFitItem> items = new ArrayList<>();
        for (int i = 0; i < steps.length; i++) {
            // With 4 values, i = 0 begins 3 days ago and i = 3 at today's local midnight.
            long begin = day(i - steps.length + 1);
            // Each record lasts one hour (3600000 ms) from that day's midnight.
            items.add(new LantaBexGoogleFitItem(0, begin, begin + 3600000, "dd/MM/yy", (long) steps[i], 0));
        }
        ((LantaBexApplication) context).getNetComponent().retrofit().create(AlizeumService.class)
                .sendStepDataToServer(LantaBexUtils.getTokenHeader(context), LantaBexUtils.getListActivityToSend(items, challengeId))
                .blockingFirst();
        AppTestSupport.signIn(context, "marie.martin@example.com", "marche-2024", challengeId);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    /** Local midnight of today plus offset days. */
    private static long day(int offset) {
        // The default zone gives both today's date and its midnight, so changing TimeZone's
        // default moves every day boundary.
        return LocalDate.now().plusDays(offset).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** One bar per day from firstDay (days from today) with these heights, each labelled with its day. */
    private static void assertBars(BarChart chart, int firstDay, int... heights) {
        List<BarEntry> bars = bars(chart);
        // The bar count must match exactly, trailing zero days included.
        assertEquals(heights.length, bars.size());
        for (int i = 0; i < heights.length; i++) {
            // Bar i must sit at x = i, with no tolerance on x or on the height.
            assertEquals(i, bars.get(i).getX(), 0f);
            assertEquals(heights[i], bars.get(i).getY(), 0f);
            // The axis label for x = i must equal the formatted date of day firstDay + i, which
            // ties each index to its calendar day.
            assertEquals(StringUtils.getDateStateFormar(new Date(day(firstDay + i))),
                    chart.getXAxis().getValueFormatter().getFormattedValue(i, chart.getXAxis()));
        }
    }

    private static List<BarEntry> bars(BarChart chart) {
        return chart.getData().getDataSetByIndex(0).getValues();
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Settling after the click lets its effects land before the caller reads views.
        AppTestSupport.settle();
    }

    private static String text(MainActivity activity, int id) {
        // The view is cast to TextView, so the id must name one.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
