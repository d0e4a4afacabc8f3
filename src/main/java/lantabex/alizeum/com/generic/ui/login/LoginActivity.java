/*
 * Drives the login screen: both fields are validated, the presenter sends the credentials, and
 * successLogin stores the returned key. A stored challenge id above zero then leads to a details
 * request whose answer picks the countdown, the end-of-challenge screen or the main screen;
 * without one the challenge list opens. Each of these routes ends the login screen, and a failed
 * details request still opens the main screen, while a failed login only shows a dialog and leaves
 * the form as it was.
 */
package lantabex.alizeum.com.generic.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import lantabex.alizeum.com.generic.LantaBexApplication;
import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.SharedPreferences;
import lantabex.alizeum.com.generic.di.DaggerLoginActivityPresenterComponent;
import lantabex.alizeum.com.generic.di.LoginActivityPresenterModule;
import lantabex.alizeum.com.generic.ui.choosechallenge.ChooseChallengeActivity;
import lantabex.alizeum.com.generic.ui.countdown.CountdownActivity;
import lantabex.alizeum.com.generic.ui.endchallenge.EndChallengeActivity;
import lantabex.alizeum.com.generic.ui.forgotpassword.ForgotPasswordActivity;
import lantabex.alizeum.com.generic.ui.main.MainActivity;
import lantabex.alizeum.com.generic.utils.CMCUtils;
import lantabex.alizeum.com.generic.utils.DateUtils;
import lantabex.alizeum.com.generic.utils.DialogUtils;
import lantabex.alizeum.com.generic.view.LantaBexEditText;
import lantabex.alizeum.com.generic.vo.AuthToken;
import lantabex.alizeum.com.generic.vo.ChallengeDetail;

import javax.inject.Inject;

/**
 * Email and password login. The token is stored under "token", then the screen routes like the
 * splash: a chosen challenge goes through its details, otherwise the challenge choice opens.
 */
public class LoginActivity extends AppCompatActivity implements ILoginActivity {

    @Inject
    LoginActivityPresenter presenter;

    /**
     * Kept as fields because the click listener reads both when the button is pressed.
     */
    private LantaBexEditText emailEditText;
    private LantaBexEditText passwordEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);

        emailEditText = findViewById(R.id.et_login_email);
        emailEditText.setHint(getString(R.string.login_email_hint));
        emailEditText.setInputTypeEmail();
        passwordEditText = findViewById(R.id.et_login_password);
        passwordEditText.setHint(getString(R.string.login_password_hint));
        passwordEditText.setInputTypePwd();
        // Masking re-sets the empty text, which flags the field: a fresh screen shows no error.
        passwordEditText.clearErrorMsg();

        // Injection has to finish before the button can be pressed, because the listener calls the
        // injected presenter.
        DaggerLoginActivityPresenterComponent.builder()
                .netComponent(((LantaBexApplication) getApplicationContext()).getNetComponent())
                .loginActivityPresenterModule(new LoginActivityPresenterModule(this))
                .build()
                .inject(this);

        findViewById(R.id.btn_login).setOnClickListener(v -> {
            // Both fields are checked so that each empty one shows its error.
            boolean emailValid = emailEditText.isValid();
            if (passwordEditText.isValid() && emailValid) {
                // The email is trimmed, while the password goes exactly as typed, spaces included.
                presenter.sendLogin(emailEditText.getTextContent().trim(), passwordEditText.getTextContent());
            }
        });
        // Started without finishing, so Back from the reset screen returns here.
        findViewById(R.id.tv_login_forgot_password).setOnClickListener(v ->
                startActivity(new Intent(this, ForgotPasswordActivity.class)));
    }

    /**
     * Opened from the main screen, which finished itself: Back returns to it, in its logged-out
     * mode.
     */
    @Override
    public void onBackPressed() {
        // The extra defaults to false, so an intent without it just closes the screen as usual.
        if (getIntent().getBooleanExtra("isComeFromChallengeView", false)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    public void successLogin(AuthToken authToken) {
        // Stored before the details request below, which builds its token header from the context
        // alone.
        SharedPreferences.getInstance(this).putStringValue("token", authToken.getKey());

        int chosenChallenge = SharedPreferences.getInstance(this).getChosenChallenge();
        // Any id of 0 or below counts as no challenge chosen; for example 0 opens
        // ChooseChallengeActivity.
        if (chosenChallenge > 0) {
            presenter.getChallengeDetails(this, chosenChallenge);
        } else {
            openAndFinish(new Intent(this, ChooseChallengeActivity.class));
        }
    }

    @Override
    public void failureLogin(Throwable error) {
        DialogUtils.displayDialog(this, getString(R.string.login_error_message));
    }

    @Override
    public void successGetChallengeDetails(ChallengeDetail challengeDetail) {
        // Runs first, since the date checks and the begin date below get only the context and the
        // preferences, not challengeDetail.
        CMCUtils.saveChallengeInfo(this, challengeDetail);
        // The countdown check comes first, so when both checks would hold, the countdown screen
        // wins.
        if (DateUtils.isTimeToShowCountdown(this)) {
            Intent i = new Intent(this, CountdownActivity.class);
            // The countdown screen receives the begin date under the extra "begin".
            i.putExtra("begin", SharedPreferences.getInstance(this).getChallengeBeginDate());
            openAndFinish(i);
        } else if (DateUtils.isTimeToShowEndChallengeMessage(this)) {
            openAndFinish(new Intent(this, EndChallengeActivity.class));
        } else {
            openAndFinish(new Intent(this, MainActivity.class));
        }
    }

    @Override
    public void failureGetChallengeDetails(Throwable e) {
        // Without details the user still goes on to the main screen instead of staying on the
        // login form.
        openAndFinish(new Intent(this, MainActivity.class));
    }

    private void openAndFinish(Intent intent) {
        // Finishing after the start removes the login screen, so Back from the next screen does
        // not return to it.
        startActivity(intent);
        finish();
    }
}
