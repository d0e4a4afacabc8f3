/*
 * Dagger module that keeps the view given to its constructor and supplies it as the
 * IChooseChallengeActivity binding, shared within one component's scope.
 */
package lantabex.alizeum.com.generic.di;

import lantabex.alizeum.com.generic.ui.choosechallenge.IChooseChallengeActivity;
import lantabex.alizeum.com.generic.utils.CustomScope;

import dagger.Provides;

@dagger.Module
public class ChooseChallengeActivityPresenterModule {

    private IChooseChallengeActivity mView;

    public ChooseChallengeActivityPresenterModule(IChooseChallengeActivity mView) {
        this.mView = mView;
    }

    @Provides
    @CustomScope
    IChooseChallengeActivity getChooseChallengeActivityPresenterActivity() {
        return mView;
    }


}
