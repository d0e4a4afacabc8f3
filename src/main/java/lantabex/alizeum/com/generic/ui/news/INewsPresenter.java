package lantabex.alizeum.com.generic.ui.news;

import android.content.Context;

/**
 * Interface presenter to load news
 */
public interface INewsPresenter {
    /**
     * The challenge id selects whose news the server returns.
     */
    void loadNews(Context context, int challengeID);
}
