/*
 * Shows the news for the challenge saved in SharedPreferences as a pull-to-refresh list, and opens
 * a detail screen when a row is tapped. When the device is online, initView starts a load through
 * the injected NewsPresenter. When it is offline, initView shows the error layout and hides the
 * list, and onNetworkConnectionChanged reverses this and reloads once the connection returns.
 * Results come back through displayListNews or failureLogin, and both stop the spinner.
 * onDestroyView clears the presenter.
 */
package lantabex.alizeum.com.generic.ui.news;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.SharedPreferences;
import lantabex.alizeum.com.generic.injection.component.DaggerNewsPresenterComponent;
import lantabex.alizeum.com.generic.injection.module.NewsPresenterModule;
import lantabex.alizeum.com.generic.model.items.News;
import lantabex.alizeum.com.generic.ui.newsdetail.NewsDetailDetailActivity;
import lantabex.alizeum.com.generic.ui.z_base.BaseFragment;
import lantabex.alizeum.com.generic.utils.ColorUtils;
import lantabex.alizeum.com.generic.utils.ConnectionUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

public class NewsFragment extends BaseFragment implements INews {

    /**
     * This is the same object as the list given to the adapter, so the sort in displayListNews
     * sets the row order.
     */
    private ArrayList<News> currentList;
    private NewsAdapter adapter;

    @BindView(R.id.news_list_view)
    ListView newsListView;

    @BindView(R.id.swipe_refresh_news_layout)
    SwipeRefreshLayout swipeRefreshNewsLayout;

    /**
     * initView calls the presenter during onCreateView, so it must already be injected when the
     * view is created.
     */
    @Inject
    NewsPresenter presenter;

    @BindView(R.id.error_layout)
    LinearLayout errorLayout;

    /**
     * AutoCreate new instance
     */
    public static NewsFragment newInstance() {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.news_layout, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {

        swipeRefreshNewsLayout.setColorSchemeColors(ColorUtils.getPrimaryColor(getContext()));

        // Ouvre le détail de la news sélectionnée
        newsListView.setOnItemClickListener((parent, view, position, id) -> {
            Intent detailIntent = new Intent(getActivity(), NewsDetailDetailActivity.class);
            // putExtra accepts a News, so News is Serializable or Parcelable. The adapter is set
            // here because a click needs rows, and rows exist only after displayListNews has set
            // an adapter.
            detailIntent.putExtra("item", adapter.getItem(position));
            startActivity(detailIntent);
        });

        swipeRefreshNewsLayout.setOnRefreshListener(() -> {
            swipeRefreshNewsLayout.setRefreshing(true);
            presenter.loadNews(getContext(), SharedPreferences.getInstance(getContext()).getChosenChallenge());
        });

        boolean isConnected = ConnectionUtils.isConnected(getActivity().getApplicationContext());

        if (isConnected) {
            swipeRefreshNewsLayout.setRefreshing(true);
            presenter.loadNews(getContext(), SharedPreferences.getInstance(getContext()).getChosenChallenge());
        } else {
            errorLayout.setVisibility(View.VISIBLE);
            swipeRefreshNewsLayout.setVisibility(View.GONE);
            newsListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.clear();
    }


    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void displayListNews(ArrayList<News> newsList) {
        currentList = newsList;

        swipeRefreshNewsLayout.setRefreshing(false);
        // Sorts in place into the reverse of News' natural order. The list is the one already
        // stored in currentList.
        Collections.sort(newsList, Collections.reverseOrder());
        // An empty result keeps the previous adapter, so the previous rows stay on screen instead
        // of an empty list.
        if (currentList != null && currentList.size() > 0) {
            adapter = new NewsAdapter(getContext(), currentList);
            newsListView.setAdapter(adapter);
        }
    }

    @Override
    public void failureLogin(Throwable t) {
        // Only the spinner stops. The rows and layouts stay as they were, and the error goes only
        // to the log.
        swipeRefreshNewsLayout.setRefreshing(false);
        t.printStackTrace();
    }

    @Override
    public void injectPresenter() {
        // Builds the presenter component from the shared netComponent and a module that holds this
        // fragment as the INews view, then fills the presenter field.
        DaggerNewsPresenterComponent
                .builder()
                .netComponent(netComponent)
                .newsPresenterModule(new NewsPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Losing the connection changes nothing. Getting it back swaps the error layout for the
        // list and starts a new load.
        if (isConnected) {
            errorLayout.setVisibility(View.GONE);
            swipeRefreshNewsLayout.setVisibility(View.VISIBLE);
            newsListView.setVisibility(View.VISIBLE);
            swipeRefreshNewsLayout.setRefreshing(true);
            presenter.loadNews(getContext(), SharedPreferences.getInstance(getContext()).getChosenChallenge());
        }
    }
}
