/*
 * Shows a paged team ranking for the chosen challenge in three tabs: the general list, the page
 * holding the user's own team, and a favorites list. Loads go through the injected presenter, and
 * its IRanking callbacks (the display methods and failureLogin) write into one result list that
 * backs the adapter. The page number, next and previous links, totalPages, isLoading and
 * isLastPage are read by a scroll listener that asks for the pages above or below the loaded rows.
 * The tab flags decide how each full load ends: with the team card and a jump to the top, or with
 * a scroll to the team's own row. Favorites are read from shared preferences in initView, toggled
 * through the adapter callback and written back in onStop, and nothing loads before DateUtils
 * reports that the ranking may be shown.
 */
package lantabex.alizeum.com.generic.ui.ranking;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.SharedPreferences;
import lantabex.alizeum.com.generic.injection.component.DaggerClassementPresenterComponent;
import lantabex.alizeum.com.generic.injection.module.ClassementPresenterModule;
import lantabex.alizeum.com.generic.model.items.Classement;
import lantabex.alizeum.com.generic.model.items.Result;
import lantabex.alizeum.com.generic.ui.z_base.BaseFragment;
import lantabex.alizeum.com.generic.utils.ColorUtils;
import lantabex.alizeum.com.generic.utils.ConnectionUtils;
import lantabex.alizeum.com.generic.utils.DateUtils;
import lantabex.alizeum.com.generic.utils.DialogUtils;
import lantabex.alizeum.com.generic.utils.PaginationScrollListener;
import lantabex.alizeum.com.generic.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves both as the IRanking view that the presenter reports to and as the adapter's favorites
 * listener, so a star tap on a row comes back through toggleFavorites.
 */
public class RankingFragment extends BaseFragment implements IRanking, RankingAdapter.FavorisListener {

    /**
     * The 1-based page of the last full load. displayNextPage adds one, displayPreviousPage takes
     * one away, and a reconnect reloads this page.
     */
    private int currentPage = PAGE_START;
    /**
     * Rows per request, also used for every page calculation below.
     */
    private int pageSize = 20;
    /**
     * Rows expected on the current page. On the last page it is the remainder, e.g. count 45 with
     * totalPages 3 gives 45 - 2 * 20 = 5.
     */
    private int itemsOnPage = pageSize;

    /**
     * Links taken from the server responses. They point just past the bottom (next) and just above
     * the top (previous) of the rows loaded so far.
     */
    private String nextUrl;
    private String previousUrl;
    /**
     * Page count derived from the total count in displayListClassement, by rounding the division
     * up.
     */
    private int totalPages;

    //flags for pagination
    private boolean isLoading = false;
    /**
     * Set when a response has no next link. The scroll listener reads it through isLastPage().
     */
    private boolean isLastPage = false;
    private boolean isFirstPage = true;
    /**
     * Cache for the canScrollUp() override, recomputed on each call from rankingOfFirstLoadedItem.
     */
    private boolean canScrollUp = false;

    /**
     * -1 until the first full load supplies an id. After that it is sent with page requests so
     * they stay on the same ranking.
     */
    private int rankingId = -1;
    private int rankingFavoris = -2;

    //teamInfo
    private Integer teamRank;
    /**
     * The team fields are filled in displayListClassement from the response's own-team block, with
     * defaults for missing values, and are shown on the team card.
     */
    private Integer teamId;
    private String teamName;
    private Integer teamSteps;
    private Integer teamEvolution;
    private String teamCompany;

    /**
     * Page that holds the user's team, derived from teamRank. It is 1 before any load, so an early
     * tap on the team tab asks for page 1.
     */
    private int pageForMyTeam = 1;
    /**
     * 1-based row of the user's team within pageForMyTeam.
     */
    private int posMyTeamOnMyPage;

    /**
     * Tab state. When isFavorisDisplayed is true, scroll paging and pull-to-refresh are off. The
     * other two flags pick the view setup and the scroll that follow a full load.
     */
    private boolean isFavorisDisplayed = false;
    /**
     * Ranking place of the top loaded row. A value above 1 means pages exist above the window.
     */
    private int rankingOfFirstLoadedItem = 1;


    private boolean isGeneralClassementDisplayed = true;
    private boolean isMyTeamDisplayed = false;

    /**
     * Handed to the adapter when it is created. The display methods clear, append to or insert
     * into this list and then notify the adapter.
     */
    private List<Result> classementArrayList = new ArrayList<>();
    // Null until initView reads the stored favorites, so onStop cannot save an unread list over them.
    private List<Result> listFavoritesObjects = null;

