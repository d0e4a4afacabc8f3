/*
 * Declares a CustomScope component that takes NetComponent as a dependency and
 * AuthentificationModule as its module; its single method injects a LoginActivity.
 */
package lantabex.alizeum.com.generic.injection.component;

import lantabex.alizeum.com.generic.injection.module.AuthentificationModule;
import lantabex.alizeum.com.generic.ui.login.LoginActivity;
import lantabex.alizeum.com.generic.utils.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = AuthentificationModule.class)
public interface AuthentificationComponent {

    void inject(LoginActivity loginActivity);

}
