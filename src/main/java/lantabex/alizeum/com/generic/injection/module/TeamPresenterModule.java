/*
 * Dagger module that returns, under CustomScope, the IMainActivity view passed to its constructor,
 * letting components built with it inject that object.
 */
package lantabex.alizeum.com.generic.injection.module;

import lantabex.alizeum.com.generic.ui.main.IMainActivity;
import lantabex.alizeum.com.generic.utils.CustomScope;

import dagger.Provides;

@dagger.Module
public class TeamPresenterModule {

    private IMainActivity mView;

    public TeamPresenterModule(IMainActivity view) {
        this.mView = view;
    }

    @Provides
    @CustomScope
    IMainActivity getTeamPresenterActivity() {
        return mView;
    }
}
