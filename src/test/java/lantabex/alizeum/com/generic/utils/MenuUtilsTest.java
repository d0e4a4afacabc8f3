/*
 * Checks that the navigation menu's labels and icons switch from a login entry to Garmin and
 * logout entries once a token is stored.
 */
package lantabex.alizeum.com.generic.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.SharedPreferences;

@RunWith(RobolectricTestRunner.class)
public class MenuUtilsTest {

    @Test
    public void theMenuOffersLoginWithoutATokenAndLogoutAndGarminWithOne() {
        Context context = RuntimeEnvironment.getApplication();
        // With no token there are four entries, ending with login.
        assertEquals(Arrays.asList(context.getString(R.string.menu_challenge), context.getString(R.string.menu_news),
                context.getString(R.string.menu_ranking), context.getString(R.string.menu_login)), MenuUtils.getMenuList(context));
        // Icons line up with the labels, so index 3 is the login icon.
        assertEquals(R.drawable.menu_icon_login, MenuUtils.getMenuIcons(context)[3]);

        // Any stored token string counts as signed in; "abc" is not checked with the server.
        SharedPreferences.getInstance(context).putStringValue("token", "abc");
        assertEquals(Arrays.asList(context.getString(R.string.menu_challenge), context.getString(R.string.menu_news),
                context.getString(R.string.menu_ranking), context.getString(R.string.menu_garmin),
                context.getString(R.string.menu_logout)), MenuUtils.getMenuList(context));
        // With a token there are five entries; Garmin comes before logout, which moves to index 4.
        assertEquals(R.drawable.menu_icon_logout, MenuUtils.getMenuIcons(context)[4]);
    }
}
