/*
 * Robolectric tests of the team screen. The first test reaches the screen the way a user does, by
 * clicking the team avatars on the main screen. It checks the header, the team total, the member
 * list in descending order, and each member's daily rows with French-formatted dates. The second
 * test serves the logo from a local HTTP server whose handler holds its reply until the screen's
 * setup() has returned. That proves the screen is built without waiting for the download.
 */
package lantabex.alizeum.com.generic.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import lantabex.alizeum.com.generic.AppTestSupport;
import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.SharedPreferences;
import lantabex.alizeum.com.generic.ui.main.MainActivity;
import lantabex.alizeum.com.generic.ui.team.TeamActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The team screen opened from the main screen. Marie's team in challenge 1, as the backend stand-in
 * seeds it: Léa walked 6 000, 7 000 and 5 000 steps the last three days, Hugo 4 000 and 4 500,
 * Marie nothing yet.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.backend();
        // Every test starts signed in to challenge 1.
        AppTestSupport.signIn(context, "marie.martin@example.com", "marche-2024", 1);
    }

    @Test
    public void listsMembersHighestFirstAndExpandingOneShowsItsDays() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.settle();
        // The click only records the intent; the team screen is then built from that intent so its
        // extras carry over.
        main.findViewById(R.id.miv_team_avatars).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(TeamActivity.class.getName(), opened.getComponent().getClassName());
        TeamActivity team = Robolectric.buildActivity(TeamActivity.class, opened).setup().get();
        AppTestSupport.settle();
        View screen = team.getWindow().getDecorView();

        assertEquals("Les Marcheurs", text(screen, R.id.tv_menu_header_team_team_name));
        // 26 500 is the team total: 18 000 + 8 500 + 0.
        assertEquals("26 500 pas", text(screen, R.id.number_pas_text_view));
        // The toolbar shows the same step count for today that the preferences hold.
        assertEquals(SharedPreferences.getInstance(context).getNumStepsForToday(),
                text(screen, R.id.tv_toolbar_step_count_value));
        ExpandableListView list = team.findViewById(R.id.list_result_team);
        ExpandableListAdapter members = list.getExpandableListAdapter();
        assertEquals(3, members.getGroupCount());
        // Rows are ranked by total steps: 6 000 + 7 000 + 5 000 = 18 000 comes before 4 000 + 4
        // 500 = 8 500, and a member with no steps shows the no-data text.
        assertMember(members, list, 0, "Léa Bernard", "18 000 pas");
        assertMember(members, list, 1, "Hugo Petit", "8 500 pas");
        assertMember(members, list, 2, "Marie Martin", context.getString(R.string.challenge_no_data));

        list.expandGroup(0);
        assertTrue(list.isGroupExpanded(0));
        // One child row for each of the three days.
        assertEquals(3, members.getChildrenCount(0));
        int[] steps = {6000, 7000, 5000};
        for (int day = 0; day < 3; day++) {
            // Passing null as convertView inflates a fresh row; isLastChild is true only for the
            // third day.
            View row = members.getChildView(0, day, day == 2, null, list);
            assertEquals(String.valueOf(steps[day]), text(row, R.id.number_step_text_view));
            // Day 0 is three days ago and day 2 is yesterday.
            assertEquals(daysAgo(3 - day), text(row, R.id.date_text_view));
        }

        // The back arrow finishes the screen.
        team.findViewById(R.id.iv_toolbar_back_arrow).performClick();
        assertTrue(team.isFinishing());
    }

    @Test
    public void showsBeforeMyLogoHasDownloaded() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.settle();
        // shown is released by the test once setup() returns; answered is released by the handler
        // after it replies, so the result can be read safely.
        CountDownLatch shown = new CountDownLatch(1);
        CountDownLatch answered = new CountDownLatch(1);
        boolean[] answeredAfterShown = new boolean[1];
        // Port 0 lets the system pick a free port, which is read back when the logo URL is built.
        HttpServer logo = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        logo.createContext("/logo.png", exchange -> {
            try {
                // Holds the reply for up to 5 s. The flag is true only if shown was released in
                // time, not if the wait timed out.
                answeredAfterShown[0] = shown.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // A 404 with length -1 sends no body; only the order of events is tested, not the
            // image.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            answered.countDown();
        });
        logo.start();
        SharedPreferences.getInstance(context).putStringValue("user_logo", "http://localhost:" + logo.getAddress().getPort() + "/logo.png");

        // If setup() waited for the logo, shown could not be released until the handler's wait
        // timed out, and the flag would stay false.
        Robolectric.buildActivity(TeamActivity.class).setup();
        shown.countDown();
        // Waits for the handler to finish before reading the flag, bounded at 5 s.
        answered.await(5, TimeUnit.SECONDS);
        logo.stop(0);
        assertTrue(answeredAfterShown[0]);
    }

    private static void assertMember(ExpandableListAdapter members, ExpandableListView list, int position, String name, String steps) {
        View row = members.getGroupView(position, false, null, list);
        // The index column is 1-based, so position 0 shows "1".
        assertEquals(String.valueOf(position + 1), text(row, R.id.index_item_team_text_view));
        assertEquals(name, text(row, R.id.name_item_team_text_view));
        assertEquals(steps, text(row, R.id.pas_text_view));
    }

    /**
     * Counts back from today in the default time zone and formats the date the French way, day
     * first.
     */
    private static String daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -days);
        return new SimpleDateFormat("dd/MM/yyyy", Locale.FRENCH).format(day.getTime());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