    private RankingAdapter rankingAdapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Page size for the favorites request, so that all favorites come back in one page.
     */
    private final int FAVORIS_MAX = 100;
    private int challengeId = -1;
    
    /**
     * First page number; pages count from 1.
     */
    private static final int PAGE_START = 1;


    @BindView(R.id.rv_classement_list_view)
    RecyclerView rv_classement_list_view;


    @BindView(R.id.favoris_text_view)
    TextView noFavorisTextView;


    /**
     * Shown instead of the list whenever a load finds no connection.
     */
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;

    @BindView(R.id.sr_classement_item_list)
    SwipeRefreshLayout sr_classement_item_list;

    @BindView(R.id.ll_classement_header_toggle)
    LinearLayout ll_classement_header_toggle;

    /**
     * Card that shows the user's team. It is shown only by the general tab setup.
     */
    @BindView(R.id.ll_classement_item_card)
    LinearLayout ll_classement_item_card;

    @BindView(R.id.rl_classement_item_layout)
    RelativeLayout rl_classement_item_layout;

    /**
     * Shown when the ranking may not be displayed yet; initView hides it again.
     */
    @BindView(R.id.results_unavailable_classement)
    RelativeLayout results_unavailable;

    @BindView(R.id.tv_classement_general)
    TextView tv_general;
    @BindView(R.id.tv_classement_equipe)
    TextView tv_my_team;
    @BindView(R.id.tv_classement_favoris)
    TextView tv_favorites;

    @BindView(R.id.iv_classement_underline_general)
    ImageView iv_classement_underline_general;
    @BindView(R.id.iv_classement_underline_equipe)
    ImageView iv_classement_underline_equipe;
    @BindView(R.id.iv_classement_underline_favoris)
    ImageView iv_classement_underline_favoris;

    @BindView(R.id.rv_classement_favoris)
    RelativeLayout favoriteRelativeLayout;

    @BindView(R.id.ll_classement_item_list)
    LinearLayout ll_classement_item_list;

    //INFO TEAM
    @BindView(R.id.tv_classement_item_rank)
    TextView tv_classement_item_rank;

    @BindView(R.id.iv_classement_item_arrow)
    ImageView iv_classement_item_arrow;

    @BindView(R.id.tv_classement_item_nom_equipe)
    TextView tv_classement_item_nom_equipe;

    @BindView(R.id.tv_classement_item_nom_pas)
    TextView tv_classement_item_nom_pas;

    @BindView(R.id.tv_classement_item_nom_enterprise)
    TextView tv_classement_item_nom_enterprise;

    @BindView(R.id.tv_classement_item_pas)
    TextView tv_classement_item_pas;


    /**
     * Filled by injectPresenter through Dagger and used for every load.
     */
    @Inject
    RankingPresenter presenter;

    /**
     * Used only by initWebView, which swaps the header and the list for this view.
     */
    @BindView(R.id.wv_classement)
    WebView wv_classement;



    /**
     * Fragment built with an empty argument bundle; all the state it needs comes from shared
     * preferences.
     */
    public static RankingFragment newInstance() {
        RankingFragment fragment = new RankingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds the views, builds the adapter, then reads challengeId before loadFirstPage, because
     * that request needs it. If the ranking may not be shown, only the unavailable layout appears
     * and the favorites stay null, so onStop writes nothing.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ranking_layout, container, false);
        ButterKnife.bind(this, view);

        // Created before initView because initView attaches it to the list and registers this
        // fragment as its listener.
        rankingAdapter = new RankingAdapter(getActivity(), classementArrayList);

        challengeId = SharedPreferences.getInstance(getContext()).getChosenChallenge();

