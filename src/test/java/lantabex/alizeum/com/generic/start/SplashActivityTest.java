/*
 * Robolectric tests of how the launcher screen routes. A fresh start opens login. A minimum
 * version above the app's opens the update screen. When signed in, the challenge's dates decide
 * between the main, countdown and end screens, and a refused challenge request falls back to the
 * main screen. Each check reads the activity the splash started, and most also check that the
 * splash finishes.
 */
package lantabex.alizeum.com.generic.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import lantabex.alizeum.com.generic.AppTestSupport;
import lantabex.alizeum.com.generic.SharedPreferences;
import lantabex.alizeum.com.generic.ui.countdown.CountdownActivity;
import lantabex.alizeum.com.generic.ui.endchallenge.EndChallengeActivity;
import lantabex.alizeum.com.generic.ui.forceupdate.ForceUpdateActivity;
import lantabex.alizeum.com.generic.ui.login.LoginActivity;
import lantabex.alizeum.com.generic.ui.main.MainActivity;
import lantabex.alizeum.com.generic.ui.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Application app;

    @Before
    public void setUp() {
        AppTestSupport.backend();
        app = RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher screen, lets it route, and returns it. */
    private SplashActivity start() {
        // setup() drives the screen through create, start and resume before settle() lets its
        // asynchronous routing finish.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.settle();
        return splash;
    }

    private static void assertOpened(Class<?> expected, SplashActivity splash) {
        // Reads the intent the splash started. It throws NullPointerException if the splash
        // started nothing.
        assertEquals(expected.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFreshStartShowsTheLoginScreen() {
        SplashActivity splash = start();
        assertOpened(LoginActivity.class, splash);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aMinimumVersionAboveTheAppsOpensTheUpdateScreen() {
        // A minimum of "1.1" is above the app's version, so routing stops at the update screen.
        AppTestSupport.backend().setMinVersion("1.1");
        assertOpened(ForceUpdateActivity.class, start());
    }

    @Test
    public void versionsCompareByTheirNumberedParts() {
        // Compared part by part, the first parts 0 and 1 decide the result, so the third part of
        // "0.99.0" plays no role.
        AppTestSupport.backend().setMinVersion("0.99.0"); // older than the app's 1.0
        assertOpened(LoginActivity.class, start());
    }

    @Test
    public void aSignedInStartGoesByTheChallengesDatesAndFinishesTheSplash() {
        // Indexed by challenge - 1: challenge 1 opens the main screen, 2 opens the countdown, 3
        // opens the end screen.
        Class<?>[] expected = {MainActivity.class, CountdownActivity.class, EndChallengeActivity.class};
        for (int challenge = 1; challenge <= 3; challenge++) {
            // Signs in again on each pass, so every launch sees only that pass's challenge.
            AppTestSupport.signIn(app, "marie.martin@example.com", "marche-2024", challenge);
            SplashActivity splash = start();
            assertOpened(expected[challenge - 1], splash);
            assertTrue(splash.isFinishing());
        }

        // A refused challenge request still opens the main screen, and the splash goes.
        SharedPreferences.getInstance(app).putStringValue("token", "expired");
        SplashActivity splash = start();
        assertOpened(MainActivity.class, splash);
        assertTrue(splash.isFinishing());
    }
}
