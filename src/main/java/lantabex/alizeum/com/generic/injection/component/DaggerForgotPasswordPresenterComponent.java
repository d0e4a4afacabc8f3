/*
 * Gives ForgotPasswordActivity its presenter. A builder holding both a
 * ForgotPasswordPresenterModule and a NetComponent is required; build() throws
 * IllegalStateException otherwise. initialize() wraps the module's IForgotPassword factory in a
 * provider that keeps its first result. Every inject() then constructs a new
 * ForgotForgotPasswordPresenter from that kept view and the NetComponent's Retrofit.
 */
package lantabex.alizeum.com.generic.injection.component;

import lantabex.alizeum.com.generic.injection.module.ForgotPasswordPresenterModule;
import lantabex.alizeum.com.generic.injection.module.ForgotPasswordPresenterModule_GetPasswordPresenterFragmentFactory;
import lantabex.alizeum.com.generic.ui.forgotpassword.ForgotForgotPasswordPresenter;
import lantabex.alizeum.com.generic.ui.forgotpassword.ForgotPasswordActivity;
import lantabex.alizeum.com.generic.ui.forgotpassword.ForgotPasswordActivity_MembersInjector;
import lantabex.alizeum.com.generic.ui.forgotpassword.IForgotPassword;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerForgotPasswordPresenterComponent
    implements ForgotPasswordPresenterComponent {
  /**
   * Wrapped in DoubleCheck, so the module's factory executes on the first get() only; every
   * presenter built by this component receives the same IForgotPassword.
   */
  private Provider<IForgotPassword> getPasswordPresenterFragmentProvider;

  private NetComponent netComponent;

  private DaggerForgotPasswordPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a fresh presenter each time it is called, so two inject() calls give the activity two
   * different presenters. A null Retrofit is rejected with NullPointerException and the message
   * shown.
   */
  private ForgotForgotPasswordPresenter getForgotForgotPasswordPresenter() {
    return new ForgotForgotPasswordPresenter(
        getPasswordPresenterFragmentProvider.get(),
        Preconditions.checkNotNull(
            netComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Runs once from the constructor. The factory is only wrapped here, so the module first runs
   * when a presenter is requested.
   */
  private void initialize(final Builder builder) {
    this.getPasswordPresenterFragmentProvider =
        DoubleCheck.provider(
            ForgotPasswordPresenterModule_GetPasswordPresenterFragmentFactory.create(
                builder.forgotPasswordPresenterModule));

    this.netComponent = builder.netComponent;
  }

  @Override
  public void inject(ForgotPasswordActivity forgotPasswordActivity) {
    injectForgotPasswordActivity(forgotPasswordActivity);
  }

  /**
   * The presenter is fully built before the member injector stores it, so a failure while building
   * it leaves the activity unchanged.
   */
  private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
    ForgotPasswordActivity_MembersInjector.injectPresenter(
        instance, getForgotForgotPasswordPresenter());
    return instance;
  }

  public static final class Builder {
    private ForgotPasswordPresenterModule forgotPasswordPresenterModule;

    private NetComponent netComponent;

    private Builder() {}

    /**
     * The module check comes first. A builder given only a NetComponent fails with the
     * ForgotPasswordPresenterModule name followed by " must be set".
     */
    public ForgotPasswordPresenterComponent build() {
      if (forgotPasswordPresenterModule == null) {
        throw new IllegalStateException(
            ForgotPasswordPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerForgotPasswordPresenterComponent(this);
    }

    public Builder forgotPasswordPresenterModule(
        ForgotPasswordPresenterModule forgotPasswordPresenterModule) {
      // Rejects null at once with NullPointerException; a later call replaces the stored module.
      this.forgotPasswordPresenterModule = Preconditions.checkNotNull(forgotPasswordPresenterModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
