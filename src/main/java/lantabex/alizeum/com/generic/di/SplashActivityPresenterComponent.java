/*
 * Dagger component for the splash screen; it injects the activity's presenter using its module's
 * view and the Retrofit instance that NetComponent exposes.
 */
package lantabex.alizeum.com.generic.di;

import lantabex.alizeum.com.generic.injection.component.NetComponent;
import lantabex.alizeum.com.generic.ui.splash.SplashActivity;
import lantabex.alizeum.com.generic.utils.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = {SplashActivityPresenterModule.class
})
public interface SplashActivityPresenterComponent {

    void inject(SplashActivity splashActivity);
}
