package lantabex.alizeum.com.generic.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import lantabex.alizeum.com.generic.model.items.TeamChallengeActivity;

/**
 * Holds the activity (steps per day) of the current user's team. Static, so that every screen sees what
 * MainActivity loaded.
 */
public class LantaBexTeamActivityViewModel extends ViewModel {

    /**
     * Static: the value outlives every instance and is not cleared in onCleared, so a later screen
     * sees the last team activity set.
     */
    private static final MutableLiveData<TeamChallengeActivity> currentTeamLiveData = new MutableLiveData<>();

    public void setCurrentTeamLiveData(TeamChallengeActivity teamChallengeActivity) {
        // Main thread only.
        currentTeamLiveData.setValue(teamChallengeActivity);
    }

    public static LiveData<TeamChallengeActivity> getCurrentTeamLiveData() {
        return currentTeamLiveData;
    }
}
