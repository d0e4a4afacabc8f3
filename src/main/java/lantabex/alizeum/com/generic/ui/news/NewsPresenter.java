/*
 * Loads a challenge's news list through Retrofit and reports it to an INews view. The request runs
 * on the io scheduler, and both results and errors arrive on the Android main thread.
 */
package lantabex.alizeum.com.generic.ui.news;

import android.content.Context;

import lantabex.alizeum.com.generic.api.AlizeumService;
import lantabex.alizeum.com.generic.utils.LantaBexUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class NewsPresenter implements INewsPresenter {

    private INews mView;
    private Retrofit retrofit;
    /**
     * Holds every load's subscription. clear disposes them but keeps the container usable, so
     * loadNews still works after clear.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public NewsPresenter(INews mView, Retrofit retrofit) {
        this.mView = mView;
        this.retrofit = retrofit;
    }

    @Override
    public void loadNews(Context context, int challengeId) {
        // Each call builds the service and adds a new subscription, so overlapping refreshes each
        // deliver their own result. Any error goes to failureLogin.
        disposables.add(retrofit.create(AlizeumService.class)
                .getNewsList(LantaBexUtils.getTokenHeader(context), challengeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(
                        newsList -> mView.displayListNews(newsList),
                        error -> mView.failureLogin(error)
                ));
    }

    /**
     * Cancels the requests still in flight, so no result reaches a destroyed view.
     */
    public void clear() {
        disposables.clear();
    }
}
