package lantabex.alizeum.com.generic.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

/**
 * Holds the authentication mode of the main screen: 1 = logged in, 2 = logged out.
 */
public class AuthModeViewModel extends ViewModel {

    private final MutableLiveData<Integer> lantaBexMode = new MutableLiveData<>();

    public void putAuthMode(int mode) {
        // setValue must run on the main thread; before the first call, observers receive nothing.
        lantaBexMode.setValue(mode);
    }

    public LiveData<Integer> getLantaBexMode() {
        return lantaBexMode;
    }
}
