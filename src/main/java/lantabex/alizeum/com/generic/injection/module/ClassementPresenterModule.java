/*
 * Dagger module that exposes the IRanking given to its constructor as a CustomScope binding, so a
 * component using it can inject that view.
 */
package lantabex.alizeum.com.generic.injection.module;

import lantabex.alizeum.com.generic.ui.ranking.IRanking;
import lantabex.alizeum.com.generic.utils.CustomScope;

import dagger.Provides;

@dagger.Module
public class ClassementPresenterModule {

    private IRanking mView;

    public ClassementPresenterModule(IRanking mView) {
        this.mView = mView;
    }

    @CustomScope
    @Provides
    IRanking getClassementPresenterFragment(){
        return mView;
    }
}
