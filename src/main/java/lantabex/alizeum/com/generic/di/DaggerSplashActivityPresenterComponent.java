/*
 * Assembles the splash component. Builder takes SplashActivityPresenterModule and NetComponent,
 * and build() throws IllegalStateException when either is missing. initialize puts the module's
 * view behind a DoubleCheck provider. inject gives the activity a fresh SplashActivityPresenter,
 * made from that view and netComponent.retrofit(), through SplashActivity_MembersInjector.
 */
package lantabex.alizeum.com.generic.di;

import lantabex.alizeum.com.generic.injection.component.NetComponent;
import lantabex.alizeum.com.generic.ui.splash.ISplashActivity;
import lantabex.alizeum.com.generic.ui.splash.SplashActivity;
import lantabex.alizeum.com.generic.ui.splash.SplashActivityPresenter;
import lantabex.alizeum.com.generic.ui.splash.SplashActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSplashActivityPresenterComponent implements SplashActivityPresenterComponent {
  private Provider<ISplashActivity> getSplashActivityPresenterActivityProvider;

  private NetComponent netComponent;

  private DaggerSplashActivityPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A presenter is created on every call; a null from retrofit() throws NullPointerException with
   * the message shown.
   */
  private SplashActivityPresenter getSplashActivityPresenter() {
    return new SplashActivityPresenter(
        getSplashActivityPresenterActivityProvider.get(),
        Preconditions.checkNotNull(
            netComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    // The DoubleCheck provider caches the module's view after the first read, so every presenter
    // from this component gets the same view.
    this.getSplashActivityPresenterActivityProvider =
        DoubleCheck.provider(
            SplashActivityPresenterModule_GetSplashActivityPresenterActivityFactory.create(
                builder.splashActivityPresenterModule));
    this.netComponent = builder.netComponent;
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectPresenter(instance, getSplashActivityPresenter());
    return instance;
  }

  public static final class Builder {
    private SplashActivityPresenterModule splashActivityPresenterModule;

    private NetComponent netComponent;

    private Builder() {}

    /**
     * A null argument is already rejected in each setter, so these checks only catch a setter that
     * was never called.
     */
    public SplashActivityPresenterComponent build() {
      if (splashActivityPresenterModule == null) {
        throw new IllegalStateException(
            SplashActivityPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashActivityPresenterComponent(this);
    }

    public Builder splashActivityPresenterModule(
        SplashActivityPresenterModule splashActivityPresenterModule) {
      this.splashActivityPresenterModule = Preconditions.checkNotNull(splashActivityPresenterModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
