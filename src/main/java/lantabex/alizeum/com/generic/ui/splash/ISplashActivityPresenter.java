/*
 * Requests the splash screen makes: the minimum app versions and one challenge's details.
 */
package lantabex.alizeum.com.generic.ui.splash;

import android.content.Context;

public interface ISplashActivityPresenter {
    void getMinAppVersions();
    void getChallengeDetails(Context context, int id);
}
