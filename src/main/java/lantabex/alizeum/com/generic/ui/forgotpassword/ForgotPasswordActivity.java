/*
 * Lets the user type an email and send a reset request through the injected presenter, then writes
 * either the server's detail text or a fixed error message into the answer TextView. The presenter
 * exists only after the inject call in onCreate, and the click listener is its only caller.
 */
package lantabex.alizeum.com.generic.ui.forgotpassword;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import lantabex.alizeum.com.generic.LantaBexApplication;
import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.injection.component.DaggerForgotPasswordPresenterComponent;
import lantabex.alizeum.com.generic.injection.module.ForgotPasswordPresenterModule;
import lantabex.alizeum.com.generic.model.items.Password;
import lantabex.alizeum.com.generic.view.LantaBexEditText;

import javax.inject.Inject;

/**
 * Sends a password reset request for the typed email and shows the server's answer.
 */
public class ForgotPasswordActivity extends AppCompatActivity implements IForgotPassword {

    @Inject
    ForgotForgotPasswordPresenter presenter;

    private TextView answerTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password_activity);

        LantaBexEditText emailEditText = findViewById(R.id.et_forgot_password_email);
        emailEditText.setHint(getString(R.string.login_email_hint));
        emailEditText.setInputTypeEmail();
        // Kept in a field because both callbacks write into it after onCreate has returned.
        answerTextView = findViewById(R.id.tv_forgot_password_answer);

        // Must run before any click, since the listener below uses the injected presenter; the
        // module gets this activity as the view its callbacks reach.
        DaggerForgotPasswordPresenterComponent.builder()
                .netComponent(((LantaBexApplication) getApplicationContext()).getNetComponent())
                .forgotPasswordPresenterModule(new ForgotPasswordPresenterModule(this))
                .build()
                .inject(this);

        findViewById(R.id.btn_forgot_password_send).setOnClickListener(v -> {
            if (emailEditText.isValid()) {
                presenter.sendResetPassword(emailEditText.getTextContent().trim());
            }
        });
    }

    @Override
    public void successResetPassword(Password password) {
        // Each answer replaces the previous one in the same TextView, so only the latest result
        // stays shown.
        answerTextView.setText(password.getDetail());
    }

    @Override
    public void failureResetPassword(Throwable e) {
        answerTextView.setText(R.string.forgot_password_error);
    }
}
