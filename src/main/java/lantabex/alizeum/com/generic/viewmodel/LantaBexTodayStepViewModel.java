package lantabex.alizeum.com.generic.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

/**
 * Holds today's step count. Static, so that the toolbar and the "today" tab see what the challenge screen puts.
 */
public class LantaBexTodayStepViewModel extends ViewModel {

    /**
     * Boxed Long, null until the first put, so unboxing an unset value throws.
     */
    private static final MutableLiveData<Long> todayStepNumber = new MutableLiveData<>();

    public void putTodayStep(long steps) {
        // Main thread only.
        todayStepNumber.setValue(steps);
    }

    public static LiveData<Long> getTodayStepNumber() {
        return todayStepNumber;
    }
}
