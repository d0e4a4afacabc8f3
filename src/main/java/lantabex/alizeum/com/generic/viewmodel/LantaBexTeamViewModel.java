package lantabex.alizeum.com.generic.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import lantabex.alizeum.com.generic.model.items.Team;

/**
 * Holds the current user's team. Static, so that every screen sees the team that MainActivity loaded.
 */
public class LantaBexTeamViewModel extends ViewModel {

    /**
     * Static: survives instances and activities, and the last team set stays until replaced,
     * including by null.
     */
    private static final MutableLiveData<Team> currentTeamLiveData = new MutableLiveData<>();

    public void setCurrentTeamLiveData(Team team) {
        currentTeamLiveData.setValue(team);
    }

    public static LiveData<Team> getCurrentTeamLiveData() {
        return currentTeamLiveData;
    }
}
