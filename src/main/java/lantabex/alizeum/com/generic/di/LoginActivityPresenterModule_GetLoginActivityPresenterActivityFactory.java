/*
 * Factory that reads the login view from a LoginActivityPresenterModule. get() and the static
 * proxy both call the module's provider method, and both throw NullPointerException if it returns
 * null.
 */
package lantabex.alizeum.com.generic.di;

import lantabex.alizeum.com.generic.ui.login.ILoginActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginActivityPresenterModule_GetLoginActivityPresenterActivityFactory
    implements Factory<ILoginActivity> {
  private final LoginActivityPresenterModule module;

  public LoginActivityPresenterModule_GetLoginActivityPresenterActivityFactory(
      LoginActivityPresenterModule module) {
    this.module = module;
  }

  @Override
  public ILoginActivity get() {
    // The provider method is not @Nullable, so a module constructed with a null view fails here
    // with this message.
    return Preconditions.checkNotNull(
        module.getLoginActivityPresenterActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginActivityPresenterModule_GetLoginActivityPresenterActivityFactory create(
      LoginActivityPresenterModule module) {
    return new LoginActivityPresenterModule_GetLoginActivityPresenterActivityFactory(module);
  }

  /**
   * Static variant that takes the module as an argument, with the same null check as get().
   */
  public static ILoginActivity proxyGetLoginActivityPresenterActivity(
      LoginActivityPresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.getLoginActivityPresenterActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