        if (DateUtils.isTimeToShowRanking(getContext())) {
            initView();
            loadFirstPage();
        } else {
            results_unavailable.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Reads the stored favorites, wires the adapter, the layout manager and the paging scroll
     * listener, sets up pull-to-refresh, and then shows either the spinner or the offline layout
     * before applying the theme colors.
     */
    private void initView() {
        // Parses the stored favorites string into results. From here on listFavoritesObjects is
        // what the adapter, the toggling and onStop work on.
        listFavoritesObjects = StringUtils.getListResultFromString(SharedPreferences.getInstance(getActivity()).getListFavId());

        rankingAdapter.setFavorisListener(this);
        rankingAdapter.setListFavorisResult(listFavoritesObjects);

        linearLayoutManager = new LinearLayoutManager(getContext());
        results_unavailable.setVisibility(View.GONE);
        rv_classement_list_view.setHasFixedSize(true);
        rv_classement_list_view.setLayoutManager(linearLayoutManager);
        rv_classement_list_view.setItemAnimator(new DefaultItemAnimator());
        rv_classement_list_view.setAdapter(rankingAdapter);

        // The anonymous subclass feeds the fragment's paging state to PaginationScrollListener and
        // maps its load hooks onto the fragment's page loads.
        rv_classement_list_view.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            public int getTotalPageCount() {
                return totalPages;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }


            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            protected boolean canScrollUp() {
                // True only when the top loaded row is below place 1. For example, a window that
                // starts at place 41 can scroll up, while one that starts at place 1 cannot.
                if(rankingOfFirstLoadedItem > 1) {
                    canScrollUp = true;
                } else {
                    canScrollUp = false;
                }
                return canScrollUp;
            }

            @Override
            protected void loadFirstItems() {
                // The favorites tab loads every favorite in one request, so paging hooks do
                // nothing there.
                if(!isFavorisDisplayed) loadFirstPage();
            }

            @Override
            protected void loadMoreItems() {
                if (!isFavorisDisplayed) {
                    // The loading flag is raised before the request so the scroll listener does
                    // not fire a second load for the same page. Each display callback and
                    // failureLogin clear it; the display callbacks also move currentPage.
                    isLoading = true;
                    loadNextPage();
                }
            }

            @Override
            protected void loadPreviousItems() {
                // Like the other loads, upward loading is off in the favorites tab.
                if (isFavorisDisplayed) return;
                isLoading = true;
                loadPreviousPage();
            }


        });
        sr_classement_item_list.setColorSchemeColors(ColorUtils.getPrimaryColor(getContext()));
        // Pull-to-refresh reloads page 1 of the ranking. In the favorites tab it only stops the
        // spinner, since there is nothing more to page.
        sr_classement_item_list.setOnRefreshListener(() -> {
            if(!isFavorisDisplayed) {
                sr_classement_item_list.setRefreshing(true);
                loadFirstPage();
            } else {
                sr_classement_item_list.setRefreshing(false);
            }
        });

        // With a connection, the spinner runs until the first response arrives. Without one, the
        // error layout replaces both the refresh container and the list.
        if(ConnectionUtils.isConnected(getActivity().getApplicationContext())) {
            sr_classement_item_list.setRefreshing(true);
        } else {
            errorLayout.setVisibility(View.VISIBLE);
            sr_classement_item_list.setVisibility(View.GONE);
            rv_classement_list_view.setVisibility(View.GONE);
        }
        // The three tab underlines and tab labels take their colors from ColorUtils, so they
        // follow the configured theme.
        iv_classement_underline_equipe.setColorFilter(ColorUtils.getRankingFavoritesStarColor(getContext()));
        iv_classement_underline_general.setColorFilter(ColorUtils.getRankingFavoritesStarColor(getContext()));
        iv_classement_underline_favoris.setColorFilter(ColorUtils.getRankingFavoritesStarColor(getContext()));

        tv_general.setTextColor(ColorUtils.getRankingMyTeamBackgroundColor(getContext()));
        tv_my_team.setTextColor(ColorUtils.getRankingMyTeamBackgroundColor(getContext()));
        tv_favorites.setTextColor(ColorUtils.getRankingMyTeamBackgroundColor(getContext()));

