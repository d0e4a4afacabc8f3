/*
 * Declares a CustomScope component that takes NetComponent as a dependency and
 * ClassementPresenterModule as its module; its single method injects a RankingFragment.
 */
package lantabex.alizeum.com.generic.injection.component;

import lantabex.alizeum.com.generic.injection.module.ClassementPresenterModule;
import lantabex.alizeum.com.generic.ui.ranking.RankingFragment;
import lantabex.alizeum.com.generic.utils.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = ClassementPresenterModule.class)
public interface ClassementPresenterComponent {

    void inject(RankingFragment rankingFragment);

}
