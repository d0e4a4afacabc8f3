/*
 * Keeps the user details in a per-instance LiveData, unlike the static holders beside it, and
 * exposes no getter for it.
 */
package lantabex.alizeum.com.generic.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import lantabex.alizeum.com.generic.vo.UserDetail;

/**
 * Holds the details of the logged-in user.
 */
public class LantaBexUserViewModel extends ViewModel {

    private final MutableLiveData<UserDetail> currentUserLiveData = new MutableLiveData<>();

    public void setCurrentUserLiveData(UserDetail detail) {
        // setValue must be called on the main thread.
        currentUserLiveData.setValue(detail);
    }
}
