/*
 * Callbacks the presenter calls on the main thread, one success and one failure for each of its
 * four requests. The activity implements them to save each result and move the chain of requests
 * forward.
 */
package lantabex.alizeum.com.generic.ui.choosechallenge;

import lantabex.alizeum.com.generic.model.items.Team;
import lantabex.alizeum.com.generic.vo.ChallengeDetail;
import lantabex.alizeum.com.generic.vo.ChallengeSnippit;
import lantabex.alizeum.com.generic.vo.UserDetail;

import java.util.ArrayList;

public interface IChooseChallengeActivity {
    void successGetChallengesList(ArrayList<ChallengeSnippit> challengeSnippitsList);
    void successGetChallengeDetails(ChallengeDetail challengeDetail);
    void successGetUserDetails(UserDetail userDetail);
    void successGetTeamDetails(Team team);
    void failureGetChallengesList(Throwable throwable);
    void failureGetChallengeDetails(Throwable throwable);
    void failureGetUserDetails(Throwable throwable);
    void failureGetTeamDetails(Throwable throwable);
}
