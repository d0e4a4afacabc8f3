/*
 * Shows today's step count as a number and as a percentage arc, and records the step count and the
 * team rank in SharedPreferences. onCreateView inflates the layout and binds the views, then
 * subscribes to three LiveData sources tied to the view lifecycle: today's step count, the current
 * team and the team activity. The step count source and the team activity source both write the
 * same text and arc, so whichever emits last decides what is shown. Only the team activity path
 * also stores the count under "fit_api". Colours come from ColorUtils and are applied once for
 * each created view.
 */
package lantabex.alizeum.com.generic.ui.challenge;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.SharedPreferences;
import lantabex.alizeum.com.generic.model.items.Team;
import lantabex.alizeum.com.generic.model.items.UserActivity;
import lantabex.alizeum.com.generic.utils.LantaBexUtils;
import lantabex.alizeum.com.generic.utils.ColorUtils;
import lantabex.alizeum.com.generic.utils.StringUtils;
import lantabex.alizeum.com.generic.viewmodel.LantaBexTeamActivityViewModel;
import lantabex.alizeum.com.generic.viewmodel.LantaBexTeamViewModel;
import lantabex.alizeum.com.generic.viewmodel.LantaBexTodayStepViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.ArcProgress;

/**
 * Challenge page showing today's step count
 */

public class ChallengeTodayFragment extends Fragment {

    @BindView(R.id.pb_challenge_today_arc)
    ArcProgress pb_challenge_today_arc;
    @BindView(R.id.tv_challenge_today_total_steps)
    TextView tv_challenge_today_total_steps;
    @BindView(R.id.rl_challenge_today)
    RelativeLayout rl_challenge_today;
    @BindView(R.id.ll_challenge_today)
    LinearLayout ll_challenge_today;
    @BindView(R.id.v_challenge_today_underline)
    View v_underline;

    public static ChallengeTodayFragment newInstance() {
        return new ChallengeTodayFragment();
    }

    public ChallengeTodayFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.challenge_today_layout, container, false);
        // Binding must come before the observers and initColors, because both read the bound
        // fields.
        ButterKnife.bind(this, view);

        // Observe Current Step Number Today
        LantaBexTodayStepViewModel.getTodayStepNumber().observe(getViewLifecycleOwner(), todayStep -> {
            tv_challenge_today_total_steps.setText(StringUtils.getLantaBexFormatFit(String.valueOf(todayStep)));
            pb_challenge_today_arc.setProgress(getProgressStatus(todayStep));
        });

        // Observe Current Team LiveData
        LantaBexTeamViewModel.getCurrentTeamLiveData().observe(getViewLifecycleOwner(), team -> {
            updateCurrentTeamData(team);
        });

        // Observer Current Team Activity
        LantaBexTeamActivityViewModel.getCurrentTeamLiveData().observe(getViewLifecycleOwner(), teamActivity -> {
            // When no activity is found for the current user the count stays 0, so the text shows
            // 0, the arc empties and 0 is stored.
            UserActivity currentUserActivity = LantaBexUtils.getCurrentUserActivity(getActivity(), teamActivity);
            int currentStepMoment = 0;
            if (currentUserActivity != null) {
                currentStepMoment = LantaBexUtils.getLastActivityDay(currentUserActivity.getActivities());
            }
            // Update the view
            tv_challenge_today_total_steps.setText(StringUtils.getLantaBexFormatFit(String.valueOf(currentStepMoment)));
            // Update the progress bar
            pb_challenge_today_arc.setProgress(getProgressStatus(currentStepMoment));
            // Store the current step count
            SharedPreferences.getInstance(getActivity()).putStringValue("fit_api", String.valueOf(currentStepMoment));
        });

        // Init Colors
        initColors();

        return view;
    }

    private void initColors() {
        int colorAccent = ColorUtils.getSecondaryColor(getContext());
        pb_challenge_today_arc.setFinishedStrokeColor(colorAccent);
        v_underline.setBackgroundColor(colorAccent);
        tv_challenge_today_total_steps.setTextColor(ColorUtils.getPrimaryColor(getContext()));
    }

    /**
     * Save the team ranking when it is known
     */
    private void updateCurrentTeamData(Team team) {
        // A rank of 0 or below is treated as unknown and does not overwrite a stored value.
        if (team.getTeamRanking() > 0) {
            SharedPreferences.getInstance(getContext()).putIntValue("end_challenge_team_rank",
                    team.getTeamRanking());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Return the progress Status as a percentage capped at 100
     */
    private int getProgressStatus(long challenge_progress) {
        // The cast applies to challenge_progress before the multiply, and integer division
        // truncates. If the resource were 10000, 4567 steps would give 456700 / 10000 = 45, and
        // 12000 steps would give 120, which the check below caps at 100.
        int percentage_progress = (int) challenge_progress * 100 / getActivity().getResources().getInteger(R.integer.average_fit_today);
        if (percentage_progress <= 100)
            return percentage_progress;
        return 100;
    }
}
