package lantabex.alizeum.com.generic.ui.garmin;

import android.content.Context;

import lantabex.alizeum.com.generic.SharedPreferences;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * The server offers no Garmin endpoint: the link state is the one CMCUtils.saveUserInfo stored from
 * the user's details, so Retrofit is not used.
 */
public class GarminUserPresenter {

    private IGarmin mView;

    @Inject
    public GarminUserPresenter(IGarmin mView, Retrofit retrofit) {
        this.mView = mView;
    }

    public void loadGarminMode(Context context) {
        // This calls back synchronously on the caller's thread, so loadGarminMode must run on the
        // main thread.
        mView.displayGarminMode(SharedPreferences.getInstance(context).isGarminMode());
    }
}
