/*
 * Dagger factory for NewsPresenter. Each get builds a new presenter from the INews and Retrofit
 * the two providers supply at that moment, so no presenter is cached here. create only wraps the
 * providers.
 */
package lantabex.alizeum.com.generic.ui.news;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NewsPresenter_Factory implements Factory<NewsPresenter> {
  private final Provider<INews> viewProvider;

  private final Provider<Retrofit> retrofitProvider;

  public NewsPresenter_Factory(Provider<INews> viewProvider, Provider<Retrofit> retrofitProvider) {
    this.viewProvider = viewProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NewsPresenter get() {
    return new NewsPresenter(viewProvider.get(), retrofitProvider.get());
  }

  public static NewsPresenter_Factory create(Provider<INews> viewProvider, Provider<Retrofit> retrofitProvider) {
    return new NewsPresenter_Factory(viewProvider, retrofitProvider);
  }
}
