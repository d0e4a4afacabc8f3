/*
 * Dagger component for GarminActivity under CustomScope. It pairs GarminUserPresenterModule with
 * Retrofit from a NetComponent that must be given.
 */
package lantabex.alizeum.com.generic.injection.component;

import lantabex.alizeum.com.generic.injection.module.GarminUserPresenterModule;
import lantabex.alizeum.com.generic.ui.garmin.GarminActivity;
import lantabex.alizeum.com.generic.utils.CustomScope;

import dagger.Component;

@CustomScope
@Component(
        dependencies = {
                NetComponent.class
        },
        modules = {
                GarminUserPresenterModule.class
        })
public interface GarminUserPresenterComponent {
    // Fills the activity's injected members before they are used.
    void inject(GarminActivity activity);
}
