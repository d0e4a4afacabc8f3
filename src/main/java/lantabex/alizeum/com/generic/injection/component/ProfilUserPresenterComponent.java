/*
 * Dagger component for UserSettingsActivity under CustomScope. It joins ProfilUserPresenterModule
 * with Retrofit from a required NetComponent dependency.
 */
package lantabex.alizeum.com.generic.injection.component;

import lantabex.alizeum.com.generic.injection.module.ProfilUserPresenterModule;
import lantabex.alizeum.com.generic.ui.usersettings.UserSettingsActivity;
import lantabex.alizeum.com.generic.utils.CustomScope;

import dagger.Component;

@CustomScope
@Component(
        dependencies = {
                NetComponent.class
        },
        modules = {
                ProfilUserPresenterModule.class
        })
public interface ProfilUserPresenterComponent {
    // DaggerProfilUserPresenterComponent builds a new ProfilUserPresenter on each call and stores
    // it in the activity.
    void inject(UserSettingsActivity activity);
}
