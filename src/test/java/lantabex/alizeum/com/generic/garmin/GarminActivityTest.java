/*
 * Checks that the main screen's drawer opens GarminActivity and that its state text follows the
 * signed-in user's Garmin link. stateShown() builds GarminActivity from a given intent and returns
 * the state text, so the same helper reads the state after each sign-in.
 */
package lantabex.alizeum.com.generic.garmin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import lantabex.alizeum.com.generic.AppTestSupport;
import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.ui.garmin.GarminActivity;
import lantabex.alizeum.com.generic.ui.main.MainActivity;
import lantabex.alizeum.com.generic.utils.MenuUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GarminActivityTest {

    private Application app;

    @Before
    public void setUp() {
        AppTestSupport.backend();
        app = RuntimeEnvironment.getApplication();
    }

    private String stateShown(Intent intent) {
        GarminActivity garmin = Robolectric.buildActivity(GarminActivity.class, intent).setup().get();
        return ((TextView) garmin.findViewById(R.id.tv_garmin_state)).getText().toString();
    }

    @Test
    public void theDrawerItemShowsTheUsersGarminLink() {
        AppTestSupport.signIn(app, "paul.durand@example.com", "pas-a-pas", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.settle();
        ListView drawer = main.findViewById(R.id.menu_items_list_view);
        // The Garmin entry's index in MenuUtils' list is used as both position and id for the
        // click, which is made with no view.
        int item = MenuUtils.getMenuList(main).indexOf(app.getString(R.string.menu_garmin));
        drawer.performItemClick(null, item, item);
        // The shadow records the started intent without launching it.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(GarminActivity.class.getName(), opened.getComponent().getClassName());
        // Paul's account shows as linked.
        assertEquals(app.getString(R.string.garmin_linked), stateShown(opened));

        // After signing in as Marie, a fresh intent shows her account as not linked.
        AppTestSupport.signIn(app, "marie.martin@example.com", "marche-2024", 1);
        assertEquals(app.getString(R.string.garmin_not_linked), stateShown(new Intent(app, GarminActivity.class)));
    }
}
