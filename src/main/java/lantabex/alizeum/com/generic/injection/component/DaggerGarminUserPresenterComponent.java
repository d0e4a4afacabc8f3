/*
 * Gives GarminActivity its presenter. The builder collects a GarminUserPresenterModule and a
 * NetComponent, both of which build() requires. initialize() caches the module's IGarmin factory
 * behind DoubleCheck. Each inject() creates a new GarminUserPresenter from that cached IGarmin and
 * the NetComponent's Retrofit.
 */
package lantabex.alizeum.com.generic.injection.component;

import lantabex.alizeum.com.generic.injection.module.GarminUserPresenterModule;
import lantabex.alizeum.com.generic.injection.module.GarminUserPresenterModule_GetGarminUserPresenterActivityFactory;
import lantabex.alizeum.com.generic.ui.garmin.GarminActivity;
import lantabex.alizeum.com.generic.ui.garmin.GarminActivity_MembersInjector;
import lantabex.alizeum.com.generic.ui.garmin.GarminUserPresenter;
import lantabex.alizeum.com.generic.ui.garmin.IGarmin;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerGarminUserPresenterComponent implements GarminUserPresenterComponent {
  /**
   * The module's factory runs once, on the first get(); every GarminUserPresenter from this
   * component receives that same IGarmin.
   */
  private Provider<IGarmin> getGarminUserPresenterActivityProvider;

  private NetComponent netComponent;

  private DaggerGarminUserPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not cached: each injection receives its own presenter. A null Retrofit from the NetComponent
   * raises NullPointerException with the message shown.
   */
  private GarminUserPresenter getGarminUserPresenter() {
    return new GarminUserPresenter(
        getGarminUserPresenterActivityProvider.get(),
        Preconditions.checkNotNull(
            netComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Sets up the provider without calling the module, which is first used when a presenter is
   * built.
   */
  private void initialize(final Builder builder) {
    this.getGarminUserPresenterActivityProvider =
        DoubleCheck.provider(
            GarminUserPresenterModule_GetGarminUserPresenterActivityFactory.create(
                builder.garminUserPresenterModule));

    this.netComponent = builder.netComponent;
  }

  @Override
  public void inject(GarminActivity garminActivity) {
    injectGarminActivity(garminActivity);
  }

  private GarminActivity injectGarminActivity(GarminActivity instance) {
    GarminActivity_MembersInjector.injectPresenter(instance, getGarminUserPresenter());
    return instance;
  }

  public static final class Builder {
    private GarminUserPresenterModule garminUserPresenterModule;

    private NetComponent netComponent;

    private Builder() {}

    /**
     * GarminUserPresenterModule is checked before NetComponent. With neither set, the message
     * names the module.
     */
    public GarminUserPresenterComponent build() {
      if (garminUserPresenterModule == null) {
        throw new IllegalStateException(
            GarminUserPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGarminUserPresenterComponent(this);
    }

    public Builder garminUserPresenterModule(
        GarminUserPresenterModule garminUserPresenterModule) {
      // A null argument throws NullPointerException here; calling again overwrites the earlier
      // module.
      this.garminUserPresenterModule = Preconditions.checkNotNull(garminUserPresenterModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
