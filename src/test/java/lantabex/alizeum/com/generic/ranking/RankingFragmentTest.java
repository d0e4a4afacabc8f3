/*
 * Tests the ranking fragment through the main screen. open signs in to a challenge, then show
 * starts the main screen, clicks the ranking drawer row and keeps the fragment's root view in
 * screen, which every later helper searches under. Each action ends with settle, which idles the
 * main looper for two seconds between two settle passes, so work the screen posts ahead of time is
 * run. Rows are read by binding each position into a new view holder through the list's own
 * adapter, so checks see every loaded row, not just the rows laid out. The tests cover paging in
 * both directions, the three tabs, the favourites limit, an unavailable challenge, offline reload
 * and a failed page load.
 */
package lantabex.alizeum.com.generic.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import lantabex.alizeum.com.generic.AppTestSupport;
import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.SharedPreferences;
import lantabex.alizeum.com.generic.model.items.Classement;
import lantabex.alizeum.com.generic.ui.main.MainActivity;
import lantabex.alizeum.com.generic.ui.ranking.RankingFragment;
import lantabex.alizeum.com.generic.utils.MenuUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The ranking as the main screen shows it, against the backend stand-in. Marie's team "Les
 * Marcheurs" (26 500 steps, 20th before) is 24th of the 45 teams of challenge 1: on page 2, 4th row.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can drive the main screen's lifecycle and reach its fragments.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Root view of the ranking fragment; set by show and read by every helper.
     */
    private View screen;

    @Before
    public void setUp() {
        AppTestSupport.backend();
    }

    @Test
    public void generalTabListsTeamsInStepOrderWithMyTeamCard() {
        open(1);
        // Page one holds places 1 to 20.
        assertEquals(range(1, 20), places());
        List<Integer> steps = column(R.id.tv_classement_item_nom_pas);
        // Steps never rise from one row to the next.
        for (int i = 1; i < steps.size(); i++) assertTrue(steps.get(i - 1) >= steps.get(i));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_classement_item_card).getVisibility());
        assertEquals("Les Marcheurs", text(screen, R.id.tv_classement_item_nom_equipe));
        // The card shows the signed-in team's rank and grouped steps, with the down arrow for a
        // rank that fell from 20th to 24th.
        assertEquals("24", text(screen, R.id.tv_classement_item_rank));
        assertEquals("26 500", text(screen, R.id.tv_classement_item_nom_pas));
        ImageView arrow = screen.findViewById(R.id.iv_classement_item_arrow);
        assertEquals(R.drawable.ranking_arrow_down, shadowOf(arrow.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void scrollingDownLoadsTheNextPagesWithoutRepeats() {
        open(1);
        // Each long scroll reaches the end and adds one page of 20; the third page holds the last
        // 5 of 45, with no place repeated.
        scroll(100000);
        assertEquals(range(1, 40), places());
        scroll(100000);
        assertEquals(range(1, 45), places());
    }

    @Test
    public void myTeamTabShowsMyTeamsPageWithItsRowOnScreen() {
        open(1);
        scroll(100000);
        // The my-team tab shows only the page holding place 24, places 21 to 40, even though 1 to
        // 40 were loaded.
        tab(R.id.rv_classement_equipe);
        assertEquals(range(21, 40), places());
        LinearLayoutManager layout = (LinearLayoutManager) list().getLayoutManager();
        // Place 24 sits at index 3 of that page and must lie between the first and last fully
        // visible rows.
        int row = places().indexOf(24);
        assertTrue(layout.findFirstCompletelyVisibleItemPosition() <= row && row <= layout.findLastCompletelyVisibleItemPosition());
    }

    @Test
    public void pagingBothWaysFromMyTeamsPageLoadsEachPageOnce() {
        open(1);
        tab(R.id.rv_classement_equipe);
        // Down from page 2 adds page 3, and up then prepends page 1, giving 1 to 45 once each.
        scroll(100000);
        assertEquals(range(21, 45), places());
        scroll(-100000);
        assertEquals(range(1, 45), places());

        // Choosing the tab again resets to page 2. A small scroll down and a long one up add only
        // page 1, and the next scroll down adds page 3 once.
        tab(R.id.rv_classement_equipe);
        scroll(100);
        scroll(-100000);
        assertEquals(range(1, 40), places());
        scroll(100000);
        assertEquals(range(1, 45), places());
    }

    @Test
    public void starAddsTeamToFavouritesTabAndSecondTapRemovesIt() {
        open(1);
        // Starring row 0 stores team id 2, in the comma-terminated form the favourites list uses.
        tapRow(0);
        assertEquals("2,", SharedPreferences.getInstance(context).getListFavId());
        tab(R.id.rv_classement_favoris);
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("Les Infatigables", column(R.id.tv_classement_item_nom_equipe, 0));

        // Tapping the only favourite again empties the stored list, and the tab shows its empty
        // text in place of the list.
        tapRow(0);
        assertEquals("", SharedPreferences.getInstance(context).getListFavId());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.favoris_text_view).getVisibility());
        assertEquals(View.GONE, list().getVisibility());
    }

    @Test
    public void twentyFirstFavouriteShowsTheDialog() {
        // Stores teams 4 to 23, twenty ids, so starring the first row would make a twenty-first.
        String twenty = favourites(4, 23);
        open(1);
        tapRow(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.results_max_favorites_message), text(dialog.getWindow().getDecorView(), android.R.id.message));
        // The dialog shows the maximum message and the stored list is unchanged.
        assertEquals(twenty, SharedPreferences.getInstance(context).getListFavId());
    }

    @Test
    public void scrollingUpInFavouritesTabAddsNoRankingRows() {
        // With twenty favourites, the favourites tab shows exactly those rows, and scrolling up
        // there pages in no ranking rows.
        favourites(4, 23);
        open(1);
        tab(R.id.rv_classement_equipe);
        tab(R.id.rv_classement_favoris);
        assertEquals(20, list().getAdapter().getItemCount());
        scroll(100);
        scroll(-100000);
        assertEquals(20, list().getAdapter().getItemCount());
    }

    @Test
    public void outsideTheWindowShowsUnavailableAndKeepsStoredFavourites() {
        // Stores teams 4 to 6 before opening challenge 2, which shows the unavailable view.
        String stored = favourites(4, 6);
        open(2);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.results_unavailable_classement).getVisibility());
        // After pause and stop the stored favourites are still the same three ids.
        controller.pause().stop();
        assertEquals(stored, SharedPreferences.getInstance(context).getListFavId());
    }

    @Test
    public void offlineShowsErrorLayoutAndReloadsWhenConnectionReturns() {
        AppTestSupport.signIn(context, "marie.martin@example.com", "marche-2024", 1);
        // No active network before the screen starts, so the ranking opens on its error layout.
        network(null);
        show();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.error_layout).getVisibility());

        reconnect();
        assertEquals(View.GONE, screen.findViewById(R.id.error_layout).getVisibility());
        assertEquals(range(1, 20), places());
    }

    @Test
    public void aFailedNextPageLoadsOnTheNextScrollAndKeepsThePage() {
        open(1);
        String token = SharedPreferences.getInstance(context).getToken();
        // Replaces the stored token, so the request for the next page made by this scroll fails.
        SharedPreferences.getInstance(context).putStringValue("token", "expired");
        scroll(100000);
        SharedPreferences.getInstance(context).putStringValue("token", token);
        // With the token restored, a small scroll up and then down again loads page 2 once, giving
        // 1 to 40.
        scroll(-100);
        scroll(100000);
        assertEquals(range(1, 40), places());
        // After a reconnect the list holds places 21 to 40.
        reconnect();
        assertEquals(range(21, 40), places());
    }

    @Test
    public void aRankingWithNoTeamsYetShowsAnEmptyList() {
        open(1);
        RankingFragment ranking = (RankingFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.content_layout);
        // A ranking with count 0 and empty results, passed straight to displayListClassement,
        // gives an adapter with no rows.
        ranking.displayListClassement(new Gson().fromJson("{\"count\":0,\"ranking_id\":1,\"my_team\":{},\"results\":[],\"links\":{}}", Classement.class));
        assertEquals(0, list().getAdapter().getItemCount());
    }

    @Test
    public void reconnectAfterGeneralTabReloadsPageOne() {
        open(1);
        scroll(100000);
        // After paging to 40, choosing the general tab and reconnecting leaves only page one.
        tab(R.id.rv_classement_general);
        reconnect();
        assertEquals(range(1, 20), places());
    }

    /** Signs Marie in to a challenge, then opens the ranking from the main screen's drawer. */
    private void open(int challenge) {
        AppTestSupport.signIn(context, "marie.martin@example.com", "marche-2024", challenge);
        show();
    }

    private void show() {
        // The controller is kept before the drawer click, so tests can later pause or stop the
        // activity.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        MainActivity main = controller.get();
        ListView menu = main.findViewById(R.id.menu_items_list_view);
        // Clicks by the ranking label's place in MenuUtils' menu list; no view and id 0 are
        // passed.
        menu.performItemClick(null, MenuUtils.getMenuList(main).indexOf(main.getString(R.string.menu_ranking)), 0);
        settle();
        // Re-read on each show, since the helpers search only under this view.
        screen = main.getSupportFragmentManager().findFragmentById(R.id.content_layout).getView();
    }

    private static void settle() {
        AppTestSupport.settle();
        // Runs main-looper tasks posted up to two seconds ahead, with a settle pass on each side.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppTestSupport.settle();
    }

    private String favourites(int firstTeam, int lastTeam) {
        StringBuilder ids = new StringBuilder();
        // For 4 to 6 this builds "4,5,6," with a trailing comma, the form the stored list takes.
        for (int team = firstTeam; team <= lastTeam; team++) ids.append(team).append(',');
        // Written under list_fav_ids before the screen opens, so the screen starts with these
        // favourites.
        SharedPreferences.getInstance(context).putStringValue("list_fav_ids", ids.toString());
        return ids.toString();
    }

    private void network(NetworkInfo info) {
        // Null makes the connectivity manager report no active network.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    private void reconnect() {
        // A connected Wi-Fi network; the broadcast then tells the screen that the connection
        // changed.
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
    }

    private RecyclerView list() {
        return screen.findViewById(R.id.rv_classement_list_view);
    }

    private void tab(int id) {
        screen.findViewById(id).performClick();
        settle();
    }

    private void scroll(int dy) {
        // Scrolls by pixels: 100000 reaches the end of any loaded list, and a negative value
        // scrolls up.
        list().scrollBy(0, dy);
        settle();
    }

    private void tapRow(int position) {
        // findViewHolderForAdapterPosition finds only rows that are laid out, so the position must
        // be on screen.
        list().findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    private List<Integer> places() {
        return column(R.id.tv_classement_item_rank);
    }

    /** A number column of every row, each row bound through the screen's own adapter. */
    private List<Integer> column(int id) {
        List<Integer> values = new ArrayList<>();
        for (int i = 0; i < list().getAdapter().getItemCount(); i++) {
            // Spaces are removed so grouped numbers such as 26 500 parse as integers.
            values.add(Integer.valueOf(column(id, i).replace(" ", "")));
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    private String column(int id, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list().getAdapter();
        // A new holder for each read, so nothing from the laid-out rows affects the text.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list(), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return text(holder.itemView, id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Inclusive at both ends: range(1, 20) holds 20 values.
     */
    private static List<Integer> range(int from, int to) {
        List<Integer> values = new ArrayList<>();
        for (int i = from; i <= to; i++) values.add(i);
        return values;
    }
}
