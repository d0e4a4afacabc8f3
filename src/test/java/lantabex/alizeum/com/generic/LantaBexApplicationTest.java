/*
 * Checks that the application's network graph uses the base URL from resources, and that a
 * connectivity broadcast reaches the listener the app holds.
 */
package lantabex.alizeum.com.generic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LantaBexApplicationTest {

    @Test
    public void buildsTheNetworkGraphOnTheSettingAndForwardsConnectivityChanges() {
        LantaBexApplication app = (LantaBexApplication) RuntimeEnvironment.getApplication();
        // The Retrofit base URL must equal the resource string exactly, trailing slash included.
        assertEquals(app.getString(R.string.base_url), app.getNetComponent().retrofit().baseUrl().toString());

        List<Boolean> states = new ArrayList<>();
        app.setConnectionListener(states::add);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the broadcast, so the listener has run exactly once by
        // the time of the assert.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, states.size());
    }
}
