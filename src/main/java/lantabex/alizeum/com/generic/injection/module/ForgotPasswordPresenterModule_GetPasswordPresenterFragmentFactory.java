/*
 * Dagger factory for the IForgotPassword kept by a ForgotPasswordPresenterModule. Both get(), on a
 * factory made by create(), and the static proxy delegate to the module's provider method.
 */
package lantabex.alizeum.com.generic.injection.module;

import lantabex.alizeum.com.generic.ui.forgotpassword.IForgotPassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForgotPasswordPresenterModule_GetPasswordPresenterFragmentFactory implements Factory<IForgotPassword> {
  private final ForgotPasswordPresenterModule module;

  public ForgotPasswordPresenterModule_GetPasswordPresenterFragmentFactory(ForgotPasswordPresenterModule module) {
    this.module = module;
  }

  @Override
  public IForgotPassword get() {
    // Not memoized: each get() calls the module again. A null result fails here with a
    // NullPointerException and this message, so injection never hands on null.
    return Preconditions.checkNotNull(module.getPasswordPresenterFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ForgotPasswordPresenterModule_GetPasswordPresenterFragmentFactory create(ForgotPasswordPresenterModule module) {
    return new ForgotPasswordPresenterModule_GetPasswordPresenterFragmentFactory(module);
  }

  public static IForgotPassword proxyGetPasswordPresenterFragment(ForgotPasswordPresenterModule instance) {
    return Preconditions.checkNotNull(instance.getPasswordPresenterFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
