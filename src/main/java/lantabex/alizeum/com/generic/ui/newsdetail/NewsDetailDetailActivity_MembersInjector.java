/*
 * Fills the presenter field of a NewsDetailDetailActivity: injectMembers takes one presenter from
 * the Provider per call and passes it to the static injectPresenter, which sets the
 * package-private field directly.
 */
package lantabex.alizeum.com.generic.ui.newsdetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsDetailDetailActivity_MembersInjector implements MembersInjector<NewsDetailDetailActivity> {
  private final Provider<NewsDetailDetailPresenter> presenterProvider;

  public NewsDetailDetailActivity_MembersInjector(Provider<NewsDetailDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewsDetailDetailActivity> create(Provider<NewsDetailDetailPresenter> presenterProvider) {
    return new NewsDetailDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewsDetailDetailActivity instance) {
    // Each injection calls get() again, so the provider alone decides whether the presenter is
    // shared.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(NewsDetailDetailActivity instance, NewsDetailDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
