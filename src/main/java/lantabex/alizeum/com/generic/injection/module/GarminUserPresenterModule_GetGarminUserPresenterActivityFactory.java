/*
 * Dagger factory for the IGarmin held by a GarminUserPresenterModule. A factory from create() and
 * the static proxy both call the same module method.
 */
package lantabex.alizeum.com.generic.injection.module;

import lantabex.alizeum.com.generic.ui.garmin.IGarmin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GarminUserPresenterModule_GetGarminUserPresenterActivityFactory implements Factory<IGarmin> {
  private final GarminUserPresenterModule module;

  public GarminUserPresenterModule_GetGarminUserPresenterActivityFactory(GarminUserPresenterModule module) {
    this.module = module;
  }

  @Override
  public IGarmin get() {
    // The module is consulted on every get() with no caching. A null IGarmin stops with a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.getGarminUserPresenterActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GarminUserPresenterModule_GetGarminUserPresenterActivityFactory create(GarminUserPresenterModule module) {
    return new GarminUserPresenterModule_GetGarminUserPresenterActivityFactory(module);
  }

  public static IGarmin proxyGetGarminUserPresenterActivity(GarminUserPresenterModule instance) {
    return Preconditions.checkNotNull(instance.getGarminUserPresenterActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
