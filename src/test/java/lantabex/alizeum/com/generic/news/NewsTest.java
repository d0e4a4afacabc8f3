/*
 * Tests the news list reached from the main screen's drawer. Before each test the seeded user
 * signs in. openNews starts the main screen, clicks the news row and returns the news ListView.
 * tap clicks a row and builds the detail screen from the intent the click started. The tests cover
 * order and detail content, the offline error layout, reload on a connectivity broadcast,
 * same-date comparison, row recycling, and a refresh for a challenge with no articles.
 */
package lantabex.alizeum.com.generic.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import lantabex.alizeum.com.generic.AppTestSupport;
import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.SharedPreferences;
import lantabex.alizeum.com.generic.model.items.News;
import lantabex.alizeum.com.generic.ui.main.MainActivity;
import lantabex.alizeum.com.generic.ui.newsdetail.NewsDetailDetailActivity;
import lantabex.alizeum.com.generic.utils.MenuUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * The application context; the tests send their connectivity broadcasts through it.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by openNews and read by tap, so openNews has to run before any tap.
     */
    private MainActivity main;

    @Before
    public void signIn() {
        AppTestSupport.backend();
        AppTestSupport.signIn(context, "marie.martin@example.com", "marche-2024", 1);
    }

    /** Opens the news item of the drawer of the main screen and returns the news list. */
    private ListView openNews() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.settle();
        ListView menu = main.findViewById(R.id.menu_items_list_view);
        // The row position comes from MenuUtils' menu list; no view and id 0 are passed, since
        // only the position is given.
        menu.performItemClick(null, MenuUtils.getMenuList(main).indexOf(main.getString(R.string.menu_news)), 0);
        AppTestSupport.settle();
        return main.findViewById(R.id.news_list_view);
    }

    private String title(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.title_news_text_view)).getText().toString();
    }

    /** Taps the row and starts the detail screen it asks for. */
    private NewsDetailDetailActivity tap(ListView list, int position) {
        // Clicks by position alone, then takes the intent that click queued on the main screen.
        list.performItemClick(null, position, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(NewsDetailDetailActivity.class, intent).setup().get();
    }

    private static String text(NewsDetailDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheArticlesNewestFirstAndOpensTheTappedOne() {
        ListView list = openNews();

        // Three seeded articles, newest first, so the most recent is at position 0.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Le classement est en ligne", title(list, 0));
        assertEquals("Conseil du jour\u00a0: prenez l'escalier", title(list, 1));
        assertEquals("Bienvenue dans le Challenge du printemps\u00a0!", title(list, 2));

        NewsDetailDetailActivity detail = tap(list, 1);
        assertEquals("Conseil du jour\u00a0: prenez l'escalier", text(detail, R.id.tv_news_detail_title));
        assertEquals("Prendre l'escalier plutôt que l'ascenseur ajoute des centaines de pas à votre journée.",
                text(detail, R.id.tv_news_detail_content).trim());
        // This article has no picture, so its picture view is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.iv_news_detail_picture).getVisibility());
    }

    @Test
    public void showsTheErrorLayoutOfflineAndReloadsOnReconnect() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the offline part.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // No active network before the screen opens, so the news screen starts offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ListView list = openNews();
        assertEquals(View.VISIBLE, main.findViewById(R.id.error_layout).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // Offline, the list is hidden and was never given an adapter.
        assertNull(list.getAdapter());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Restoring the network is not enough alone; the connectivity broadcast is what the screen
        // reloads on.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppTestSupport.settle();
        assertEquals(View.GONE, main.findViewById(R.id.error_layout).getVisibility());
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void articlesOfTheSameDateCompareEqual() {
        News first = new News();
        News second = new News();
        first.setPublishDate("2026-12-01T08:00:00+0100");
        second.setPublishDate("2026-12-01T08:00:00+0100");
        // Equal publish strings compare as 0, so ordering by date treats the two articles as
        // equals.
        assertEquals(0, first.compareTo(second));
    }

    @Test
    public void aRecycledRowOfAnArticleWithoutPictureDropsThePreviousPicture() {
        ListView list = openNews();
        // Row 0 is built fresh, then passed back as the convertView for row 1, as a ListView does
        // while scrolling.
        View row = list.getAdapter().getView(0, null, list);
        ImageView picture = row.findViewById(R.id.news_image_relative_layout);
        picture.setImageDrawable(new ColorDrawable(0xFF00FF00)); // the first article's picture, arrived

        list.getAdapter().getView(1, row, list);
        // Binding the article without a picture leaves the reused image view with no drawable.
        assertNull(picture.getDrawable());
    }

    @Test
    public void aRefreshWithoutArticlesKeepsTheShownRowsTappable() {
        ListView list = openNews();
        // Switches the stored challenge to 2 before the broadcast, so the refresh asks for that
        // challenge.
        SharedPreferences.getInstance(context).putIntValue("chosen_challenge", 2); // a challenge without articles
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppTestSupport.settle();

        // The three rows already shown stay, and tapping row 0 still opens its article.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Le classement est en ligne", text(tap(list, 0), R.id.tv_news_detail_title));
    }
}
