/*
 * Dagger component for the choose-challenge screen; it injects a presenter that is built from its
 * module's view and the Retrofit instance that NetComponent exposes.
 */
package lantabex.alizeum.com.generic.di;

import lantabex.alizeum.com.generic.injection.component.NetComponent;
import lantabex.alizeum.com.generic.ui.choosechallenge.ChooseChallengeActivity;
import lantabex.alizeum.com.generic.utils.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = {ChooseChallengeActivityPresenterModule.class})
public interface ChooseChallengeActivityPresenterComponent {

    void inject(ChooseChallengeActivity chooseChallengeActivity);
}
