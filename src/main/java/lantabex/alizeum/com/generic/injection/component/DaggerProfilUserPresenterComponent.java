/*
 * Builds and injects the presenter for UserSettingsActivity. Builder collects a
 * ProfilUserPresenterModule and a NetComponent, and build() stops unless both are set.
 * initialize() turns them into a cached view provider plus a stored NetComponent. Each inject call
 * then makes a new ProfilUserPresenter from that view and the NetComponent's Retrofit, and stores
 * it in the activity through its members injector.
 */
package lantabex.alizeum.com.generic.injection.component;

import lantabex.alizeum.com.generic.injection.module.ProfilUserPresenterModule;
import lantabex.alizeum.com.generic.injection.module.ProfilUserPresenterModule_GetProfilUserPresenterActivityFactory;
import lantabex.alizeum.com.generic.ui.usersettings.IUserSettings;
import lantabex.alizeum.com.generic.ui.usersettings.ProfilUserPresenter;
import lantabex.alizeum.com.generic.ui.usersettings.UserSettingsActivity;
import lantabex.alizeum.com.generic.ui.usersettings.UserSettingsActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerProfilUserPresenterComponent implements ProfilUserPresenterComponent {
  /**
   * Wrapped in DoubleCheck, so the module's view is fetched once and the same IUserSettings goes
   * into every presenter this component builds.
   */
  private Provider<IUserSettings> getProfilUserPresenterActivityProvider;

  private NetComponent netComponent;

  private DaggerProfilUserPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private ProfilUserPresenter getProfilUserPresenter() {
    // Runs on every inject, so two inject calls give two separate presenters. A null Retrofit from
    // the NetComponent fails here with a NullPointerException instead of reaching the presenter.
    return new ProfilUserPresenter(getProfilUserPresenterActivityProvider.get(), Preconditions.checkNotNull(netComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.getProfilUserPresenterActivityProvider = DoubleCheck.provider(ProfilUserPresenterModule_GetProfilUserPresenterActivityFactory.create(builder.profilUserPresenterModule));
    this.netComponent = builder.netComponent;
  }

  @Override
  public void inject(UserSettingsActivity activity) {
    injectUserSettingsActivity(activity);
  }

  private UserSettingsActivity injectUserSettingsActivity(UserSettingsActivity instance) {
    UserSettingsActivity_MembersInjector.injectPresenter(instance, getProfilUserPresenter());
    return instance;
  }

  public static final class Builder {
    private ProfilUserPresenterModule profilUserPresenterModule;

    private NetComponent netComponent;

    private Builder() {
    }

    public ProfilUserPresenterComponent build() {
      // The setters already reject null, so these checks only catch a setter that was never
      // called.
      if (profilUserPresenterModule == null) {
        throw new IllegalStateException(ProfilUserPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProfilUserPresenterComponent(this);
    }

    public Builder profilUserPresenterModule(ProfilUserPresenterModule profilUserPresenterModule) {
      this.profilUserPresenterModule = Preconditions.checkNotNull(profilUserPresenterModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
