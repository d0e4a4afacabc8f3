package lantabex.alizeum.com.generic.ui.endchallenge;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Puts the presenter into an EndChallengeActivity's injected field.
 */
public final class EndChallengeActivity_MembersInjector
    implements MembersInjector<EndChallengeActivity> {
  private final Provider<EndChallengePresenter> presenterProvider;

  public EndChallengeActivity_MembersInjector(Provider<EndChallengePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EndChallengeActivity> create(
      Provider<EndChallengePresenter> presenterProvider) {
    return new EndChallengeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EndChallengeActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EndChallengeActivity instance, EndChallengePresenter presenter) {
    instance.presenter = presenter;
  }
}
