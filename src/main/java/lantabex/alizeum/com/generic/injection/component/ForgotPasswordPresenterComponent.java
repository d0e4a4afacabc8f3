/*
 * Dagger component for ForgotPasswordActivity under CustomScope. It uses
 * ForgotPasswordPresenterModule for the view and a required NetComponent for Retrofit.
 */
package lantabex.alizeum.com.generic.injection.component;

import lantabex.alizeum.com.generic.injection.module.ForgotPasswordPresenterModule;
import lantabex.alizeum.com.generic.ui.forgotpassword.ForgotPasswordActivity;
import lantabex.alizeum.com.generic.utils.CustomScope;

import dagger.Component;

@CustomScope
@Component(
        dependencies = {
                NetComponent.class
        },
        modules = {
                ForgotPasswordPresenterModule.class
        })
public interface ForgotPasswordPresenterComponent {
    // Fills the activity's injected members; they remain unset until this call.
    void inject(ForgotPasswordActivity activity);
}
