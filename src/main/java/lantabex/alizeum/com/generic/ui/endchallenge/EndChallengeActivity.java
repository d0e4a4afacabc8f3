package lantabex.alizeum.com.generic.ui.endchallenge;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import lantabex.alizeum.com.generic.LantaBexApplication;
import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.SharedPreferences;
import lantabex.alizeum.com.generic.injection.component.DaggerEndChallengePresenterComponent;
import lantabex.alizeum.com.generic.injection.module.EndChallengePresenterModule;
import lantabex.alizeum.com.generic.model.items.Team;
import lantabex.alizeum.com.generic.model.items.User;
import lantabex.alizeum.com.generic.utils.StringUtils;

import javax.inject.Inject;

/**
 * End of challenge message with the team's rank and step total: first the values the main screen
 * stored (once it knew a rank), then the team's current ones from the server.
 */
public class EndChallengeActivity extends AppCompatActivity implements IEndChallenge {

    @Inject
    EndChallengePresenter presenter;

    private TextView rankTextView;
    private TextView stepsTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.end_challenge_activity);
        rankTextView = findViewById(R.id.tv_end_challenge_rank);
        stepsTextView = findViewById(R.id.tv_end_challenge_steps);

        SharedPreferences preferences = SharedPreferences.getInstance(this);
        if (preferences.getEndChallengeTeamRank() > 0) {
            showResult(preferences.getEndChallengeTeamRank(), preferences.getEndChallengeTotalTeamSteps());
        }

        DaggerEndChallengePresenterComponent.builder()
                .netComponent(((LantaBexApplication) getApplicationContext()).getNetComponent())
                .endChallengePresenterModule(new EndChallengePresenterModule(this))
                .build()
                .inject(this);
        presenter.getTeamInfo(this, preferences.getChosenChallenge());
    }

    private void showResult(int rank, int totalTeamSteps) {
        rankTextView.setText(getString(R.string.end_challenge_rank, rank));
        stepsTextView.setText(getString(R.string.end_challenge_total_steps,
                StringUtils.getLantaBexFormatFit(String.valueOf(totalTeamSteps))));
    }

    @Override
    public void successGetTeamInfo(Team team) {
        int totalTeamSteps = 0;
        for (User user : team.getUserList()) {
            totalTeamSteps += user.getStepBeginChallenge();
        }
        showResult(team.getTeamRanking(), totalTeamSteps);
    }

    /**
     * The stored values stay shown.
     */
    @Override
    public void failureGetTeamInfo(Throwable e) {
    }
}
