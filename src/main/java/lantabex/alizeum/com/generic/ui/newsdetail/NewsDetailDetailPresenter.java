package lantabex.alizeum.com.generic.ui.newsdetail;

import retrofit2.Retrofit;

/**
 * Presenter of the news detail screen: the article comes whole from the list, so nothing is loaded.
 */
public class NewsDetailDetailPresenter {

    private INewsDetail mView;
    private Retrofit retrofit;

    public NewsDetailDetailPresenter(INewsDetail mView, Retrofit retrofit) {
        this.mView = mView;
        this.retrofit = retrofit;
    }
}
