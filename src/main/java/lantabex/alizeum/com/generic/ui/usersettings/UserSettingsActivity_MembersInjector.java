/*
 * Dagger MembersInjector that fills the presenter field of a UserSettingsActivity from a
 * ProfilUserPresenter provider.
 */
package lantabex.alizeum.com.generic.ui.usersettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserSettingsActivity_MembersInjector
    implements MembersInjector<UserSettingsActivity> {
  private final Provider<ProfilUserPresenter> presenterProvider;

  public UserSettingsActivity_MembersInjector(Provider<ProfilUserPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserSettingsActivity> create(
      Provider<ProfilUserPresenter> presenterProvider) {
    return new UserSettingsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserSettingsActivity instance) {
    // The provider is asked for a presenter on every injection call.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      UserSettingsActivity instance, ProfilUserPresenter presenter) {
    // This is a direct field assignment, so presenter in UserSettingsActivity must be visible from
    // this package.
    instance.presenter = presenter;
  }
}
