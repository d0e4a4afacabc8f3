/*
 * Dagger component for NewsDetailDetailActivity under CustomScope. It installs
 * DetailsNewsPresenterModule and draws Retrofit from a NetComponent that must be supplied.
 */
package lantabex.alizeum.com.generic.injection.component;

import lantabex.alizeum.com.generic.injection.module.DetailsNewsPresenterModule;
import lantabex.alizeum.com.generic.ui.newsdetail.NewsDetailDetailActivity;
import lantabex.alizeum.com.generic.utils.CustomScope;

import dagger.Component;

@CustomScope
@Component(
        dependencies = {
                NetComponent.class
        },
        modules = {
                DetailsNewsPresenterModule.class
        })
public interface DetailsNewsPresenterComponent {
    // Fills the activity's injected members; they stay unset until this is called.
    void inject(NewsDetailDetailActivity activity);
}
