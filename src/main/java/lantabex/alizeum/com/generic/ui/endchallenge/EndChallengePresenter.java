/*
 * Requests the user's team for one challenge and passes it to the IEndChallenge view. The request
 * sends the token header built from the context, runs and unsubscribes on the io scheduler, and
 * both callbacks are moved to the main thread so the view may touch its widgets.
 */
package lantabex.alizeum.com.generic.ui.endchallenge;

import android.annotation.SuppressLint;
import android.content.Context;

import lantabex.alizeum.com.generic.api.AlizeumService;
import lantabex.alizeum.com.generic.utils.LantaBexUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * Fetches the user's team in the challenge, whose rank and members' steps give the final result.
 */
public class EndChallengePresenter {

    private IEndChallenge mView;
    private Retrofit retrofit;

    @Inject
    public EndChallengePresenter(IEndChallenge mView, Retrofit retrofit) {
        this.mView = mView;
        this.retrofit = retrofit;
    }

    @SuppressLint("CheckResult")
    public void getTeamInfo(Context context, int challengeId) {
        // A new service proxy is built on each call, and the Disposable is not kept, so nothing
        // here cancels the request.
        retrofit.create(AlizeumService.class)
                .getTeamInfo(LantaBexUtils.getTokenHeader(context), challengeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(team -> mView.successGetTeamInfo(team), e -> mView.failureGetTeamInfo(e));
    }
}
