/*
 * Dagger factory for the INewsDetail held by a DetailsNewsPresenterModule. The instance path,
 * create() then get(), and the static proxy both call the same module method.
 */
package lantabex.alizeum.com.generic.injection.module;

import lantabex.alizeum.com.generic.ui.newsdetail.INewsDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailsNewsPresenterModule_GetDetailsNewsPresenterFragmentFactory implements Factory<INewsDetail> {
  private final DetailsNewsPresenterModule module;

  public DetailsNewsPresenterModule_GetDetailsNewsPresenterFragmentFactory(DetailsNewsPresenterModule module) {
    this.module = module;
  }

  @Override
  public INewsDetail get() {
    // Each get() asks the module again rather than caching. A null INewsDetail is rejected here
    // with a NullPointerException, so consumers never receive null.
    return Preconditions.checkNotNull(module.getDetailsNewsPresenterFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DetailsNewsPresenterModule_GetDetailsNewsPresenterFragmentFactory create(DetailsNewsPresenterModule module) {
    return new DetailsNewsPresenterModule_GetDetailsNewsPresenterFragmentFactory(module);
  }

  public static INewsDetail proxyGetDetailsNewsPresenterFragment(DetailsNewsPresenterModule instance) {
    return Preconditions.checkNotNull(instance.getDetailsNewsPresenterFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
