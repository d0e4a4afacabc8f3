/*
 * Supplies an okhttp3 Cache to Dagger by passing the Application from the injected provider to
 * NetModule.provideCache. Both the instance path (get) and the static path (proxyProvideCache)
 * wrap the module's result in Preconditions.checkNotNull, so a null Cache throws with the given
 * message instead of being handed on.
 */
package lantabex.alizeum.com.generic.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetModule_ProvideCacheFactory implements Factory<Cache> {
    private final NetModule module;
    private final Provider<Application> applicationProvider;

    public NetModule_ProvideCacheFactory(NetModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Cache get() {

        // The Application provider is read first, on every call, and its value goes straight into
        // provideCache; this factory keeps no Cache of its own between calls.
        return Preconditions.checkNotNull(module.provideCache(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NetModule_ProvideCacheFactory create(NetModule module, Provider<Application> applicationProvider) {
        return new NetModule_ProvideCacheFactory(module, applicationProvider);
    }

    /**
     * Proxies {@link NetModule#provideCache(Application)}.
     */
    public static Cache proxyProvideCache(NetModule instance, Application application) {
        return Preconditions.checkNotNull(instance.provideCache(application), "Cannot return null from a non-@Nullable @Provides method");
    }
}
