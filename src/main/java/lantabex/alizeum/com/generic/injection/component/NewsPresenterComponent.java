/*
 * Dagger component for NewsFragment under CustomScope. It installs NewsPresenterModule and needs a
 * NetComponent to supply Retrofit.
 */
package lantabex.alizeum.com.generic.injection.component;

import lantabex.alizeum.com.generic.injection.module.NewsPresenterModule;
import lantabex.alizeum.com.generic.ui.news.NewsFragment;
import lantabex.alizeum.com.generic.utils.CustomScope;

import dagger.Component;

@CustomScope
@Component(
        dependencies = {
                NetComponent.class
        },
        modules = {
                NewsPresenterModule.class
        })
public interface NewsPresenterComponent {
    // Fills the fragment's injected members; they stay unset until called.
    void inject(NewsFragment newsFragment);
}
