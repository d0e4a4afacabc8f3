/*
 * Dagger module that hands back the ILoginActivity passed to its constructor as a CustomScope
 * binding, for whatever in the component needs that view.
 */
package lantabex.alizeum.com.generic.injection.module;

import lantabex.alizeum.com.generic.ui.login.ILoginActivity;
import lantabex.alizeum.com.generic.utils.CustomScope;

import dagger.Provides;

@dagger.Module
public class AuthentificationModule {

    private ILoginActivity mView;

    public AuthentificationModule(ILoginActivity mView) {
        this.mView = mView;
    }

    @CustomScope
    @Provides
    ILoginActivity getAuthentificationPresenterFragment(){
        return mView;
    }
}
