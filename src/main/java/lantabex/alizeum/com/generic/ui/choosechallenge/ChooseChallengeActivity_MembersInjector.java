/*
 * Fills the presenter field of ChooseChallengeActivity with a value taken from a provider. The
 * activity asks for this through its component's inject call in onCreate.
 */
package lantabex.alizeum.com.generic.ui.choosechallenge;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseChallengeActivity_MembersInjector
    implements MembersInjector<ChooseChallengeActivity> {
  private final Provider<ChooseChallengeActivityPresenter> presenterProvider;

  public ChooseChallengeActivity_MembersInjector(
      Provider<ChooseChallengeActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChooseChallengeActivity> create(
      Provider<ChooseChallengeActivityPresenter> presenterProvider) {
    return new ChooseChallengeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChooseChallengeActivity instance) {
    // The provider is asked again on every injection, so each call may assign a new presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      ChooseChallengeActivity instance, ChooseChallengeActivityPresenter presenter) {
    // Direct assignment works because the field is package-private and this class is in the same
    // package.
    instance.presenter = presenter;
  }
}
