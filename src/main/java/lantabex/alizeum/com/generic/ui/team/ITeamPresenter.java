/*
 * Requests the team screen can make: team activity, user details, team info, and uploading step
 * records given as string-keyed tables of values.
 */
package lantabex.alizeum.com.generic.ui.team;

import android.content.Context;

import java.util.ArrayList;
import java.util.Hashtable;

public interface ITeamPresenter {
    void getTeamActivityForDates(Context context, int idTeamChallenge);
    void getUserDetails(Context context, int userId);
    void getTeamInfo(Context context, int idTeamChallenge);
    void sendStepsToServer(Context context, ArrayList<Hashtable<String, Object>> activities);
}
