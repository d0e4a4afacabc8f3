/*
 * Dagger factory that supplies the NetworkService from an AppModule. Both get() and the static
 * proxy call the module's getNetworkService.
 */
package lantabex.alizeum.com.generic.injection.module;

import lantabex.alizeum.com.generic.model.networking.NetworkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetNetworkServiceFactory implements Factory<NetworkService> {
  private final AppModule module;

  public AppModule_GetNetworkServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NetworkService get() {
    // No caching here: each call asks the module again, and a null NetworkService stops with a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.getNetworkService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_GetNetworkServiceFactory create(AppModule module) {
    return new AppModule_GetNetworkServiceFactory(module);
  }

  public static NetworkService proxyGetNetworkService(AppModule instance) {
    return Preconditions.checkNotNull(instance.getNetworkService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
