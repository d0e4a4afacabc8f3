/*
 * Checks that steps recorded with Fitness.recordSteps reach the backend and come back in the team
 * activity along each sync path: starting MainActivity, the repeating alarm's ServiceFit, the
 * toolbar refresh and a granted OAuth result. setUp clears recorded steps, signs Marie in,
 * installs Fit and fixes lastHour, the hour most records fall in. start() builds the screen, keeps
 * its controller for tearDown and runs AppTestSupport.sync(). marieSteps() then reads her count
 * from the team activity the view model last held.
 */
package lantabex.alizeum.com.generic.fit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.fitness.Fitness;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lantabex.alizeum.com.generic.AppTestSupport;
import lantabex.alizeum.com.generic.LantaBexApplication;
import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.api.AlizeumService;
import lantabex.alizeum.com.generic.model.items.TeamChallengeActivity;
import lantabex.alizeum.com.generic.model.items.UserActivity;
import lantabex.alizeum.com.generic.ui.main.MainActivity;
import lantabex.alizeum.com.generic.utils.LantaBexUtils;
import lantabex.alizeum.com.generic.utils.StringUtils;
import lantabex.alizeum.com.generic.viewmodel.LantaBexTeamActivityViewModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Step sync through the real app: steps recorded on the device's Fit stand-in are uploaded by the
 * main screen, stored by the backend stand-in and shown from the team activity it sends back.
 */
@RunWith(RobolectricTestRunner.class)
public class StepSyncTest {

    /**
     * One minute and one hour in milliseconds, used to place records inside an hour.
     */
    private static final long MINUTE = TimeUnit.MINUTES.toMillis(1);
    private static final long HOUR = TimeUnit.HOURS.toMillis(1);

    /**
     * Holds every started activity's controller so tearDown can pause, stop and destroy each one.
     */
    private final List<ActivityController<MainActivity>> controllers = new ArrayList<>();
    private Context context;
    /** Start of the last whole hour before the current one: the latest hour a sync sends. */
    private long lastHour;

    @Before
    public void setUp() {
        AppTestSupport.backend();
        // Recorded steps are cleared so none carry over from an earlier test.
        Fitness.clearSteps();
        context = RuntimeEnvironment.getApplication();
        AppTestSupport.signIn(context, "marie.martin@example.com", "marche-2024", 1);
        AppTestSupport.installFit(context);
        // Truncates now to the hour and steps one hour back: at 14:37:12.500 this gives
        // 14:00:00.000, so lastHour is 13:00.
        Calendar hour = Calendar.getInstance();
        hour.set(Calendar.MINUTE, 0);
        hour.set(Calendar.SECOND, 0);
        hour.set(Calendar.MILLISECOND, 0);
        lastHour = hour.getTimeInMillis() - HOUR;
    }