        ll_classement_item_list.setBackgroundColor(ColorUtils.getRankingBackgroundColor(getContext()));
    }

    /**
     * Switches to the favorites tab. The load asks for favorites only, and the cleared flags stop
     * later full loads from showing the general card.
     */
    @OnClick(R.id.tv_classement_favoris)
    public void clickedFavorisEquipe() {
        isFavorisDisplayed = true;
        loadFavoritesPage();
        isGeneralClassementDisplayed = false;
        isMyTeamDisplayed = false;
    }

    /**
     * Replaces the whole list with the favorites response. None of the paging fields change,
     * because this tab does not page.
     */
    @Override
    public void displayListFavoris(Classement result) {
        sr_classement_item_list.setRefreshing(false);
        classementArrayList.clear();
        for(int i = 0; i < result.getResults().size(); i++) {
            classementArrayList.add(result.getResults().get(i));
        }
        setupViewFavorites();
        rankingAdapter.notifyDataSetChanged();
    }

    /**
     * Underlines the favorites tab. The team card is made visible and then gone in the same pass,
     * so it ends hidden.
     */
    private void setupViewFavorites() {
        if (getActivity() != null){
            rl_classement_item_layout.setVisibility(View.VISIBLE);
            ll_classement_item_card.setVisibility(View.VISIBLE);
            iv_classement_underline_general.setVisibility(View.INVISIBLE);
            iv_classement_underline_equipe.setVisibility(View.INVISIBLE);
            iv_classement_underline_favoris.setVisibility(View.VISIBLE);
            ll_classement_item_card.setVisibility(View.GONE);
        }

    }


    /**
     * Does nothing while the list is null, i.e. before initView has read the stored favorites.
     */
    private void saveFavoritesIdsToSharedPreferences() {
        if(listFavoritesObjects != null)
            SharedPreferences.getInstance(getActivity()).putStringValue("list_fav_ids", StringUtils.getListIntAsString(listFavoritesObjects));
    }

    /**
     * Returns the new starred state for the row: true when the team is added, and false when it is
     * removed or when the list is full. Teams are matched by teamId. For example, with favorites
     * [3, 7], toggling team 7 removes index 1, saves the list, reloads the favorites tab if it is
     * showing, and returns false.
     */
    @Override
    public boolean toggleFavorites(Result result) {
        if(listFavoritesObjects.size() != 0) {
            boolean isResultInList = false;
            int favoriteIndex = -1;
            for (int i = 0; i < listFavoritesObjects.size(); i++) {
                if (listFavoritesObjects.get(i).getTeamId().equals(result.getTeamId())) {
                    favoriteIndex = i;
                    isResultInList = true;
                    break;
                }
            }
            if (isResultInList) {
                if(favoriteIndex != -1) listFavoritesObjects.remove(favoriteIndex);
                rankingAdapter.setListFavorisResult(listFavoritesObjects);
                saveFavoritesIdsToSharedPreferences();
                if (isFavorisDisplayed) {
                    loadFavoritesPage();
                }
                return false;
            } else {
                // At most 20 favorites can be added here. A full list shows a dialog and leaves
                // the row unstarred.
                if(listFavoritesObjects.size() < 20) {
                    listFavoritesObjects.add(result);
                    rankingAdapter.setListFavorisResult(listFavoritesObjects);
                    saveFavoritesIdsToSharedPreferences();
                    return true;
                } else {
                    if (getActivity() != null) DialogUtils.displayDialog(getActivity(), getActivity().getString(R.string.results_max_favorites_message));
                    return false;
                }

            }
        } else {
            // With no favorites yet there is nothing to search, so the team is added directly.
            listFavoritesObjects.add(result);
            rankingAdapter.setListFavorisResult(listFavoritesObjects);
            saveFavoritesIdsToSharedPreferences();
            return true;
        }

    }

    /**
     * Shows the page holding the user's team, using pageForMyTeam from the last full load. The
     * flags are set before the load so the view setup after it takes the team-tab branch.
     */
    @OnClick(R.id.tv_classement_equipe)
    public void clickedMonEquipe() {
        noFavorisTextView.setVisibility(View.GONE);
        rv_classement_list_view.setVisibility(View.VISIBLE);
        isFavorisDisplayed = false;
        isMyTeamDisplayed = true;
        isGeneralClassementDisplayed = false;
        sr_classement_item_list.post(() -> sr_classement_item_list.setRefreshing(true));
        loadSpecificPage(pageForMyTeam);
    }

    /**
     * Underlines the team tab and hides the team card, since the team's own row is in the list.
     */
    private void setupViewMonEquipe() {
        ll_classement_item_card.setVisibility(View.GONE);
        iv_classement_underline_equipe.setVisibility(View.VISIBLE);
        iv_classement_underline_general.setVisibility(View.INVISIBLE);
        iv_classement_underline_favoris.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns to the general ranking starting at page 1.
     */
    @OnClick(R.id.tv_classement_general)
    public void clickedClassementGeneral() {
        noFavorisTextView.setVisibility(View.GONE);
        rv_classement_list_view.setVisibility(View.VISIBLE);
        sr_classement_item_list.post(() -> sr_classement_item_list.setRefreshing(true));
        isFavorisDisplayed = false;
        loadFirstPage();
        isGeneralClassementDisplayed = true;
        isMyTeamDisplayed = false;
    }

    /**
     * Fills the team card from the team fields that displayListClassement sets just before calling
     * this method. teamEvolution is unboxed in the switch, so it must be set first.
     */
    private void setupViewClassementGeneral() {
        if (getActivity() != null){
            rl_classement_item_layout.setVisibility(View.VISIBLE);
            ll_classement_item_card.setVisibility(View.VISIBLE);
            ll_classement_item_card.setBackgroundColor(ColorUtils.getRankingMyTeamBackgroundColor(getContext()));
            tv_classement_item_nom_equipe.setTextColor(getActivity().getResources().getColor(R.color.white));
            tv_classement_item_nom_enterprise.setTextColor(getActivity().getResources().getColor(R.color.white));
            tv_classement_item_nom_pas.setTextColor(getActivity().getResources().getColor(R.color.white));
            tv_classement_item_rank.setTextColor(getActivity().getResources().getColor(R.color.white));
            tv_classement_item_pas.setTextColor(getActivity().getResources().getColor(R.color.white));
            //INFO TEAM

            tv_classement_item_nom_equipe.setText(teamName);
            tv_classement_item_nom_enterprise.setText(teamCompany);
            tv_classement_item_nom_pas.setText(StringUtils.getLantaBexFormatFit(String.valueOf(teamSteps)));
            tv_classement_item_rank.setText(String.valueOf(teamRank));
            // Evolution 1 shows a down arrow, 0 an equal sign and 2 an up arrow. Any other value
            // leaves the previous image in place.
            switch (teamEvolution){
                case 1:
                    iv_classement_item_arrow.setImageResource(R.drawable.ranking_arrow_down);
                    break;
                case 0:
                    iv_classement_item_arrow.setImageResource(R.drawable.ranking_equal);
                    break;
                case 2:
                    iv_classement_item_arrow.setImageResource(R.drawable.ranking_arrow_up);
                    break;
            }

            iv_classement_underline_general.setVisibility(View.VISIBLE);
            iv_classement_underline_equipe.setVisibility(View.INVISIBLE);
            iv_classement_underline_favoris.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Asks for page 1 with no ranking id. The spinner is started through post so it runs on the
     * view's queue.
     */
    private void loadFirstPage() {
        // Page 1 becomes the current page, the one a reconnect reloads.
        currentPage = PAGE_START;
        sr_classement_item_list.post(new Runnable() {
            @Override
            public void run() {
                sr_classement_item_list.setRefreshing(true);
            }
        });
        if(ConnectionUtils.isConnected(getActivity().getApplicationContext())) {
            presenter.loadResults(getContext(), PAGE_START, pageSize, null, challengeId);
        } else {
            errorLayout.setVisibility(View.VISIBLE);
            sr_classement_item_list.setVisibility(View.GONE);
        }
    }

    /**
     * currentPage is set before the request, so a reconnect and the scroll choice after a full
     * load both see the requested page. The favorites tab ignores the page and asks for every
     * favorite instead.
     */
    private void loadSpecificPage(Integer page) {
        currentPage = page;
        if(ConnectionUtils.isConnected(getActivity().getApplicationContext())) {
            if(!isFavorisDisplayed) {
                // The ranking id is sent once a full load has supplied one.
                if(rankingId == -1) {
                    presenter.loadSpecificPage(getContext(), page, pageSize, null, challengeId);
                } else {
                    presenter.loadSpecificPage(getContext(), page, pageSize, rankingId, challengeId);
                }
            } else {
                String favoris_ids = StringUtils.getListIntAsString(listFavoritesObjects);
                // An empty or null favorites list makes no request: the no-favorites message
                // replaces the list and the favorites underline is shown.
                if(listFavoritesObjects!=null && listFavoritesObjects.size()>0) {
                    sr_classement_item_list.post(() -> sr_classement_item_list.setRefreshing(true));
                    favoris_ids = favoris_ids.substring(0, favoris_ids.length() - 1); //on retire la dernière virgule
                    presenter.loadFavorisResults(getActivity(), PAGE_START, FAVORIS_MAX, favoris_ids, challengeId);
                    rankingAdapter.setListFavorisResult(listFavoritesObjects);
                } else {
                    noFavorisTextView.setVisibility(View.VISIBLE);
                    rv_classement_list_view.setVisibility(View.GONE);
                    if (getActivity() != null){
                        sr_classement_item_list.setRefreshing(false);
                        rl_classement_item_layout.setVisibility(View.VISIBLE);
                        ll_classement_item_card.setVisibility(View.VISIBLE);
                        iv_classement_underline_general.setVisibility(View.INVISIBLE);
                        iv_classement_underline_equipe.setVisibility(View.INVISIBLE);
                        iv_classement_underline_favoris.setVisibility(View.VISIBLE);
                        ll_classement_item_card.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            errorLayout.setVisibility(View.VISIBLE);
            sr_classement_item_list.setVisibility(View.GONE);
        }
    }

    /**
     * Requests every favorite in one page of up to FAVORIS_MAX, sent as a comma-joined id list. A
     * null list and an empty list both show the no-favorites message instead, and nothing happens
     * when there is no connection.
     */
    private void loadFavoritesPage() {
        if(ConnectionUtils.isConnected(getActivity().getApplicationContext())) {
            String favoris_ids = StringUtils.getListIntAsString(listFavoritesObjects);
            if(listFavoritesObjects == null) {
                noFavorisTextView.setVisibility(View.VISIBLE);
                rv_classement_list_view.setVisibility(View.GONE);
                if (getActivity() != null){
                    sr_classement_item_list.setRefreshing(false);
                    rl_classement_item_layout.setVisibility(View.VISIBLE);
                    ll_classement_item_card.setVisibility(View.VISIBLE);
                    iv_classement_underline_general.setVisibility(View.INVISIBLE);
                    iv_classement_underline_equipe.setVisibility(View.INVISIBLE);
                    iv_classement_underline_favoris.setVisibility(View.VISIBLE);
                    ll_classement_item_card.setVisibility(View.GONE);
                }
            } else {
                if(listFavoritesObjects.size() > 0) {
                    sr_classement_item_list.post(() -> sr_classement_item_list.setRefreshing(true));
                    favoris_ids = favoris_ids.substring(0, favoris_ids.length() - 1); //on retire la dernière virgule
                    presenter.loadFavorisResults(getActivity(), PAGE_START, FAVORIS_MAX, favoris_ids, challengeId);
                    rankingAdapter.setListFavorisResult(listFavoritesObjects);
                } else {
                    noFavorisTextView.setVisibility(View.VISIBLE);
                    rv_classement_list_view.setVisibility(View.GONE);
                    if (getActivity() != null){
                        sr_classement_item_list.setRefreshing(false);
                        rl_classement_item_layout.setVisibility(View.VISIBLE);
                        ll_classement_item_card.setVisibility(View.VISIBLE);
                        iv_classement_underline_general.setVisibility(View.INVISIBLE);
                        iv_classement_underline_equipe.setVisibility(View.INVISIBLE);
                        iv_classement_underline_favoris.setVisibility(View.VISIBLE);
                        ll_classement_item_card.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Handles a full page load. It resets the paging state from the response links, fills the team
     * fields with defaults for missing values, replaces the list and works out where the user's
     * team sits. With count 45, totalPages is 45 / 20 = 2 plus 1 for the remainder, which gives 3.
     */
    @Override
    public void displayListClassement(Classement rankingResults) {
        isLoading = false;
        // Cleared first because a full load can land on any page, and only a missing next link
        // marks the last one.
        isLastPage = false;
        sr_classement_item_list.setRefreshing(false);
        totalPages = (rankingResults.getCount() / pageSize) + ((rankingResults.getCount() % pageSize == 0) ? 0 : 1);
        if(rankingResults.getLinks().getNext() != null  && !(rankingResults.getLinks().getNext().isEmpty())) {
            nextUrl = rankingResults.getLinks().getNext();
        } else {
            isLastPage = true;
        }

        if(rankingResults.getLinks().getPrevious() != null && !(rankingResults.getLinks().getPrevious().isEmpty())) {
            previousUrl = rankingResults.getLinks().getPrevious();
            isFirstPage = false;
        } else {
            isFirstPage = true;
        }

        // Missing own-team values fall back to defaults: place 1, the stored team id, 0 steps,
        // evolution 0, and a single space for a blank name or company.
        if (rankingResults.getMyTeam().getPlace() != null) {
            teamRank = rankingResults.getMyTeam().getPlace();
        } else {
            teamRank = 1;
        }
        // The adapter is given the team's place so it can tell which row belongs to the user's
        // team.
        rankingAdapter.setTeamPosition(teamRank);
        if (rankingResults.getMyTeam().getTeamId() != null) {
            teamId = rankingResults.getMyTeam().getTeamId();
        } else {
            teamId = SharedPreferences.getInstance(getActivity()).getTeamId();
        }
        if (rankingResults.getMyTeam().getName() != null && !(rankingResults.getMyTeam().getName().isEmpty())) {
            teamName = rankingResults.getMyTeam().getName();
        } else {
            teamName = " ";
        }
        if (rankingResults.getMyTeam().getSumStep() != null) {
            teamSteps = rankingResults.getMyTeam().getSumStep();
        } else {
            teamSteps = 0;
        }
        if (rankingResults.getMyTeam().getEvolution() != null) {
            teamEvolution = rankingResults.getMyTeam().getEvolution();
        } else {
            teamEvolution = 0;
        }
        if (rankingResults.getMyTeam().getCompany() != null && !(rankingResults.getMyTeam().getCompany().isEmpty())) {
            teamCompany = rankingResults.getMyTeam().getCompany();
        } else {
            teamCompany = " ";
        }
        // Only the first id is kept, so later loads stay on that ranking.
        if(rankingId == -1) rankingId = rankingResults.getRankingId();
        classementArrayList.clear();
        if(isLastPage) {
            itemsOnPage = rankingResults.getCount() - ((totalPages-1) * pageSize);
        } else {
            itemsOnPage = pageSize;
        }
        for(int i = 0; i < rankingResults.getResults().size(); i++) {
            classementArrayList.add(rankingResults.getResults().get(i));
        }
        // An empty results list counts as starting at place 1. This place value is what canScrollUp
        // compares against 1 to decide whether earlier pages exist.
        rankingOfFirstLoadedItem = rankingResults.getResults().isEmpty() ? 1 : rankingResults.getResults().get(0).getPlace();
        //Calculate the page and position of the team on the ranking:
        pageForMyTeam = (teamRank / pageSize) + ((teamRank % pageSize == 0) ? 0 : 1);
        posMyTeamOnMyPage = teamRank-((pageForMyTeam-1)*pageSize);


        // The general tab jumps to the top. The team tab scrolls to the team's row, except when
        // page 1 was loaded while the team sits on another page.
        if(isGeneralClassementDisplayed) {
            setupViewClassementGeneral();
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        } else {
            setupViewMonEquipe();
            // Example: the team is on page 3. A load of page 1 jumps to the top, while a load of
            // page 3 scrolls to adapter index 4.
            if(currentPage != pageForMyTeam && currentPage == PAGE_START) {
                linearLayoutManager.scrollToPositionWithOffset(0, 0);
            } else {
                // posMyTeamOnMyPage is 1-based; adapter positions are 0-based.
                rv_classement_list_view.smoothScrollToPosition(posMyTeamOnMyPage - 1);
            }
        }

        // Passes the favorites again so the stars on the new rows match them.
        rankingAdapter.setListFavorisResult(listFavoritesObjects);
        rankingAdapter.notifyDataSetChanged();
        sr_classement_item_list.setRefreshing(false);
    }

    /**
     * Requests the page at nextUrl from the last response. Without a connection, isLoading is
     * cleared so the scroll listener can try again later.
     */
    private void loadNextPage() {
        sr_classement_item_list.post(new Runnable() {
            @Override
            public void run() {
                sr_classement_item_list.setRefreshing(true);
            }
        });
        if(ConnectionUtils.isConnected(getActivity().getApplicationContext())) {
            if(rankingId == -1) {
                presenter.loadNextPage(getContext(), nextUrl, null);
            } else {
                presenter.loadNextPage(getContext(), nextUrl, rankingId);
            }
        } else {
            isLoading = false;
            errorLayout.setVisibility(View.VISIBLE);
            sr_classement_item_list.setVisibility(View.GONE);
        }
    }

    /**
     * Appends the next page below the loaded rows. Each row is flagged as a favorite when
     * listFavoritesObjects contains it under Result's equals.
     */
    @Override
    public void displayNextPage(Classement rankingResults) {
        isLoading = false;
        currentPage += 1;
        sr_classement_item_list.setRefreshing(false);
        if(rankingResults.getLinks().getNext() != null  && !(rankingResults.getLinks().getNext().isEmpty())) {
            nextUrl = rankingResults.getLinks().getNext();
        } else {
            isLastPage = true;
        }
        // previousUrl stays on the page above the first loaded row: this page's previous link
        // points at a page already shown.
        // Uses totalPages from the last full load, because page responses do not recompute it.
        if(isLastPage) {
            itemsOnPage = rankingResults.getCount() - ((totalPages-1) * pageSize);
        } else {
            itemsOnPage = pageSize;
        }
        for(int i = 0; i < rankingResults.getResults().size(); i++) {
            if(listFavoritesObjects.contains(rankingResults.getResults().get(i))){
                rankingResults.getResults().get(i).setFavoris(true);
            }
            classementArrayList.add(rankingResults.getResults().get(i));
        }
        rankingAdapter.setListFavorisResult(listFavoritesObjects);
        rankingAdapter.notifyDataSetChanged();
    }

    /**
     * Requests the page at previousUrl, with the ranking id once it is known.
     */
    private void loadPreviousPage() {
        sr_classement_item_list.post(new Runnable() {
            @Override
            public void run() {
                sr_classement_item_list.setRefreshing(true);
            }
        });
        if(rankingId == -1) {
            presenter.loadPreviousPage(getContext(), previousUrl, null);
        } else {
            presenter.loadPreviousPage(getContext(), previousUrl, rankingId);
        }
    }

    /**
     * Puts the previous page above the loaded rows. Each row i goes to index i in page order and
     * is announced with notifyItemInserted, so the rows already shown move down rather than being
     * redrawn.
     */
    @Override
    public void displayPreviousPage(Classement rankingResults) {
        isLoading = false;
        currentPage -= 1;
        sr_classement_item_list.setRefreshing(false);
        // nextUrl stays on the page below the last loaded row: this page's next link points at a
        // page already shown.
        if(rankingResults.getLinks().getPrevious() != null && !(rankingResults.getLinks().getPrevious().isEmpty())) {
            previousUrl = rankingResults.getLinks().getPrevious();
        } else {
            isFirstPage = true;
        }
        for(int i = 0; i < rankingResults.getResults().size(); i++) {
            if(listFavoritesObjects.contains(rankingResults.getResults().get(i))) {
                rankingResults.getResults().get(i).setFavoris(true);
            }
            // Example: with the window starting at place 41, places 21 to 40 go to indexes 0 to
            // 19.
            classementArrayList.add(i, rankingResults.getResults().get(i));
            rankingAdapter.setListFavorisResult(listFavoritesObjects);
            rankingAdapter.notifyItemInserted(i);
        }
        // The top place moves to the new first row, e.g. 21, so canScrollUp turns false once place
        // 1 is reached.
        rankingOfFirstLoadedItem = rankingResults.getResults().get(0).getPlace();
    }

    /**
     * Error callback for the loads. It stops the spinner and prints the stack trace.
     */
    @Override
    public void failureLogin(Throwable t) {
        sr_classement_item_list.setRefreshing(false);
        // Failures stop the spinner and let the scroll listener load again. The list keeps
        // whatever it already shows.
        isLoading = false;
        t.printStackTrace();

    }

    /**
     * When the connection returns and the ranking may be shown, this hides the error layout and
     * reloads currentPage, adding the ranking id once one is known.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected && DateUtils.isTimeToShowRanking(getContext())) {
            errorLayout.setVisibility(View.GONE);
            sr_classement_item_list.setVisibility(View.VISIBLE);
            rv_classement_list_view.setVisibility(View.VISIBLE);

            sr_classement_item_list.setRefreshing(true);
            if(rankingId == -1) {
                presenter.loadResults(getContext(), currentPage, pageSize, null, challengeId);
            } else {
                presenter.loadResults(getContext(), currentPage, pageSize, rankingId, challengeId);
            }
        }
    }

    /**
     * Builds the Dagger component from the base fragment's netComponent and a module that wraps
     * this fragment as the view, then fills the presenter field.
     */
    @Override
    public void injectPresenter() {
        DaggerClassementPresenterComponent.builder()
                .netComponent(netComponent)
                .classementPresenterModule(new ClassementPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Writes the favorites back on each stop, so star changes persist even if the fragment is not
     * resumed.
     */
    @Override
    public void onStop() {
        super.onStop();
        saveFavoritesIdsToSharedPreferences();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Hides the tab header and the list and shows the WebView instead, with JavaScript and zoom
     * controls enabled.
     */
    private void initWebView() {
        wv_classement.setVisibility(View.VISIBLE);
        ll_classement_header_toggle.setVisibility(View.INVISIBLE);
        ll_classement_item_list.setVisibility(View.INVISIBLE);


        wv_classement.setWebViewClient(new CustomWebViewClient());
        WebSettings settings = wv_classement.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(true);

    }

    /**
     * Returns true after loading each link itself, so every navigation stays inside this WebView
     * instead of going to another app.
     */
    private class CustomWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

    }
}
