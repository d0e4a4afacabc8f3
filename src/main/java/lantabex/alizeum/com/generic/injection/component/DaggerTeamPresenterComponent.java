/*
 * Builds and injects the team presenter into MainActivity. Builder needs both a
 * TeamPresenterModule and a NetComponent before build() succeeds. initialize() caches the module's
 * IMainActivity and keeps the NetComponent. Every inject call creates a fresh TeamPresenter from
 * that view and Retrofit, and stores it through MainActivity's members injector.
 */
package lantabex.alizeum.com.generic.injection.component;

import lantabex.alizeum.com.generic.injection.module.TeamPresenterModule;
import lantabex.alizeum.com.generic.injection.module.TeamPresenterModule_GetTeamPresenterActivityFactory;
import lantabex.alizeum.com.generic.ui.main.IMainActivity;
import lantabex.alizeum.com.generic.ui.main.MainActivity;
import lantabex.alizeum.com.generic.ui.main.MainActivity_MembersInjector;
import lantabex.alizeum.com.generic.ui.team.TeamPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTeamPresenterComponent implements TeamPresenterComponent {
  /**
   * DoubleCheck makes the module's view a per-component singleton, so every TeamPresenter built
   * here shares one IMainActivity.
   */
  private Provider<IMainActivity> getTeamPresenterActivityProvider;

  private NetComponent netComponent;

  private DaggerTeamPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private TeamPresenter getTeamPresenter() {
    // Called once per inject, not cached. Retrofit is requested from the NetComponent each time,
    // and a null result throws NullPointerException.
    return new TeamPresenter(getTeamPresenterActivityProvider.get(), Preconditions.checkNotNull(netComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.getTeamPresenterActivityProvider = DoubleCheck.provider(TeamPresenterModule_GetTeamPresenterActivityFactory.create(builder.teamPresenterModule));
    this.netComponent = builder.netComponent;
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectPresenter(instance, getTeamPresenter());
    return instance;
  }

  public static final class Builder {
    private TeamPresenterModule teamPresenterModule;

    private NetComponent netComponent;

    private Builder() {
    }

    public TeamPresenterComponent build() {
      // Both setters throw on null, so reaching either exception means that setter was skipped.
      if (teamPresenterModule == null) {
        throw new IllegalStateException(TeamPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTeamPresenterComponent(this);
    }

    public Builder teamPresenterModule(TeamPresenterModule teamPresenterModule) {
      this.teamPresenterModule = Preconditions.checkNotNull(teamPresenterModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
