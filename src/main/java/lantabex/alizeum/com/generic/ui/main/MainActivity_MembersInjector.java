/*
 * Fills the presenter field of a MainActivity for Dagger. injectMembers takes one TeamPresenter
 * from the provider on each call and passes it to injectPresenter, which writes it straight into
 * the field, so that field cannot be private.
 */
package lantabex.alizeum.com.generic.ui.main;

import lantabex.alizeum.com.generic.ui.team.TeamPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<TeamPresenter> presenterProvider;

  public MainActivity_MembersInjector(Provider<TeamPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<TeamPresenter> presenterProvider) {
    return new MainActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MainActivity instance, TeamPresenter presenter) {
    instance.presenter = presenter;
  }
}
