/*
 * Sets a RankingFragment's presenter field from a Provider. injectMembers fetches one presenter
 * per call and passes it to the static injectPresenter, which assigns the field directly. That
 * field must therefore be visible within this package.
 */
package lantabex.alizeum.com.generic.ui.ranking;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RankingFragment_MembersInjector implements MembersInjector<RankingFragment> {
  private final Provider<RankingPresenter> presenterProvider;

  public RankingFragment_MembersInjector(Provider<RankingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RankingFragment> create(
      Provider<RankingPresenter> presenterProvider) {
    return new RankingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RankingFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      RankingFragment instance, RankingPresenter presenter) {
    instance.presenter = presenter;
  }
}
