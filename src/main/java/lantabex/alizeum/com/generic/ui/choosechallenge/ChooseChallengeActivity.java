/*
 * Shows a list of challenges fetched when the screen is created, and turns a tap on a row into a
 * chain of requests: challenge details, then user details, then team details. Each reply is saved
 * with CMCUtils before the next request is sent. Once the team step ends, goToNextScreen picks the
 * countdown, end-of-challenge or main screen from DateUtils. Failures on the list or on challenge
 * details show a dialog and end the chain, while failures on user or team details show a toast and
 * carry on. onDestroy clears the presenter so no reply arrives after the screen is gone.
 */
package lantabex.alizeum.com.generic.ui.choosechallenge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.Toast;

import lantabex.alizeum.com.generic.LantaBexApplication;
import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.SharedPreferences;
import lantabex.alizeum.com.generic.di.ChooseChallengeActivityPresenterModule;
import lantabex.alizeum.com.generic.di.DaggerChooseChallengeActivityPresenterComponent;
import lantabex.alizeum.com.generic.model.items.Team;
import lantabex.alizeum.com.generic.ui.countdown.CountdownActivity;
import lantabex.alizeum.com.generic.ui.endchallenge.EndChallengeActivity;
import lantabex.alizeum.com.generic.ui.main.MainActivity;
import lantabex.alizeum.com.generic.utils.CMCUtils;
import lantabex.alizeum.com.generic.utils.DateUtils;
import lantabex.alizeum.com.generic.utils.DialogUtils;
import lantabex.alizeum.com.generic.vo.ChallengeDetail;
import lantabex.alizeum.com.generic.vo.ChallengeSnippit;
import lantabex.alizeum.com.generic.vo.UserDetail;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import javax.inject.Inject;

public class ChooseChallengeActivity extends AppCompatActivity implements IChooseChallengeActivity {

    @Inject ChooseChallengeActivityPresenter presenter;
    @BindView(R.id.lv_choose_challenge) ListView lv_challenge_snippits;

    private ArrayList<ChallengeSnippit> challengeSnippitsList;
    private ChooseChallengeAdapter chooseChallengeAdapter;
    /**
     * Holds -1 until a row is tapped; the team request reads it both on user-details success and
     * on user-details failure.
     */
    private int selectedChallengeId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_challenge_activity);
        ButterKnife.bind(this);

        // The component joins the application's network component with a module that hands this
        // activity in as the view; inject must run before presenter is used below.
        DaggerChooseChallengeActivityPresenterComponent.builder()
                .netComponent(((LantaBexApplication) getApplicationContext()).getNetComponent())
                .chooseChallengeActivityPresenterModule(new ChooseChallengeActivityPresenterModule(this))
                .build().inject(this);

        // The reply comes back on the main thread through successGetChallengesList or
        // failureGetChallengesList.
        presenter.getChallengesList(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.clear();
    }

    @Override
    public void successGetChallengesList(ArrayList<ChallengeSnippit> challengeSnippitsList) {
        this.challengeSnippitsList = challengeSnippitsList;

        // A null or empty list sets no adapter, so on the first load the list view stays empty.
        if (challengeSnippitsList != null && challengeSnippitsList.size() > 0) {
            chooseChallengeAdapter = new ChooseChallengeAdapter(this, challengeSnippitsList);
            lv_challenge_snippits.setAdapter(chooseChallengeAdapter);
        }

        // Position indexes the same list the adapter shows, so row 0 maps to the first snippet
        // received.
        lv_challenge_snippits.setOnItemClickListener((parent, view, position, id) -> {
            selectedChallengeId = challengeSnippitsList.get(position).getId();
            // A snippet whose id is 0 or less starts no request, but the id is still stored.
            if (selectedChallengeId > 0) presenter.getChallengeDetails(this, selectedChallengeId);
        });
    }

    @Override
    public void successGetChallengeDetails(ChallengeDetail challengeDetail) {
        // Saved before the next request so that the screens opened at the end of the chain can
        // read it.
        CMCUtils.saveChallengeInfo(this, challengeDetail);
        // The user request takes the id from the details reply, not the id that was tapped.
        presenter.getUserDetails(this, challengeDetail.getId());
    }

    @Override
    public void successGetUserDetails(UserDetail userDetail) {
        CMCUtils.saveUserInfo(this, userDetail);
        presenter.getTeamDetails(this, selectedChallengeId);
    }

    @Override
    public void successGetTeamDetails(Team team) {
        CMCUtils.saveTeamInfo(this, team);
        goToNextScreen();
    }

    private void goToNextScreen() {
        // The countdown check runs first, so it wins if both date checks would be true.
        if (DateUtils.isTimeToShowCountdown(this)) {
            Intent i = new Intent(this, CountdownActivity.class);
            // The stored begin date goes to the countdown screen under the key "begin".
            i.putExtra("begin", SharedPreferences.getInstance(this).getChallengeBeginDate());
            startActivity(i);
        } else if (DateUtils.isTimeToShowEndChallengeMessage(this)) {
            startActivity(new Intent(this, EndChallengeActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    public void failureGetChallengesList(Throwable throwable) {
        // No dialog is shown while the activity is finishing.
        if (!isFinishing()) {
            DialogUtils.displayDialog(this, "Error fetching challenges list");
        }
    }

    @Override
    public void failureGetChallengeDetails(Throwable throwable) {
        if (!isFinishing()) {
            DialogUtils.displayDialog(this, "Error fetching challenge details");
        }
    }

    @Override
    public void failureGetUserDetails(Throwable throwable) {
        // A failed user-details request does not stop the chain; the team request is still sent.
        Toast.makeText(this, "FAILURE user details!", Toast.LENGTH_SHORT).show();
        presenter.getTeamDetails(this, selectedChallengeId);
    }

    @Override
    public void failureGetTeamDetails(Throwable throwable) {
        Toast.makeText(this, "FAILURE team details!", Toast.LENGTH_SHORT).show();
        // The app still moves on, without fresh team info saved from this attempt.
        goToNextScreen();
    }
}
