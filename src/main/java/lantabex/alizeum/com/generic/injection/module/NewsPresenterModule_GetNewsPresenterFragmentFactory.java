/*
 * Hands Dagger the INews view held by a NewsPresenterModule, reading it from the module each time.
 * Both get and the static proxy pass the result through Preconditions.checkNotNull, so a module
 * built with a null view throws here rather than injecting null.
 */
package lantabex.alizeum.com.generic.injection.module;

import lantabex.alizeum.com.generic.ui.news.INews;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsPresenterModule_GetNewsPresenterFragmentFactory implements Factory<INews> {
    private final NewsPresenterModule module;

    public NewsPresenterModule_GetNewsPresenterFragmentFactory(NewsPresenterModule module) {
        this.module = module;
    }

    @Override
    public INews get() {

        // Nothing is stored here; each call asks the module again and returns whatever view it
        // currently holds.
        return Preconditions.checkNotNull(module.getNewsPresenterFragment(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NewsPresenterModule_GetNewsPresenterFragmentFactory create(NewsPresenterModule module) {
        return new NewsPresenterModule_GetNewsPresenterFragmentFactory(module);
    }

    /**
     * Proxies {@link NewsPresenterModule#getNewsPresenterFragment()}.
     */
    public static INews proxyGetNewsPresenterFragment(NewsPresenterModule instance) {
        return Preconditions.checkNotNull(instance.getNewsPresenterFragment(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
