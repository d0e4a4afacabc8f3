/*
 * Dagger component for MainActivity under CustomScope. It uses TeamPresenterModule and takes
 * Retrofit from a required NetComponent.
 */
package lantabex.alizeum.com.generic.injection.component;

import lantabex.alizeum.com.generic.injection.module.TeamPresenterModule;
import lantabex.alizeum.com.generic.ui.main.MainActivity;
import lantabex.alizeum.com.generic.utils.CustomScope;

import dagger.Component;

@CustomScope
@Component(
        dependencies = {
                NetComponent.class
        },
        modules = {
                TeamPresenterModule.class
        })
public interface TeamPresenterComponent {
    // DaggerTeamPresenterComponent puts a freshly built TeamPresenter into the activity on every
    // call.
    void inject(MainActivity activity);
}
