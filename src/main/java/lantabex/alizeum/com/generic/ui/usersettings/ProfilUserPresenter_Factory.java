/*
 * Dagger Factory that builds a ProfilUserPresenter from a provider for its view and a provider for
 * Retrofit.
 */
package lantabex.alizeum.com.generic.ui.usersettings;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProfilUserPresenter_Factory implements Factory<ProfilUserPresenter> {
  private final Provider<IUserSettings> viewProvider;

  private final Provider<Retrofit> retrofitProvider;

  public ProfilUserPresenter_Factory(
      Provider<IUserSettings> viewProvider, Provider<Retrofit> retrofitProvider) {
    this.viewProvider = viewProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProfilUserPresenter get() {
    // Each get call constructs a new presenter and asks both providers for their instances at that
    // moment.
    return new ProfilUserPresenter(viewProvider.get(), retrofitProvider.get());
  }

  public static ProfilUserPresenter_Factory create(
      Provider<IUserSettings> viewProvider, Provider<Retrofit> retrofitProvider) {
    return new ProfilUserPresenter_Factory(viewProvider, retrofitProvider);
  }
}
