package lantabex.alizeum.com.generic.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

/**
 * Holds the tab shown by the challenge screen (0 = today, 1 = me, 2 = team).
 */
public class LantaBexScreenChallengeViewModel extends ViewModel {

    private final MutableLiveData<Integer> challengeScreen = new MutableLiveData<>();

    public void putChallengeScreen(int screen) {
        // Main thread only; observers receive nothing until the first call.
        challengeScreen.setValue(screen);
    }

    public LiveData<Integer> getChallengeScreen() {
        return challengeScreen;
    }
}
