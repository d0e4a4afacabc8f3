/*
 * Shows the team's daily step history in a LantaBexStatView set to GROUP_STAT mode, and displays
 * the count of the item the user selects. The setup mirrors the personal page: the listener, the
 * mode and initStatView come first, then an observer on the team activity feeds the view. Unlike
 * the personal page, the list built by LantaBexUtils.getListActivityTeam is passed on every
 * emission with no null check, empty check or sort here.
 */
package lantabex.alizeum.com.generic.ui.challenge;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.utils.LantaBexUtils;
import lantabex.alizeum.com.generic.utils.ColorUtils;
import lantabex.alizeum.com.generic.utils.StringUtils;
import lantabex.alizeum.com.generic.view.LantaBexStatView;
import lantabex.alizeum.com.generic.viewmodel.LantaBexTeamActivityViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Fragment handling all the statique stuff for the user team
 */

public class StatiqueTeamFragment extends Fragment implements LantaBexStatView.ItemStatSelectedListener {

    @BindView(R.id.lantabex_stat_team_view)
    LantaBexStatView lantaBexStatView;

    @BindView(R.id.number_fit_day_team_selected_text_view)
    TextView numberFitDayTeamSelectedTextView;

    /**
     * Uses the same step_label_text_view id as the personal page; each fragment finds it within
     * its own inflated layout.
     */
    @BindView(R.id.step_label_text_view)
    TextView stepLabelTextView;

    public StatiqueTeamFragment() {
        // Required empty public constructor
    }

    public static StatiqueTeamFragment newInstance() {
        return new StatiqueTeamFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statique_team, container, false);
        ButterKnife.bind(this, view);

        lantaBexStatView.setItemStatSelectedListener(this);
        lantaBexStatView.setStatMode(LantaBexStatView.STAT_MODE.GROUP_STAT);
        lantaBexStatView.initStatView();
        // Observe the TeamActivities to get list for lantaBexStatView
        LantaBexTeamActivityViewModel.getCurrentTeamLiveData().observe(getViewLifecycleOwner(), teamChallengeActivity -> {
            // Passes a newly built list on each team activity emission while this view's lifecycle
            // is active.
            lantaBexStatView.setTeamChallengeActivity(LantaBexUtils.getListActivityTeam(teamChallengeActivity));
        });

        // Init Colors
        initColors();

        return view;
    }

    private void initColors() {
        int primaryColor = ColorUtils.getPrimaryColor(getContext());
        numberFitDayTeamSelectedTextView.setTextColor(primaryColor);
        stepLabelTextView.setTextColor(primaryColor);
    }

    @Override
    public void updateValueSelectItem(int numberFitDay) {
        // Uses the same formatting and label reveal as the personal page, applied to the team
        // count text.
        numberFitDayTeamSelectedTextView.setText(StringUtils.getLantaBexFormatFit(String.valueOf(numberFitDay)));

        stepLabelTextView.setVisibility(View.VISIBLE);
        stepLabelTextView.setText(getString(R.string.challenge_step));
    }
}