    @After
    public void tearDown() {
        for (ActivityController<MainActivity> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    private MainActivity start() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(controller);
        AppTestSupport.sync();
        return controller.get();
    }

    /** Marie's steps in the team activity the main screen last loaded from the backend. */
    private int marieSteps() {
        // The live data's current value is whatever the main screen last loaded.
        TeamChallengeActivity teamActivity = LantaBexTeamActivityViewModel.getCurrentTeamLiveData().getValue();
        // The signed-in user's entry is taken from the team activity, and her activities are
        // counted.
        UserActivity marie = LantaBexUtils.getCurrentUserActivity(context, teamActivity);
        return LantaBexUtils.getCountActivity(marie.getActivities());
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startUploadsTheFitStepsShowsThemAndSetsTheSyncAlarm() throws Exception {
        // 4321 steps from 10 to 30 minutes past lastHour, inside the latest hour a sync sends.
        Fitness.recordSteps(lastHour + 10 * MINUTE, lastHour + 30 * MINUTE, 4321);

        MainActivity activity = start();

        assertEquals(4321, marieSteps());
        // The toolbar shows the plain count, while the today page formats it with
        // getLantaBexFormatFit.
        assertEquals("4321", text(activity, R.id.tv_toolbar_step_count_value));
        assertEquals(StringUtils.getLantaBexFormatFit("4321"), text(activity, R.id.tv_challenge_today_total_steps));
        // A wakeup alarm repeating every 30000 ms that starts ServiceFit.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(30000, alarm.getIntervalMs());
        assertEquals(ServiceFit.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void noAlarmWithoutAnUpload() throws Exception {
        start();

        // With nothing recorded, nothing is uploaded, so her count is 0 and no alarm is set.
        assertEquals(0, marieSteps());
        assertNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void eachSyncOfTheAlarmServiceUploadsOnce() throws Exception {
        Fitness.recordSteps(lastHour + 10 * MINUTE, lastHour + 30 * MINUTE, 4321);
        MainActivity activity = start();
        int[] loads = {0};
        // Observing from the resumed activity delivers the current value at once, so the counter
        // is reset right after.
        LantaBexTeamActivityViewModel.getCurrentTeamLiveData().observe(activity, teamActivity -> loads[0]++);
        loads[0] = 0;
        // 300 more steps in the same hour, recorded after the first upload.
        Fitness.recordSteps(lastHour + 40 * MINUTE, lastHour + 50 * MINUTE, 300);

        // The service is started with the same intent the alarm would send.
        Intent alarm = shadowOf(alarms().peekNextScheduledAlarm().operation).getSavedIntent();
        // startCommand with flags 0 and start id 1, as for one alarm firing.
        Robolectric.buildService(ServiceFit.class, alarm).create().startCommand(0, 1);
        AppTestSupport.sync();

        // Each upload reloads the team activity once.
        assertEquals(1, loads[0]);
        // 4321 from the first upload plus 300 from the second.
        assertEquals(4621, marieSteps());
    }

    @Test
    public void refreshSendsOnlyFromTheHourOfTheLastSync() throws Exception {
        Fitness.recordSteps(lastHour + 10 * MINUTE, lastHour + 30 * MINUTE, 4321);
        MainActivity activity = start();
        // Recorded late: one before the hour of the last sync, one in it.
        Fitness.recordSteps(lastHour - 2 * HOUR + 10 * MINUTE, lastHour - 2 * HOUR + 30 * MINUTE, 700);
        Fitness.recordSteps(lastHour + 40 * MINUTE, lastHour + 50 * MINUTE, 300);

        activity.findViewById(R.id.iv_toolbar_refresh).performClick();
        AppTestSupport.sync();

        // 4321 + 300: the 700 steps from two hours before the last sync's hour are not sent.
        assertEquals(4621, marieSteps());
    }

    @Test
    public void aLastSyncMoreThanAMonthAgoStillGivesTheRightHours() throws Exception {
        // Marie's last activity on the backend, and so her last sync date, is 30 days old.
        Hashtable<String, Object> old = new Hashtable<>();
        // An activity 30 days before lastHour, one hour long with 500 steps, is uploaded directly
        // so the backend holds it as her latest.
        old.put("begin", StringUtils.getActivityTimerFormatZ(lastHour - TimeUnit.DAYS.toMillis(30)));
        old.put("end", StringUtils.getActivityTimerFormatZ(lastHour - TimeUnit.DAYS.toMillis(30) + HOUR));
        old.put("nb_step", 500L);
        old.put("event", 1);
        ((LantaBexApplication) context).getNetComponent().retrofit().create(AlizeumService.class)
                .sendStepDataToServer(LantaBexUtils.getTokenHeader(context), new ArrayList<>(Collections.singletonList(old)))
                .blockingFirst();
        Fitness.recordSteps(lastHour + 10 * MINUTE, lastHour + 30 * MINUTE, 4321);

        start();

        // Only the new 4321 steps show up in her count.
        assertEquals(4321, marieSteps());
    }

    @Test
    public void aGrantedSignInFetchesAndUploadsACancelledOneDoesNot() throws Exception {
        // Nothing is recorded before start, so start uploads nothing.
        MainActivity activity = start();
        Fitness.recordSteps(lastHour + 10 * MINUTE, lastHour + 30 * MINUTE, 4321);

        // A cancelled sign-in result must not fetch or upload the steps recorded since start.
        shadowOf(activity).callOnActivityResult(MainActivity.REQUEST_OAUTH, Activity.RESULT_CANCELED, null);
        AppTestSupport.sync();
        assertEquals(0, marieSteps());

        // An OK result for the same request code fetches and uploads them.
        shadowOf(activity).callOnActivityResult(MainActivity.REQUEST_OAUTH, Activity.RESULT_OK, null);
        AppTestSupport.sync();
        assertEquals(4321, marieSteps());
    }
}
