/*
 * Dagger module that returns, under CustomScope, the IUserSettings view passed to its constructor,
 * so whatever is injected from it receives that exact object.
 */
package lantabex.alizeum.com.generic.injection.module;

import lantabex.alizeum.com.generic.ui.usersettings.IUserSettings;
import lantabex.alizeum.com.generic.utils.CustomScope;

import dagger.Provides;

@dagger.Module
public class ProfilUserPresenterModule {

    private IUserSettings mView;

    public ProfilUserPresenterModule(IUserSettings view) {
        this.mView = view;
    }

    @Provides @CustomScope
    IUserSettings getProfilUserPresenterActivity(){
        return mView;
    }
}
