/*
 * Holds the two network calls of the login screen: sendLogin posts the credentials, and
 * getChallengeDetails, which the view calls once the token is stored, fetches one challenge with
 * the token header. Each call builds its service from the injected Retrofit, runs on the io
 * scheduler and reports to ILoginActivity on the main thread; the Disposables are not kept, so
 * nothing here cancels a call.
 */
package lantabex.alizeum.com.generic.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;

import lantabex.alizeum.com.generic.api.AlizeumService;
import lantabex.alizeum.com.generic.utils.LantaBexUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Hashtable;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * Sends the login and, after it, the chosen challenge's details on the io scheduler; results reach
 * the view on the main thread.
 */
public class LoginActivityPresenter {

    private ILoginActivity mView;
    private Retrofit retrofit;

    @Inject
    public LoginActivityPresenter(ILoginActivity mView, Retrofit retrofit) {
        this.mView = mView;
        this.retrofit = retrofit;
    }

    @SuppressLint("CheckResult")
    public void sendLogin(String email, String password) {
        // Hashtable refuses null values, so a null email or password throws NullPointerException
        // here, before anything is sent.
        Hashtable<String, String> loginInfo = new Hashtable<>();
        loginInfo.put("email", email);
        loginInfo.put("password", password);
        retrofit.create(AlizeumService.class)
                .sendLoginGetToken(loginInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(authToken -> mView.successLogin(authToken), e -> mView.failureLogin(e));
    }

    @SuppressLint("CheckResult")
    public void getChallengeDetails(Context context, int idChallenge) {
        // Any error of this request goes to failureGetChallengeDetails, apart from the login's own
        // failureLogin.
        retrofit.create(AlizeumService.class)
                .getChallengeDetails(LantaBexUtils.getTokenHeader(context), idChallenge)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(challengeDetail -> mView.successGetChallengeDetails(challengeDetail),
                        e -> mView.failureGetChallengeDetails(e));
    }
}
