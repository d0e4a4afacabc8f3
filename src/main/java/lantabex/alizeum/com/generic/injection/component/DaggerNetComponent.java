/*
 * Builds the networking objects and hands out a Retrofit through retrofit(). initialize() chains
 * providers: AppModule's Application feeds NetModule's Cache, the Cache feeds the OkHttpClient,
 * and that client plus a Gson feed the Retrofit. Every provider caches its first result, so one
 * component instance builds each object once, on the first retrofit() call, and reuses it
 * afterwards. The presenter components in this package call retrofit() on every injection and so
 * share this single Retrofit.
 */
package lantabex.alizeum.com.generic.injection.component;

import android.app.Application;

import lantabex.alizeum.com.generic.injection.module.AppModule;
import lantabex.alizeum.com.generic.injection.module.AppModule_ProvidesApplicationFactory;
import lantabex.alizeum.com.generic.injection.module.NetModule;
import lantabex.alizeum.com.generic.injection.module.NetModule_ProvideCacheFactory;
import lantabex.alizeum.com.generic.injection.module.NetModule_ProvideGsonFactory;
import lantabex.alizeum.com.generic.injection.module.NetModule_ProvidesOkHttpClientFactory;
import lantabex.alizeum.com.generic.injection.module.NetModule_ProvidesRetrofitFactory;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerNetComponent implements NetComponent {
  private Provider<Retrofit> providesRetrofitProvider;

  private Provider<Application> providesApplicationProvider;

  private Provider<Cache> provideCacheProvider;

  private Provider<OkHttpClient> providesOkHttpClientProvider;

  private Provider<Gson> provideGsonProvider;

  private DaggerNetComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters because each provider is passed into the next factory. Creating the Cache
   * factory before the Application provider is assigned, for example, would hand that factory a
   * null provider.
   */
  private void initialize(final Builder builder) {
    this.providesApplicationProvider =
        DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(builder.appModule));

    this.provideCacheProvider =
        DoubleCheck.provider(
            NetModule_ProvideCacheFactory.create(builder.netModule, providesApplicationProvider));

    this.providesOkHttpClientProvider =
        DoubleCheck.provider(
            NetModule_ProvidesOkHttpClientFactory.create(builder.netModule, provideCacheProvider));

    // Gson depends on no other provider, so it only has to come before the Retrofit step.
    this.provideGsonProvider =
        DoubleCheck.provider(NetModule_ProvideGsonFactory.create(builder.netModule));

    this.providesRetrofitProvider =
        DoubleCheck.provider(
            NetModule_ProvidesRetrofitFactory.create(
                builder.netModule, providesOkHttpClientProvider, provideGsonProvider));
  }

  @Override
  public Retrofit retrofit() {
    return providesRetrofitProvider.get();
  }

  public static final class Builder {
    private NetModule netModule;

    private AppModule appModule;

    private Builder() {}

    /**
     * appModule is checked before netModule. With neither set, the exception names AppModule; with
     * only AppModule set, it names NetModule.
     */
    public NetComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (netModule == null) {
        throw new IllegalStateException(NetModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerNetComponent(this);
    }

    public Builder netModule(NetModule netModule) {
      // checkNotNull throws NullPointerException for null, so build() only has to detect modules
      // that were never set; a repeated call keeps the last module.
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
