/*
 * Sends the team screen's requests to the server through AlizeumService created from the injected
 * Retrofit, each carrying the token header built from the given Context. Every call subscribes on
 * the IO scheduler and observes on the Android main thread, so the IMainActivity callbacks can
 * touch views directly. The returned Disposable is never kept, which is why CheckResult is
 * suppressed, so nothing here disposes a request once it has started.
 */
package lantabex.alizeum.com.generic.ui.team;

import android.annotation.SuppressLint;
import android.content.Context;

import lantabex.alizeum.com.generic.api.AlizeumService;
import lantabex.alizeum.com.generic.ui.main.IMainActivity;
import lantabex.alizeum.com.generic.utils.LantaBexUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class TeamPresenter implements ITeamPresenter {
    private IMainActivity mView;
    private Retrofit retrofit;

    @Inject
    public TeamPresenter(final IMainActivity view, Retrofit retrofit) {
        this.mView = view;
        this.retrofit = retrofit;
    }

    @Override
    @SuppressLint("CheckResult")
    public void getTeamInfo(final Context context, final int teamId) {
        // Errors on the team info request go to failureLogin, the same callback used for the
        // activity-by-dates request.
        retrofit.create(AlizeumService.class).getTeamInfo(LantaBexUtils.getTokenHeader(context), teamId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(team -> mView.successGetTeamInfo(team),
                        error -> mView.failureLogin(error));
    }

    @Override
    @SuppressLint("CheckResult")
    public void getTeamActivityForDates(final Context context, final int teamId) {
        // The date range is read from the view at call time, so it must already hold the intended
        // begin and end dates.
        retrofit.create(AlizeumService.class).getTeamActivityForDates(LantaBexUtils.getTokenHeader(context),teamId,mView.getBeginDate(), mView.getEndDate())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(teamChallengeActivity -> mView.successGetTeamActivityForDates(teamChallengeActivity),
                        error -> mView.failureLogin(error));
    }

    @Override
    @SuppressLint("CheckResult")
    public void sendStepsToServer(Context context,  ArrayList<Hashtable<String, Object>> stepsListContentValues) {
        // Each Hashtable in the list is one set of step values sent as given. The response body is
        // ignored, and success only signals completion.
        retrofit.create(AlizeumService.class).sendStepDataToServer(LantaBexUtils.getTokenHeader(context), stepsListContentValues)
        .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(myResponse -> mView.successfullySentStepsToServer(),
                        error -> mView.failedSendingStepsToServer(error));
    }

    @Override
    @SuppressLint("CheckResult")
    public void getUserDetails(Context context, int userId){
        // User detail errors have their own callback, unlike the two team requests.
        retrofit.create(AlizeumService.class).getUserInfo(LantaBexUtils.getTokenHeader(context), userId)
        .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(userDetail -> mView.successGetUserDetails(userDetail),
                        error -> mView.failureGetUserDetails(error));
    }
}
