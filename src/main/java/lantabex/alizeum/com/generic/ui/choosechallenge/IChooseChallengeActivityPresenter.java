/*
 * Requests the view can start; each takes a Context so the presenter can build the token header.
 */
package lantabex.alizeum.com.generic.ui.choosechallenge;

import android.content.Context;

public interface IChooseChallengeActivityPresenter {
    void getChallengesList(Context context);
    void getChallengeDetails(Context context, int challengeId);
    void getUserDetails(Context context, int challengeId);
    void getTeamDetails(Context context, int challengeId);
}
