/*
 * Sends a password reset request for one email address and passes the server's Password answer, or
 * the error, to the IForgotPassword view. The request runs on the io scheduler and both callbacks
 * come back on the main thread.
 */
package lantabex.alizeum.com.generic.ui.forgotpassword;

import android.annotation.SuppressLint;

import lantabex.alizeum.com.generic.model.networking.NetworkAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Hashtable;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * Asks the server to send a password reset email; the answer reaches the view on the main thread.
 */
public class ForgotForgotPasswordPresenter {

    private IForgotPassword mView;
    private Retrofit retrofit;

    @Inject
    public ForgotForgotPasswordPresenter(IForgotPassword mView, Retrofit retrofit) {
        this.mView = mView;
        this.retrofit = retrofit;
    }

    @SuppressLint("CheckResult")
    public void sendResetPassword(String email) {
        Hashtable<String, String> params = new Hashtable<>();
        // The body is this single "email" entry; Hashtable refuses null values, so a null email
        // throws NullPointerException before any request is made.
        params.put("email", email);
        retrofit.create(NetworkAPI.class)
                .sendResetPassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(password -> mView.successResetPassword(password), e -> mView.failureResetPassword(e));
    }
}
