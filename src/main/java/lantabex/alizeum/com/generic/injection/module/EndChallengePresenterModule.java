/*
 * Dagger module that returns the IEndChallenge supplied at construction as a CustomScope binding
 * for the end-challenge component.
 */
package lantabex.alizeum.com.generic.injection.module;

import lantabex.alizeum.com.generic.ui.endchallenge.IEndChallenge;
import lantabex.alizeum.com.generic.utils.CustomScope;

import dagger.Provides;

@dagger.Module
public class EndChallengePresenterModule {

    private IEndChallenge mView;

    public EndChallengePresenterModule(IEndChallenge mView) {
        this.mView = mView;
    }

    @CustomScope
    @Provides
    IEndChallenge getCounterPresenter(){
        return mView;
    }
}
