/*
 * Checks that the toolbar warning on a signed-in main screen starts GoogleFitActivity, and that
 * this screen shows the google_fit_needed text. The started intent is only read from the shadow,
 * not launched, so the test builds GoogleFitActivity itself from that same intent before checking
 * its text.
 */
package lantabex.alizeum.com.generic.googlefit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import lantabex.alizeum.com.generic.AppTestSupport;
import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.ui.googlefit.GoogleFitActivity;
import lantabex.alizeum.com.generic.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

@RunWith(RobolectricTestRunner.class)
public class GoogleFitActivityTest {

    @Test
    public void theToolbarWarningOpensTheGoogleFitScreenWhenFitIsMissing() {
        AppTestSupport.backend();
        Application app = RuntimeEnvironment.getApplication();
        // Signs in to challenge 1, so the main screen comes up in its signed-in state with the
        // toolbar in place.
        AppTestSupport.signIn(app, "marie.martin@example.com", "marche-2024", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.settle();
        main.findViewById(R.id.iv_toolbar_warning).performClick();
        // getNextStartedActivity hands back the intent the click asked for, so its target class
        // can be compared by name.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(GoogleFitActivity.class.getName(), opened.getComponent().getClassName());

        // Building from the started intent gives the screen whatever extras the main screen put on
        // it.
        GoogleFitActivity fit = Robolectric.buildActivity(GoogleFitActivity.class, opened).setup().get();
        // innerText gathers the text of the whole view tree, so the message is found wherever the
        // layout places it.
        assertTrue(ShadowView.innerText(fit.getWindow().getDecorView()).contains(app.getString(R.string.google_fit_needed)));
    }
}
