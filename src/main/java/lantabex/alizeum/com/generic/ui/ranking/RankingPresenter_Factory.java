/*
 * Builds a new RankingPresenter on every get() call from the view and Retrofit that the providers
 * return; the factory caches no instance, so any scoping is left to whatever holds it.
 */
package lantabex.alizeum.com.generic.ui.ranking;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RankingPresenter_Factory implements Factory<RankingPresenter> {
  private final Provider<IRanking> viewProvider;

  private final Provider<Retrofit> retrofitProvider;

  public RankingPresenter_Factory(
      Provider<IRanking> viewProvider, Provider<Retrofit> retrofitProvider) {
    this.viewProvider = viewProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RankingPresenter get() {
    // Both providers are asked at call time, not when the factory is constructed.
    return new RankingPresenter(viewProvider.get(), retrofitProvider.get());
  }

  public static RankingPresenter_Factory create(
      Provider<IRanking> viewProvider, Provider<Retrofit> retrofitProvider) {
    return new RankingPresenter_Factory(viewProvider, retrofitProvider);
  }
}
