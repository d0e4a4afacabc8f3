/*
 * Sends the four challenge requests for the screen through AlizeumService, each with a token
 * header built from the given context. Each request runs on the IO scheduler and delivers its
 * result on the Android main thread to the matching success or failure callback of the view. The
 * presenter does not chain the calls itself; the view starts each one. All subscriptions go into
 * one CompositeDisposable so a single clear drops them together.
 */
package lantabex.alizeum.com.generic.ui.choosechallenge;

import android.content.Context;

import lantabex.alizeum.com.generic.api.AlizeumService;
import lantabex.alizeum.com.generic.utils.LantaBexUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class ChooseChallengeActivityPresenter implements IChooseChallengeActivityPresenter {

    private IChooseChallengeActivity mView;
    private Retrofit retrofit;
    /**
     * CompositeDisposable.clear disposes its contents but, unlike dispose, still accepts later
     * additions.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public ChooseChallengeActivityPresenter(IChooseChallengeActivity mView, Retrofit retrofit) {
        this.mView = mView;
        this.retrofit = retrofit;
    }

    /**
     * Each subscription is kept until clear, which the activity calls when it is destroyed, so a
     * request in flight does not call back into a view that is gone.
     */
    @Override
    public void getChallengesList(Context context) {
        disposables.add(retrofit.create(AlizeumService.class)
                .getChallengeSnippits(LantaBexUtils.getTokenHeader(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(challengeSnippits -> mView.successGetChallengesList(challengeSnippits),
                        throwable -> mView.failureGetChallengesList(throwable)));
    }

    @Override
    public void getChallengeDetails(Context context, int challengeId) {
        // Uses the same threading as the list request, with the challenge id also passed to the
        // service call.
        disposables.add(retrofit.create(AlizeumService.class)
                .getChallengeDetails(LantaBexUtils.getTokenHeader(context), challengeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(challengeDetail -> mView.successGetChallengeDetails(challengeDetail),
                        throwable -> mView.failureGetChallengeDetails(throwable)));
    }

    @Override
    public void getUserDetails(Context context, int challengeId) {
        // The reply goes to successGetUserDetails or failureGetUserDetails on the main thread.
        disposables.add(retrofit.create(AlizeumService.class)
                .getUserInfo(LantaBexUtils.getTokenHeader(context), challengeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(userDetail -> mView.successGetUserDetails(userDetail),
                        throwable -> mView.failureGetUserDetails(throwable)));
    }

    @Override
    public void getTeamDetails(Context context, int challengeId) {
        // The reply goes to successGetTeamDetails or failureGetTeamDetails on the main thread.
        disposables.add(retrofit.create(AlizeumService.class)
                .getTeamInfo(LantaBexUtils.getTokenHeader(context), challengeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(team -> mView.successGetTeamDetails(team),
                        throwable -> mView.failureGetTeamDetails(throwable)));
    }

    public void clear() {
        // Pending requests are disposed, so their callbacks never reach the view afterwards.
        disposables.clear();
    }
}
