/*
 * Dagger factory that serves the ILoginActivity held by an AuthentificationModule. get() and the
 * static proxy both call the module's provider method and turn a null result into a
 * NullPointerException.
 */
package lantabex.alizeum.com.generic.injection.module;

import lantabex.alizeum.com.generic.ui.login.ILoginActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthentificationModule_GetAuthentificationPresenterFragmentFactory implements Factory<ILoginActivity> {
  private final AuthentificationModule module;

  public AuthentificationModule_GetAuthentificationPresenterFragmentFactory(AuthentificationModule module) {
    this.module = module;
  }

  @Override
  public ILoginActivity get() {
    // Nothing is cached here: each get() asks the module again. Any reuse comes from a wrapper
    // such as DoubleCheck in the component.
    return Preconditions.checkNotNull(module.getAuthentificationPresenterFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthentificationModule_GetAuthentificationPresenterFragmentFactory create(AuthentificationModule module) {
    return new AuthentificationModule_GetAuthentificationPresenterFragmentFactory(module);
  }

  public static ILoginActivity proxyGetAuthentificationPresenterFragment(AuthentificationModule instance) {
    return Preconditions.checkNotNull(instance.getAuthentificationPresenterFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
