/*
 * Dagger module that returns, under CustomScope, the INews view given to its constructor, so
 * components built with it inject that same object.
 */
package lantabex.alizeum.com.generic.injection.module;

import lantabex.alizeum.com.generic.ui.news.INews;
import lantabex.alizeum.com.generic.utils.CustomScope;

import dagger.Provides;

@dagger.Module
public class NewsPresenterModule {

    private INews mView;

    public NewsPresenterModule(INews view) {
        this.mView = view;
    }


    @Provides @CustomScope
    INews getNewsPresenterFragment(){
        return mView;
    }
}
