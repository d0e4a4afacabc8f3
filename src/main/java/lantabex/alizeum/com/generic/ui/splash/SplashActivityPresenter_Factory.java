/*
 * Builds SplashActivityPresenter instances for Dagger from a view provider and a Retrofit
 * provider. Each get call asks both providers again and constructs a new presenter, so nothing is
 * cached here. The static create method is a shortcut to the constructor.
 */
package lantabex.alizeum.com.generic.ui.splash;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SplashActivityPresenter_Factory implements Factory<SplashActivityPresenter> {
  private final Provider<ISplashActivity> viewProvider;

  private final Provider<Retrofit> retrofitProvider;

  public SplashActivityPresenter_Factory(
      Provider<ISplashActivity> viewProvider, Provider<Retrofit> retrofitProvider) {  
    this.viewProvider = viewProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SplashActivityPresenter get() {  
    return new SplashActivityPresenter(viewProvider.get(), retrofitProvider.get());
  }

  public static SplashActivityPresenter_Factory create(
      Provider<ISplashActivity> viewProvider, Provider<Retrofit> retrofitProvider) {  
    return new SplashActivityPresenter_Factory(viewProvider, retrofitProvider);
  }
}
