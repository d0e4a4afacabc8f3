/*
 * Callbacks a main screen implements to receive results: user details loaded or failed, team info,
 * steps sent or not, and team activity over a date range. The getters supply the begin date, end
 * date and challenge id that this work uses.
 */
package lantabex.alizeum.com.generic.ui.main;

import lantabex.alizeum.com.generic.model.items.Team;
import lantabex.alizeum.com.generic.model.items.TeamChallengeActivity;
import lantabex.alizeum.com.generic.ui.z_base.MainErrorInterface;
import lantabex.alizeum.com.generic.vo.UserDetail;

/**
 * Interface d'affichage du main
 */

public interface IMainActivity extends MainErrorInterface {

    void successGetUserDetails(UserDetail userDetail);

    void failureGetUserDetails(Throwable error);

    void successGetTeamInfo(Team team);

    void successfullySentStepsToServer();

    void failedSendingStepsToServer(Throwable throwable);

    void successGetTeamActivityForDates(TeamChallengeActivity teamChallengeActivity);

    String getEndDate();

    String getBeginDate();

    int getChallengeId();


}
