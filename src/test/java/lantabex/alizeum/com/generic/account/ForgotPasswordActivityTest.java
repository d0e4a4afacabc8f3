/*
 * Opens the forgot-password screen from the login link. It then sends a known address and an
 * unknown one and checks the text the screen shows for each reply from the backend that
 * AppTestSupport starts.
 */
package lantabex.alizeum.com.generic.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import lantabex.alizeum.com.generic.AppTestSupport;
import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.ui.forgotpassword.ForgotPasswordActivity;
import lantabex.alizeum.com.generic.ui.login.LoginActivity;
import lantabex.alizeum.com.generic.view.LantaBexEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    private Application app;

    @Before
    public void setUp() {
        // Starts or resets the backend and clears the shared test state before any activity is
        // built.
        AppTestSupport.backend();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Types the address, taps send, and waits with settle for the request and its main-thread
     * callback before reading the answer text.
     */
    private static String send(ForgotPasswordActivity forgot, String email) {
        ((LantaBexEditText) forgot.findViewById(R.id.et_forgot_password_email)).setText(email);
        forgot.findViewById(R.id.btn_forgot_password_send).performClick();
        AppTestSupport.settle();
        return ((TextView) forgot.findViewById(R.id.tv_forgot_password_answer)).getText().toString();
    }

    @Test
    public void theLoginLinkOpensItAndAKnownEmailGetsTheServersAnswer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_forgot_password).performClick();
        // The shadow records the Intent that the link starts instead of launching it, so the test
        // can build the next screen itself.
        Intent opened = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), opened.getComponent().getClassName());

        // Building from the recorded Intent gives the new screen the same extras that the link
        // passed.
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, opened).setup().get();
        assertEquals("Un e-mail de réinitialisation du mot de passe a été envoyé à marie.martin@example.com.",
                send(forgot, "marie.martin@example.com"));
        // The same screen is reused, so this checks that a failed request replaces the earlier
        // success text with the error string.
        assertEquals(app.getString(R.string.forgot_password_error), send(forgot, "personne@example.com"));
    }
}
