/*
 * Gives NewsFragment its presenter. The builder needs a NewsPresenterModule and a NetComponent
 * before build() succeeds. initialize() wraps the module's INews factory in a provider that caches
 * its first result. Each inject() builds a new NewsPresenter from that cached INews and the
 * NetComponent's Retrofit.
 */
package lantabex.alizeum.com.generic.injection.component;

import lantabex.alizeum.com.generic.injection.module.NewsPresenterModule;
import lantabex.alizeum.com.generic.injection.module.NewsPresenterModule_GetNewsPresenterFragmentFactory;
import lantabex.alizeum.com.generic.ui.news.INews;
import lantabex.alizeum.com.generic.ui.news.NewsFragment;
import lantabex.alizeum.com.generic.ui.news.NewsFragment_MembersInjector;
import lantabex.alizeum.com.generic.ui.news.NewsPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerNewsPresenterComponent implements NewsPresenterComponent {
  /**
   * DoubleCheck makes the module's factory run once, on the first get(); every presenter from this
   * component then shares that INews.
   */
  private Provider<INews> getNewsPresenterFragmentProvider;

  private NetComponent netComponent;

  private DaggerNewsPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter is created per inject() call. A null Retrofit throws NullPointerException with
   * the message shown.
   */
  private NewsPresenter getNewsPresenter() {
    return new NewsPresenter(
        getNewsPresenterFragmentProvider.get(),
        Preconditions.checkNotNull(
            netComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only wraps the factory, so the module runs lazily on the first presenter request.
   */
  private void initialize(final Builder builder) {
    this.getNewsPresenterFragmentProvider =
        DoubleCheck.provider(
            NewsPresenterModule_GetNewsPresenterFragmentFactory.create(
                builder.newsPresenterModule));

    this.netComponent = builder.netComponent;
  }

  @Override
  public void inject(NewsFragment newsFragment) {
    injectNewsFragment(newsFragment);
  }

  private NewsFragment injectNewsFragment(NewsFragment instance) {
    NewsFragment_MembersInjector.injectPresenter(instance, getNewsPresenter());
    return instance;
  }

  public static final class Builder {
    private NewsPresenterModule newsPresenterModule;

    private NetComponent netComponent;

    private Builder() {}

    /**
     * The module is checked first, so its name appears in the message when both values are
     * missing.
     */
    public NewsPresenterComponent build() {
      if (newsPresenterModule == null) {
        throw new IllegalStateException(
            NewsPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewsPresenterComponent(this);
    }

    public Builder newsPresenterModule(NewsPresenterModule newsPresenterModule) {
      // Null fails immediately with NullPointerException; a second call replaces the stored
      // module.
      this.newsPresenterModule = Preconditions.checkNotNull(newsPresenterModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
