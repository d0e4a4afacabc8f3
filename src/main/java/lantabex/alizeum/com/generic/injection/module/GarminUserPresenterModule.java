/*
 * Dagger module that serves the IGarmin passed at construction as a CustomScope binding for the
 * Garmin component.
 */
package lantabex.alizeum.com.generic.injection.module;

import lantabex.alizeum.com.generic.ui.garmin.IGarmin;
import lantabex.alizeum.com.generic.utils.CustomScope;

import dagger.Provides;

@dagger.Module
public class GarminUserPresenterModule {

    private IGarmin mView;

    public GarminUserPresenterModule(IGarmin mView) {
        this.mView = mView;
    }

    @CustomScope
    @Provides
    IGarmin getGarminUserPresenterActivity(){
        return mView;
    }
}
