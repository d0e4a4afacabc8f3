/*
 * Dagger module that holds the view passed to its constructor and provides it as the
 * ILoginActivity binding for its scoped component.
 */
package lantabex.alizeum.com.generic.di;

import lantabex.alizeum.com.generic.ui.login.ILoginActivity;
import lantabex.alizeum.com.generic.utils.CustomScope;

import dagger.Provides;

@dagger.Module
public class LoginActivityPresenterModule {

    private ILoginActivity mView;

    public LoginActivityPresenterModule( ILoginActivity mView) {
        this.mView = mView;
    }

    @Provides
    @CustomScope
    ILoginActivity getLoginActivityPresenterActivity() {
        return mView;
    }
}
