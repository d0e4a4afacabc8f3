/*
 * Fills the presenter field of a ForgotPasswordActivity from a Provider. injectMembers asks the
 * provider for one presenter per call and hands it to the static injectPresenter, which can also
 * be called directly with a ready presenter.
 */
package lantabex.alizeum.com.generic.ui.forgotpassword;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Puts the presenter into a ForgotPasswordActivity's injected field.
 */
public final class ForgotPasswordActivity_MembersInjector
    implements MembersInjector<ForgotPasswordActivity> {
  private final Provider<ForgotForgotPasswordPresenter> presenterProvider;

  public ForgotPasswordActivity_MembersInjector(
      Provider<ForgotForgotPasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForgotPasswordActivity> create(
      Provider<ForgotForgotPasswordPresenter> presenterProvider) {
    return new ForgotPasswordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      ForgotPasswordActivity instance, ForgotForgotPasswordPresenter presenter) {
    // Writes the package-private field directly, which works only because this class shares the
    // activity's package.
    instance.presenter = presenter;
  }
}
