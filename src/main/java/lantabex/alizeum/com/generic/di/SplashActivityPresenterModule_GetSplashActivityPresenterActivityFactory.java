/*
 * Factory that reads the splash view from a SplashActivityPresenterModule. Both get() and the
 * static proxy call the module's provider method and reject a null return.
 */
package lantabex.alizeum.com.generic.di;

import lantabex.alizeum.com.generic.ui.splash.ISplashActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashActivityPresenterModule_GetSplashActivityPresenterActivityFactory
    implements Factory<ISplashActivity> {
  private final SplashActivityPresenterModule module;

  public SplashActivityPresenterModule_GetSplashActivityPresenterActivityFactory(
      SplashActivityPresenterModule module) {
    this.module = module;
  }

  @Override
  public ISplashActivity get() {
    // A null view held by the module makes checkNotNull throw NullPointerException here, because
    // the binding is not @Nullable.
    return Preconditions.checkNotNull(
        module.getSplashActivityPresenterActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SplashActivityPresenterModule_GetSplashActivityPresenterActivityFactory create(
      SplashActivityPresenterModule module) {
    return new SplashActivityPresenterModule_GetSplashActivityPresenterActivityFactory(module);
  }

  /**
   * Static form that takes the module directly instead of a factory instance, with the same null
   * rejection as get().
   */
  public static ISplashActivity proxyGetSplashActivityPresenterActivity(
      SplashActivityPresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.getSplashActivityPresenterActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
