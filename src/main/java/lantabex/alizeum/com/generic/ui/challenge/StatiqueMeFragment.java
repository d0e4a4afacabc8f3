/*
 * Shows the current user's own daily step history in a LantaBexStatView and displays the step
 * count of whichever item the user selects. onCreateView makes this fragment the view's selection
 * listener, puts the view in ME_STAT mode and initialises it. It then observes the team activity
 * to find the current user's entries, sorts them and hands them to the view. Selections come back
 * through updateValueSelectItem, which writes the formatted count and reveals the step label.
 */
package lantabex.alizeum.com.generic.ui.challenge;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.model.items.Activity;
import lantabex.alizeum.com.generic.model.items.UserActivity;
import lantabex.alizeum.com.generic.utils.LantaBexUtils;
import lantabex.alizeum.com.generic.utils.ColorUtils;
import lantabex.alizeum.com.generic.utils.StringUtils;
import lantabex.alizeum.com.generic.view.LantaBexStatView;
import lantabex.alizeum.com.generic.viewmodel.LantaBexTeamActivityViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Collections;
import java.util.List;

/**
 * Fragment handling all the statique stuff for the user himself
 */

public class StatiqueMeFragment extends Fragment implements LantaBexStatView.ItemStatSelectedListener {
    @BindView(R.id.number_fit_day_selected_text_view)
    TextView numberFitDaySelectedTextView;

    @BindView(R.id.lantabex_stat_view)
    LantaBexStatView lantaBexStatView;

    @BindView(R.id.step_label_text_view)
    TextView stepLabelTextView;

    public StatiqueMeFragment() {
        // Required empty public constructor
    }

    public static StatiqueMeFragment newInstance() {
        return new StatiqueMeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.statique_me_layout, container, false);
        ButterKnife.bind(this, view);

        // The listener and mode are set before initStatView runs; the data arrives later, through
        // the observer.
        lantaBexStatView.setItemStatSelectedListener(this);
        lantaBexStatView.setStatMode(LantaBexStatView.STAT_MODE.ME_STAT);
        lantaBexStatView.initStatView();
        LantaBexTeamActivityViewModel.getCurrentTeamLiveData().observe(getViewLifecycleOwner(), teamChallengeActivity -> {
            UserActivity userActivity = LantaBexUtils.getCurrentUserActivity(getActivity(), teamChallengeActivity);
            if (userActivity != null) {
                List<Activity> activities = userActivity.getActivities();
                // A null or empty list leaves the stat view with whatever data it already held.
                if (activities != null && activities.size() > 0) {
                    // Sorts the list returned by getActivities in place, using Activity's natural
                    // ordering, then passes that same list on.
                    Collections.sort(activities);
                    lantaBexStatView.setTeamChallengeActivity(activities);
                }
            }
        });

        // Init Colors
        initColors();

        return view;
    }

    private void initColors() {
        int primaryColor = ColorUtils.getPrimaryColor(getContext());
        stepLabelTextView.setTextColor(primaryColor);
        numberFitDaySelectedTextView.setTextColor(primaryColor);
    }

    /**
     * Called by LantaBexStatView when an item is picked. The step label stays hidden until a first
     * pick makes it visible.
     */
    @Override
    public void updateValueSelectItem(int numberFitDay) {
        // The int is turned into a string and run through the app's fit formatter, the same way
        // the today page formats its total.
        numberFitDaySelectedTextView.setText(StringUtils.getLantaBexFormatFit(String.valueOf(numberFitDay)));
        stepLabelTextView.setVisibility(View.VISIBLE);
        stepLabelTextView.setText(getString(R.string.challenge_step));
    }

}
