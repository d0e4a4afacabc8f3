/*
 * Dagger module that keeps the view given to its constructor and supplies it as the
 * ISplashActivity binding within @CustomScope.
 */
package lantabex.alizeum.com.generic.di;

import lantabex.alizeum.com.generic.ui.splash.ISplashActivity;
import lantabex.alizeum.com.generic.utils.CustomScope;

import dagger.Provides;

@dagger.Module
public class SplashActivityPresenterModule {

    private ISplashActivity mView;

    public SplashActivityPresenterModule(ISplashActivity mView) {
        this.mView = mView;
    }

    @Provides
    @CustomScope
    ISplashActivity getSplashActivityPresenterActivity() {
        return mView;
    }
}
