/*
 * Dagger component for EndChallengeActivity under CustomScope. It combines
 * EndChallengePresenterModule with the Retrofit exposed by a required NetComponent dependency.
 */
package lantabex.alizeum.com.generic.injection.component;

import lantabex.alizeum.com.generic.injection.module.EndChallengePresenterModule;
import lantabex.alizeum.com.generic.ui.endchallenge.EndChallengeActivity;
import lantabex.alizeum.com.generic.utils.CustomScope;

import dagger.Component;

@CustomScope
@Component(
        dependencies = {
                NetComponent.class
        },
        modules = {
                EndChallengePresenterModule.class
        })
public interface EndChallengePresenterComponent {
    // Fills the activity's injected members; call it before the activity uses them.
    void inject(EndChallengeActivity activity);
}
