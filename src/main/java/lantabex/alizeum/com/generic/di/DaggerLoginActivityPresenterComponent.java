/*
 * Assembles the login component. Builder gathers LoginActivityPresenterModule and NetComponent,
 * and build() throws IllegalStateException if either was never set. initialize caches the module's
 * view behind a DoubleCheck provider. Each inject call builds a LoginActivityPresenter from that
 * view and netComponent.retrofit(), then stores it on the activity through
 * LoginActivity_MembersInjector.
 */
package lantabex.alizeum.com.generic.di;

import lantabex.alizeum.com.generic.injection.component.NetComponent;
import lantabex.alizeum.com.generic.ui.login.ILoginActivity;
import lantabex.alizeum.com.generic.ui.login.LoginActivity;
import lantabex.alizeum.com.generic.ui.login.LoginActivityPresenter;
import lantabex.alizeum.com.generic.ui.login.LoginActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginActivityPresenterComponent implements LoginActivityPresenterComponent {
  private Provider<ILoginActivity> getLoginActivityPresenterActivityProvider;

  private NetComponent netComponent;

  private DaggerLoginActivityPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new LoginActivityPresenter is built on every injection. A null from netComponent.retrofit()
   * throws NullPointerException.
   */
  private LoginActivityPresenter getLoginActivityPresenter() {
    return new LoginActivityPresenter(
        getLoginActivityPresenterActivityProvider.get(),
        Preconditions.checkNotNull(
            netComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    // DoubleCheck reads the view from the module once and returns that same value afterwards,
    // which is how the @CustomScope binding holds for this component.
    this.getLoginActivityPresenterActivityProvider =
        DoubleCheck.provider(
            LoginActivityPresenterModule_GetLoginActivityPresenterActivityFactory.create(
                builder.loginActivityPresenterModule));
    // The dependency component is kept so that retrofit() is read at each injection, not once
    // here.
    this.netComponent = builder.netComponent;
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  /**
   * Returns the same activity that was passed in, after its presenter field is set.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectPresenter(instance, getLoginActivityPresenter());
    return instance;
  }

  public static final class Builder {
    private LoginActivityPresenterModule loginActivityPresenterModule;

    private NetComponent netComponent;

    private Builder() {}

    /**
     * The setters refuse null at once, so build() only has to detect a setter that was never
     * called; both the module and NetComponent are required.
     */
    public LoginActivityPresenterComponent build() {
      if (loginActivityPresenterModule == null) {
        throw new IllegalStateException(
            LoginActivityPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginActivityPresenterComponent(this);
    }

    public Builder loginActivityPresenterModule(
        LoginActivityPresenterModule loginActivityPresenterModule) {
      this.loginActivityPresenterModule = Preconditions.checkNotNull(loginActivityPresenterModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
