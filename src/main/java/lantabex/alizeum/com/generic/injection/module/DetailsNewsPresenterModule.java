/*
 * Dagger module that returns the INewsDetail passed at construction as a CustomScope binding for
 * the news-detail component.
 */
package lantabex.alizeum.com.generic.injection.module;

import lantabex.alizeum.com.generic.ui.newsdetail.INewsDetail;
import lantabex.alizeum.com.generic.utils.CustomScope;

import dagger.Provides;

@dagger.Module
public class DetailsNewsPresenterModule {

    private INewsDetail mView;

    public DetailsNewsPresenterModule(INewsDetail mView) {
        this.mView = mView;
    }

    @CustomScope
    @Provides
    INewsDetail getDetailsNewsPresenterFragment(){
        return mView;
    }
}
