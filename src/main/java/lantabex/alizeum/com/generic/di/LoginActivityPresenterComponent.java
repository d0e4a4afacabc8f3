/*
 * Dagger component for the login screen; it injects a presenter from its module's view and
 * NetComponent's Retrofit instance, within @CustomScope.
 */
package lantabex.alizeum.com.generic.di;

import lantabex.alizeum.com.generic.injection.component.NetComponent;
import lantabex.alizeum.com.generic.ui.login.LoginActivity;
import lantabex.alizeum.com.generic.utils.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = {LoginActivityPresenterModule.class})
public interface LoginActivityPresenterComponent {

     void inject(LoginActivity loginActivity);
}
