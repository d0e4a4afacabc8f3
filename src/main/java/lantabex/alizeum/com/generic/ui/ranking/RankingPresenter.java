/*
 * Loads ranking pages through the Retrofit AlizeumService and hands each result to the IRanking
 * view. Every request adds a token header read from the Context, runs on the io scheduler and
 * delivers on the Android main thread. Full-list and specific-page loads go to
 * displayListClassement, link-based loads go to displayNextPage or displayPreviousPage, and
 * favorites go to displayListFavoris. Every error, whatever its cause, is passed to failureLogin.
 */
package lantabex.alizeum.com.generic.ui.ranking;

import android.annotation.SuppressLint;
import android.content.Context;

import lantabex.alizeum.com.generic.api.AlizeumService;
import lantabex.alizeum.com.generic.utils.LantaBexUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class RankingPresenter implements IRankingPresenter {

    /**
     * Receives every result and error from these requests and is held for the presenter's whole
     * life.
     */
    private IRanking mView;
    private Retrofit retrofit;

    @Inject
    public RankingPresenter(IRanking mView,
                            Retrofit retrofit) {
        this.mView = mView;
        this.retrofit = retrofit;
    }

    /**
     * The returned Disposable is discarded, and the CheckResult suppression allows that; once
     * started, the request runs until it succeeds or fails.
     */
    @Override
    @SuppressLint("CheckResult")
    public void loadResults(Context context,
                            Integer pageNumber,
                            Integer pageSize,
                            Integer rankingId,
                            Integer challengeId) {

        // A service proxy is created from the shared Retrofit on every call. Work runs on the io
        // scheduler and the callbacks run on the main thread, so the view can touch its widgets
        // directly.
        retrofit.create(AlizeumService.class)
                .getListRanking(LantaBexUtils.getTokenHeader(context), challengeId, pageNumber, pageSize, rankingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(classement -> this.mView.displayListClassement(classement), e -> this.mView.failureLogin(e));
    }

    /**
     * Follows a full page link instead of a page number; rankingId is sent with it.
     */
    @Override
    @SuppressLint("CheckResult")
    public void loadNextPage(Context context,
                             String url,
                             Integer rankingId) {

        retrofit.create(AlizeumService.class)
                .getNextRanking( LantaBexUtils.getTokenHeader(context),url,rankingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(classement -> this.mView.displayNextPage(classement), e -> this.mView.failureLogin(e));
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadPreviousPage(Context context,
                                 String url,
                                 Integer rankingId) {

        // Uses the same getNextRanking request as loadNextPage; only the view callback differs,
        // displayPreviousPage here.
        retrofit.create(AlizeumService.class)
                .getNextRanking( LantaBexUtils.getTokenHeader(context),url,rankingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(classement -> this.mView.displayPreviousPage(classement), e -> this.mView.failureLogin(e));
    }

    /**
     * Sends the same request as loadResults and reports to the same displayListClassement, so the
     * view receives both kinds of load alike.
     */
    @Override
    @SuppressLint("CheckResult")
    public void loadSpecificPage(Context context, Integer pageNumberToLoad, Integer pageSize, Integer rankingId, Integer challengeId) {

        retrofit.create(AlizeumService.class)
                .getListRanking(LantaBexUtils.getTokenHeader(context), challengeId, pageNumberToLoad, pageSize, rankingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(classement -> this.mView.displayListClassement(classement), e -> this.mView.failureLogin(e));
    }

    /**
     * pageNumber is a primitive int, unlike the other page numbers, so callers cannot pass null;
     * ids is passed on unchanged.
     */
    @Override
    @SuppressLint("CheckResult")
    public void loadFavorisResults(Context context,
                                   int pageNumber,
                                   Integer pageSize,
                                   String ids,
                                   Integer challengeId) {

        retrofit.create(AlizeumService.class)
                .getListRankingFavoris(LantaBexUtils.getTokenHeader(context),challengeId, pageNumber, pageSize, ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(classement -> this.mView.displayListFavoris(classement), e -> this.mView.failureLogin(e));
    }
}
