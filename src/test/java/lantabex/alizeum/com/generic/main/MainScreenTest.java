/*
 * Drives the main screen under Robolectric: each test signs in or not, then opens screens through
 * start, and taps drawer rows, header icons and the toolbar. After each tap it checks either the
 * fragment in the content container or the intent the tap started. start records every controller
 * so tearDown can pause, stop and destroy each screen a test opened, including those started
 * mid-test. Started intents are read from the activity's shadow queue, one per read. When a test
 * needs the next screen, it builds it from that intent. Drawer rows are found by their drawn
 * label, since the signed-in and logged-out menus hold different rows.
 */
package lantabex.alizeum.com.generic.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lantabex.alizeum.com.generic.AppTestSupport;
import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.SharedPreferences;
import lantabex.alizeum.com.generic.model.items.User;
import lantabex.alizeum.com.generic.ui.challenge.ChallengeFragment;
import lantabex.alizeum.com.generic.ui.chat.ChatActivity;
import lantabex.alizeum.com.generic.ui.garmin.GarminActivity;
import lantabex.alizeum.com.generic.ui.login.LoginActivity;
import lantabex.alizeum.com.generic.ui.main.MainActivity;
import lantabex.alizeum.com.generic.ui.news.NewsFragment;
import lantabex.alizeum.com.generic.ui.ranking.RankingFragment;
import lantabex.alizeum.com.generic.ui.team.TeamActivity;
import lantabex.alizeum.com.generic.ui.usersettings.UserSettingsActivity;
import lantabex.alizeum.com.generic.utils.StringUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The main screen through the real app: drawer menu, header, toolbar and logout. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Filled by start in the order screens are opened; tearDown walks it after every test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private Context context;

    @Before
    public void setUp() {
        AppTestSupport.backend();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Takes each opened screen down through pause, stop and destroy, the order an activity
        // normally leaves in.
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        // setup runs the activity through its create, start and resume steps before the controller
        // is kept.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        // Settles after setup, so the caller inspects the screen only after the work queued while
        // starting has run.
        AppTestSupport.settle();
        return controller.get();
    }

    private MainActivity signedIn() {
        // Signs in to challenge 1 with the seeded account, so the drawer and header come up in
        // their team form.
        AppTestSupport.signIn(context, "marie.martin@example.com", "marche-2024", 1);
        return start(MainActivity.class, null);
    }

    /** The labels the drawer shows, as its rows draw them. */
    private static List<String> menu(MainActivity activity) {
        ListView list = activity.findViewById(R.id.menu_items_list_view);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is drawn through the adapter with no view to reuse, so the label read is
            // the one bound for that position, whether or not the ListView laid the row out.
            View row = list.getAdapter().getView(i, null, list);
            labels.add(((TextView) row.findViewById(R.id.item_menu_drawer_text_view)).getText().toString());
        }
        return labels;
    }

    private static List<String> labels(Context context, int... ids) {
        List<String> labels = new ArrayList<>();
        for (int id : ids) {
            labels.add(context.getString(id));
        }
        return labels;
    }

    private static void tapMenu(MainActivity activity, int label) {
        ListView list = activity.findViewById(R.id.menu_items_list_view);
        // A label missing from the menu gives position -1, and the getView call below is then
        // asked for that position.
        int position = menu(activity).indexOf(activity.getString(label));
        // performItemClick takes a row view, a position and an id; the position is passed as the
        // id too.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppTestSupport.settle();
    }

    private static void tap(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppTestSupport.settle();
    }

    private static Fragment shown(MainActivity activity) {
        // The fragment now placed in the content container, which fragment-type drawer items
        // replace.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
    }

    private static String startedClass(android.app.Activity activity) {
        // Each call takes the next intent off the shadow's queue, so two taps need two reads.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void signedInStartShowsTheTeamMenuAndHeader() {
        MainActivity activity = signedIn();

        // Signed in, the drawer lists challenge, news, ranking, the menu_garmin item and logout in
        // that order, and the screen opens on the challenge fragment.
        assertEquals(labels(activity, R.string.menu_challenge, R.string.menu_news, R.string.menu_ranking,
                R.string.menu_garmin, R.string.menu_logout), menu(activity));
        assertTrue(shown(activity) instanceof ChallengeFragment);
        // The team header is shown and the simple header hidden while an account is stored.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_menu_header_team).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.nav_header_simple_layout).getVisibility());
        assertEquals("Les Marcheurs", ((TextView) activity.findViewById(R.id.tv_menu_header_team_team_name)).getText().toString());
        // Léa walked 18 000 steps and Hugo 8 500 in the seed's running challenge.
        assertEquals(StringUtils.getLantaBexFormatFit("26500") + " pas",
                ((TextView) activity.findViewById(R.id.tv_menu_header_team_steps)).getText().toString());
        // The expected step text above goes through the app's own formatter, so only the pas
        // suffix is fixed by the test.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_menu_header_team_chat).getVisibility());
    }

    @Test
    public void theHeaderDownloadsTheUserLogoOffTheMainThread() throws Exception {
        AppTestSupport.signIn(context, "marie.martin@example.com", "marche-2024", 1);
        // The UI thread is captured so the server thread can read its stack while a request is
        // being served.
        Thread main = Looper.getMainLooper().getThread();
        // A one-element array lets the server lambda record a result, because a lambda cannot
        // assign a local variable.
        boolean[] onMain = {false};
        // Port 0 lets the system pick a free loopback port, with a backlog of 5. Closing the
        // socket at the end of the try block makes accept throw, which ends the server thread.
        try (ServerSocket logo = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            // Points the stored logo address at this local server, so the header requests its logo
            // from it when the main screen starts.
            SharedPreferences.getInstance(context).putStringValue("user_logo", "http://127.0.0.1:" + logo.getLocalPort() + "/logo.png");
            // Answers each download with a 404, noting whether the main thread is the one waiting.
            new Thread(() -> {
                while (true) {
                    try (Socket socket = logo.accept()) {
                        // If getBitmapFromURL is on the main thread's stack while a request is
                        // pending, the download runs on that thread; |= keeps a true seen on any
                        // earlier request.
                        onMain[0] |= Arrays.toString(main.getStackTrace()).contains("getBitmapFromURL");
                        socket.getOutputStream().write("HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes());
                    } catch (IOException closed) {
                        return;
                    }
                }
            }).start();
            // Started inside the try so the server still listens while the header loads the logo.
            start(MainActivity.class, null);
        }
        // Passes only if no request was served while the main thread was inside getBitmapFromURL.
        assertFalse(onMain[0]);
    }

    @Test
    public void eachDrawerItemOpensItsScreen() {
        MainActivity activity = signedIn();

        // News, ranking and challenge swap the content fragment in place, checked through shown
        // after each tap.
        tapMenu(activity, R.string.menu_news);
        assertTrue(shown(activity) instanceof NewsFragment);
        tapMenu(activity, R.string.menu_ranking);
        assertTrue(shown(activity) instanceof RankingFragment);
        tapMenu(activity, R.string.menu_challenge);
        assertTrue(shown(activity) instanceof ChallengeFragment);
        // The menu_garmin item starts a separate GarminActivity instead, read from the started
        // intent.
        tapMenu(activity, R.string.menu_garmin);
        assertEquals(GarminActivity.class.getName(), startedClass(activity));
    }

    @Test
    public void headerAndSocialIconsOpenTheirScreens() {
        MainActivity activity = signedIn();

        tap(activity, R.id.miv_team_avatars);
        // Each tap's intent is taken before the next tap, so every assertion reads the intent of
        // its own tap.
        Intent team = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeamActivity.class.getName(), team.getComponent().getClassName());
        tap(activity, R.id.iv_menu_header_team_avatar);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserSettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The settings screen receives the signed-in User as the parcelable "user" extra.
        assertEquals("Marie", ((User) settings.getParcelableExtra("user")).getFirstName());
        tap(activity, R.id.iv_menu_header_team_chat);
        assertEquals(ChatActivity.class.getName(), startedClass(activity));
        tap(activity, R.id.iv_social_facebook);
        Intent link = shadowOf(activity).getNextStartedActivity();
        // The social icon opens its stored link with ACTION_VIEW and the link as data.
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.facebook.com/challenge.printemps", link.getDataString());
        // A link that no app opens, here one without a scheme, is ignored.
        SharedPreferences.getInstance(context).putStringValue("social_facebook", "www.facebook.com/challenge.printemps");
        // With activity checking on, Robolectric refuses a start that no activity resolves, as
        // with this link that has no scheme. It is turned off again so later starts in this test
        // are not checked.
        shadowOf(activity.getApplication()).checkActivities(true);
        tap(activity, R.id.iv_social_facebook);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(activity.getApplication()).checkActivities(false);

        // Elsewhere than on the main screen, the toolbar's back arrow closes the screen.
        TeamActivity teamActivity = start(TeamActivity.class, team);
        assertEquals(View.VISIBLE, teamActivity.findViewById(R.id.iv_toolbar_back_arrow).getVisibility());
        tap(teamActivity, R.id.iv_toolbar_back_arrow);
        // The arrow's tap finishes the team screen; tearDown still destroys it through its
        // controller.
        assertTrue(teamActivity.isFinishing());
    }

    @Test
    public void toolbarWarningOpensTheAppSettingsWhenFitIsInstalled() {
        // Without the Fit app the warning opens the Google Fit screen (GoogleFitActivityTest).
        MainActivity activity = start(MainActivity.class, null);
        // Fit is installed after the screen is up, and the tap still opens app settings, so the
        // choice is made at tap time.
        AppTestSupport.installFit(context);
        tap(activity, R.id.iv_toolbar_warning);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // The settings intent names this app's own package in a package: URI.
        assertEquals("package:" + context.getPackageName(), settings.getDataString());
    }

    @Test
    public void logoutAsksThenClearsTheAccountAndTheLoggedOutMenuSendsRankingToLogin() {
        MainActivity activity = signedIn();

        tapMenu(activity, R.string.menu_logout);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button cancels: the token stays stored and nothing is started.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppTestSupport.settle();
        assertFalse(SharedPreferences.getInstance(context).getToken().isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());

        tapMenu(activity, R.string.menu_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button clears the token and the team name, sets the chosen challenge and
        // user id to -1, starts login and finishes the main screen.
        AppTestSupport.settle();
        SharedPreferences preferences = SharedPreferences.getInstance(context);
        assertEquals("", preferences.getToken());
        assertEquals(-1, preferences.getChosenChallenge());
        assertEquals("", preferences.getTeamName());
        assertEquals(-1, preferences.getUserId());
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Back from that login opens the logged-out main screen.
        LoginActivity loginActivity = start(LoginActivity.class, login);
        // Back from this login starts the main screen, which is then built from that intent.
        loginActivity.onBackPressed();
        MainActivity loggedOut = start(MainActivity.class, shadowOf(loginActivity).getNextStartedActivity());
        // Logged out, the drawer ends with login in place of the menu_garmin item and logout, and
        // the simple header replaces the team header.
        assertEquals(labels(loggedOut, R.string.menu_challenge, R.string.menu_news, R.string.menu_ranking,
                R.string.menu_login), menu(loggedOut));
        assertEquals(View.VISIBLE, loggedOut.findViewById(R.id.nav_header_simple_layout).getVisibility());
        assertEquals(View.GONE, loggedOut.findViewById(R.id.rl_menu_header_team).getVisibility());
        // Ranking needs an account here: tapping it starts login and finishes the logged-out main
        // screen.
        tapMenu(loggedOut, R.string.menu_ranking);
        assertEquals(LoginActivity.class.getName(), startedClass(loggedOut));
        assertTrue(loggedOut.isFinishing());
    }
}
