/*
 * Fills a GarminActivity's presenter field: injectMembers takes one presenter from the Provider on
 * each call and passes it to the static injectPresenter, which assigns the package-private field
 * directly.
 */
package lantabex.alizeum.com.generic.ui.garmin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GarminActivity_MembersInjector implements MembersInjector<GarminActivity> {
  private final Provider<GarminUserPresenter> presenterProvider;

  public GarminActivity_MembersInjector(Provider<GarminUserPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GarminActivity> create(
      Provider<GarminUserPresenter> presenterProvider) {
    return new GarminActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GarminActivity instance) {
    // A second injection replaces the field with whatever the provider returns at that time.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(GarminActivity instance, GarminUserPresenter presenter) {
    instance.presenter = presenter;
  }
}
