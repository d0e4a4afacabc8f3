/*
 * Robolectric tests for the countdown screen and the end-of-challenge screen. The countdown reads
 * a "begin" extra in epoch milliseconds. The tests move the main looper's clock past that time and
 * check whether the main screen was started. The end screen is checked twice: once with a token
 * the server refuses, where it shows the rank and total stored in preferences, and once with a
 * valid token, where it shows the rank from the server and the sum of each member's steps.
 */
package lantabex.alizeum.com.generic.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import lantabex.alizeum.com.generic.AppTestSupport;
import lantabex.alizeum.com.generic.LantaBexApplication;
import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.SharedPreferences;
import lantabex.alizeum.com.generic.api.AlizeumService;
import lantabex.alizeum.com.generic.model.items.Team;
import lantabex.alizeum.com.generic.model.items.User;
import lantabex.alizeum.com.generic.ui.countdown.CountdownActivity;
import lantabex.alizeum.com.generic.ui.endchallenge.EndChallengeActivity;
import lantabex.alizeum.com.generic.ui.main.MainActivity;
import lantabex.alizeum.com.generic.utils.LantaBexUtils;
import lantabex.alizeum.com.generic.utils.StringUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CountdownAndEndChallengeTest {

    private Application app;

    @Before
    public void setUp() {
        // Runs before each test, ahead of any activity being built; its return value is not used
        // here.
        AppTestSupport.backend();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is not in the activity's layout.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theCountdownCountsToTheBeginThenOpensTheMainScreen() {
        // Begin is 1 h 5 s ahead, so the screen shows 0 days and 1 hour; without the extra 5 s,
        // the milliseconds spent building the activity would leave 0 h 59 min.
        Intent intent = new Intent(app, CountdownActivity.class)
                .putExtra("begin", System.currentTimeMillis() + Duration.ofHours(1).plusSeconds(5).toMillis());
        CountdownActivity countdown = Robolectric.buildActivity(CountdownActivity.class, intent).setup().get();
        // Runs the main looper's pending tasks so the first tick has written the counters before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", text(countdown, R.id.counter_day_text_view));
        assertEquals("1", text(countdown, R.id.counter_hours_text_view));
        // Nothing may open while the begin time is still ahead.
        assertNull(shadowOf(countdown).getNextStartedActivity());

        // Moves the looper's clock 1 h 6 s, one second past begin, so the scheduled ticks run down
        // to zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1).plusSeconds(6));
        assertEquals(MainActivity.class.getName(), shadowOf(countdown).getNextStartedActivity().getComponent().getClassName());
        assertTrue(countdown.isFinishing());
    }

    @Test
    public void aClosedCountdownNoLongerOpensTheMainScreen() {
        Intent intent = new Intent(app, CountdownActivity.class)
                .putExtra("begin", System.currentTimeMillis() + Duration.ofMinutes(1).toMillis());
        ActivityController<CountdownActivity> controller = Robolectric.buildActivity(CountdownActivity.class, intent).setup();
        // The screen is torn down with begin still a minute away; after the clock moves two
        // minutes past that point, nothing may be started.
        controller.pause().stop().destroy();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void theEndScreenShowsTheServersTeamResultElseTheStoredOne() {
        AppTestSupport.signIn(app, "marie.martin@example.com", "marche-2024", 3);
        String token = SharedPreferences.getInstance(app).getToken();
        // Fallback values: 9 and 12345 are what the screen must show when the server refuses the
        // request.
        SharedPreferences.getInstance(app).putIntValue("end_challenge_team_rank", 9);
        SharedPreferences.getInstance(app).putIntValue("end_challenge_total_team_steps", 12345);

        // The server refuses the request: what the main screen stored stays.
        SharedPreferences.getInstance(app).putStringValue("token", "expired");
        EndChallengeActivity end = Robolectric.buildActivity(EndChallengeActivity.class).setup().get();
        // Lets the refused request complete so the screen has fallen back before it is read.
        AppTestSupport.settle();
        assertEquals(app.getString(R.string.end_challenge_rank, 9), text(end, R.id.tv_end_challenge_rank));
        // 12345 is shown as "12 345", with thousands grouped by a space.
        assertEquals(app.getString(R.string.end_challenge_total_steps, "12 345"), text(end, R.id.tv_end_challenge_steps));

        // Puts the real token back so the second screen's request succeeds.
        SharedPreferences.getInstance(app).putStringValue("token", token);
        end = Robolectric.buildActivity(EndChallengeActivity.class).setup().get();
        AppTestSupport.settle();
        // Asks the server directly, through the same Retrofit service, for the values the screen
        // should show.
        Team team = ((LantaBexApplication) app).getNetComponent().retrofit().create(AlizeumService.class)
                .getTeamInfo(LantaBexUtils.getTokenHeader(app), 3).blockingGet();
        int total = 0;
        for (User user : team.getUserList()) {
            total += user.getStepBeginChallenge();
        }
        // Ensures the server has real data, so the last two assertions compare non-zero values.
        assertTrue(total > 0 && team.getTeamRanking() > 0);
        assertEquals(app.getString(R.string.end_challenge_rank, team.getTeamRanking()), text(end, R.id.tv_end_challenge_rank));
        assertEquals(app.getString(R.string.end_challenge_total_steps, StringUtils.getLantaBexFormatFit(String.valueOf(total))),
                text(end, R.id.tv_end_challenge_steps));
    }
}
