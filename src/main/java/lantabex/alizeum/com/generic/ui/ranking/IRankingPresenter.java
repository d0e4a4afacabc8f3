/*
 * Requests ranking data for a screen in one of three ways: a page by number and size, a page
 * reached through a next or previous link string, or a favorites page chosen by an ids string.
 */
package lantabex.alizeum.com.generic.ui.ranking;

import android.content.Context;

public interface IRankingPresenter {

    void loadResults(Context context,
                     Integer pageNumber,
                     Integer pageSize,
                     Integer rankingId,
                     Integer challengeId);

    /**
     * The link string takes the place of page numbers, and rankingId is sent alongside it with the
     * request.
     */
    void loadNextPage(Context context,
                      String next,
                      Integer rankingId);

    void loadPreviousPage(Context context,
                          String previous,
                          Integer rankingId);

    void loadSpecificPage(Context context,
                     Integer pageNumber,
                     Integer pageSize,
                     Integer rankingId,
                     Integer challengeId);

    void loadFavorisResults(Context context,
                            int pageNumber,
                            Integer pageSize,
                            String ids,
                            Integer challengeId);
}
