/*
 * Fills a NewsFragment's presenter field for Dagger. injectMembers asks the provider for one
 * NewsPresenter on each call and passes it to injectPresenter, which assigns the package-visible
 * field directly.
 */
package lantabex.alizeum.com.generic.ui.news;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  private final Provider<NewsPresenter> presenterProvider;

  public NewsFragment_MembersInjector(Provider<NewsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewsFragment> create(Provider<NewsPresenter> presenterProvider) {
    return new NewsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(NewsFragment instance, NewsPresenter presenter) {
    instance.presenter = presenter;
  }
}
