/*
 * Checks that choosing each of the three challenges listed for a signed-in user opens the screen
 * its dates call for: the main screen for a running one, a countdown for a future one and the end
 * screen for an ended one. It also checks that each choice stores that challenge's number as the
 * chosen challenge.
 */
package lantabex.alizeum.com.generic.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import lantabex.alizeum.com.generic.AppTestSupport;
import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.SharedPreferences;
import lantabex.alizeum.com.generic.ui.choosechallenge.ChooseChallengeActivity;
import lantabex.alizeum.com.generic.ui.countdown.CountdownActivity;
import lantabex.alizeum.com.generic.ui.endchallenge.EndChallengeActivity;
import lantabex.alizeum.com.generic.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChooseChallengeActivityTest {

    private Application app;

    @Before
    public void setUp() {
        AppTestSupport.backend();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void choosingAChallengeOpensTheScreenItsDatesCallFor() {
        AppTestSupport.signIn(app, "marie.martin@example.com", "marche-2024", 1);
        ChooseChallengeActivity choose = Robolectric.buildActivity(ChooseChallengeActivity.class).setup().get();
        AppTestSupport.settle();
        ListView list = choose.findViewById(R.id.lv_choose_challenge);
        assertEquals(3, list.getAdapter().getCount());

        // Running, future and ended challenges, in the server's order.
        Class<?>[] expected = {MainActivity.class, CountdownActivity.class, EndChallengeActivity.class};
        for (int row = 0; row < 3; row++) {
            // Every pass clicks a row on the same list and takes that click's intent, so each
            // check reads its own click.
            list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
            AppTestSupport.settle();
            Intent opened = shadowOf(choose).getNextStartedActivity();
            assertEquals(expected[row].getName(), opened.getComponent().getClassName());
            // Challenge ids follow the list order from 1, so row n stores n + 1.
            assertEquals(row + 1, SharedPreferences.getInstance(app).getChosenChallenge());
        }
    }
}
