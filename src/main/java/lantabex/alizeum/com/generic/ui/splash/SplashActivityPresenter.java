/*
 * Runs the splash screen's two network calls through an AlizeumService created by Retrofit and
 * reports each outcome to the ISplashActivity given at construction. Each request runs on the io
 * scheduler and delivers its result on the Android main thread, so the view can update UI and
 * start activities inside its callbacks.
 */
package lantabex.alizeum.com.generic.ui.splash;

import android.annotation.SuppressLint;
import android.content.Context;

import lantabex.alizeum.com.generic.api.AlizeumService;
import lantabex.alizeum.com.generic.utils.LantaBexUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class SplashActivityPresenter implements ISplashActivityPresenter {

    private ISplashActivity mView;
    private Retrofit retrofit;

    @Inject
    public SplashActivityPresenter(ISplashActivity mView, Retrofit retrofit) {
        this.mView = mView;
        this.retrofit = retrofit;
    }

    /**
     * The Disposable returned by subscribe is not stored, so the lint warning about an unused
     * result is suppressed.
     */
    @SuppressLint( "CheckResult" )
    @Override
    public void getMinAppVersions() {

        retrofit.create( AlizeumService.class )
                .getMinAppVersions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe( minAppVersions -> mView.successGetMinAppVersions(minAppVersions),
                        e -> mView.failureGetMinAppVersions(e));

    }

    @SuppressLint( "CheckResult" )
    @Override
    public void getChallengeDetails(Context context, int idChallenge) {
        // The token header is built from the context before subscription and sent along with the
        // challenge id; an error goes to failureGetChallengeDetails.
        retrofit.create( AlizeumService.class )
                .getChallengeDetails(LantaBexUtils.getTokenHeader(context), idChallenge)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe( challengeDetail -> mView.successGetChallengeDetails(challengeDetail),
                        e -> mView.failureGetChallengeDetails(e));
    }

}
