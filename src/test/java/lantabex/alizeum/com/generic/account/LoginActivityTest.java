/*
 * Runs the login screen against the backend from AppTestSupport. A right login stores the token
 * and opens the next screen, and a wrong password shows a dialog. Empty fields show their errors
 * with no dialog, no started screen and no stored token. Back navigation depends on the extra the
 * caller passed. The helpers read the shadow's recorded intents and the input layouts' errors.
 */
package lantabex.alizeum.com.generic.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.TextView;

import lantabex.alizeum.com.generic.AppTestSupport;
import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.SharedPreferences;
import lantabex.alizeum.com.generic.ui.choosechallenge.ChooseChallengeActivity;
import lantabex.alizeum.com.generic.ui.countdown.CountdownActivity;
import lantabex.alizeum.com.generic.ui.login.LoginActivity;
import lantabex.alizeum.com.generic.ui.main.MainActivity;
import lantabex.alizeum.com.generic.view.LantaBexEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private Application app;

    @Before
    public void setUp() {
        AppTestSupport.backend();
        app = RuntimeEnvironment.getApplication();
    }

    /** Opens the login screen, types both fields and taps the button. */
    private LoginActivity login(String email, String password) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // they are filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((LantaBexEditText) login.findViewById(R.id.et_login_email)).setText(email);
        ((LantaBexEditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // The login request and its callbacks finish inside settle, so the assertions see the
        // outcome.
        AppTestSupport.settle();
        return login;
    }

    private static String opened(LoginActivity login) {
        // Reads the next recorded Intent, and throws a NullPointerException when nothing was
        // started, so use it only where a start is expected.
        return shadowOf(login).getNextStartedActivity().getComponent().getClassName();
    }

    private static CharSequence fieldError(LoginActivity login, int field) {
        // Each field is a LantaBexEditText whose inner TextInputLayout, input_layout_content,
        // carries the error.
        return ((TextInputLayout) login.findViewById(field).findViewById(R.id.input_layout_content)).getError();
    }

    @Test
    public void aRightLoginStoresTheTokenAndRoutesLikeTheSplash() {
        LoginActivity login = login("marie.martin@example.com", "marche-2024");
        // This exact token is the one the backend returns for this account.
        assertEquals("f5bf40ffbe2f91bf57c6190cb2f31eec59fbd6b6", SharedPreferences.getInstance(app).getToken());
        assertEquals(ChooseChallengeActivity.class.getName(), opened(login));
        // The login screen finishes after routing, so back does not return to it.
        assertTrue(login.isFinishing());

        // A challenge already chosen goes through its details: the future one counts down.
        SharedPreferences.getInstance(app).putStringValue("token", "");
        // The token is cleared first so that the second login writes it again, and challenge 2 is
        // the future one in the backend data.
        SharedPreferences.getInstance(app).putIntValue("chosen_challenge", 2);
        assertEquals(CountdownActivity.class.getName(), opened(login("marie.martin@example.com", "marche-2024")));
    }

    @Test
    public void aWrongPasswordShowsTheErrorDialogAndStoresNoToken() {
        LoginActivity login = login("marie.martin@example.com", "wrong");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.login_error_message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // getToken reads as an empty string here, not null, when no login has stored a token.
        assertEquals("", SharedPreferences.getInstance(app).getToken());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anEmptyFieldShowsItsErrorOnceSentAndNothingGoesOut() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Before any send, neither field shows an error.
        assertNull(fieldError(login, R.id.et_login_email));
        assertNull(fieldError(login, R.id.et_login_password));

        login = login("", "");
        String error = app.getString(R.string.contact_error_empty_field);
        assertEquals(error, fieldError(login, R.id.et_login_email).toString());
        assertEquals(error, fieldError(login, R.id.et_login_password).toString());

        // With only the password empty, the email error is gone, so the errors are worked out
        // again on each send.
        login = login("marie.martin@example.com", "");
        assertNull(fieldError(login, R.id.et_login_email));
        assertEquals(error, fieldError(login, R.id.et_login_password).toString());
        // No dialog and no started screen show that validation stopped before any reply could
        // arrive.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", SharedPreferences.getInstance(app).getToken());
    }

    @Test
    public void backReturnsToTheMainScreenOnlyWhenOpenedFromIt() {
        // This extra marks a login opened from the main screen, and back then starts MainActivity.
        Intent fromMain = new Intent(app, LoginActivity.class).putExtra("isComeFromChallengeView", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, fromMain).setup().get();
        login.onBackPressed();
        assertEquals(MainActivity.class.getName(), opened(login));
        assertTrue(login.isFinishing());

        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.onBackPressed();
        // Without the extra, back only finishes the screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(login.isFinishing());
    }
}
