/*
 * Builds the singleton networking stack: a disk cache in the app's cache directory, a Gson that
 * maps dash-named JSON keys, an OkHttpClient with basic logging over that cache, and a Retrofit on
 * the constructor's base URL. Dagger chains them, passing the cache into the client and the client
 * plus Gson into Retrofit, so each exists once per component.
 */
package lantabex.alizeum.com.generic.injection.module;

import android.app.Application;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class NetModule {

    /**
     * Base URL for every Retrofit call; Retrofit rejects it unless its path ends in a slash.
     */
    String mUrl;

    public NetModule(String url) {
        this.mUrl = url;
    }

    @Provides
    @Singleton
    Cache provideCache(Application application) {
        // 10 * 1024 * 1024 = 10,485,760 bytes, the cache's maximum size.
        int cacheSize =  10 * 1024 * 1024;// 10 MB
        return new Cache(application.getCacheDir(), cacheSize);
    }

    @Provides
    @Singleton
    Gson provideGson(){
        GsonBuilder gsonBuilder = new GsonBuilder();
        // A Java field named userName maps to the JSON key user-name.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_DASHES);
        return gsonBuilder.create();
    }

    @Provides
    @Singleton
    OkHttpClient providesOkHttpClient(Cache cache){
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Only request lines and status codes are logged, so credentials and tokens stay out of the log
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        //Set up okHttpClient for cache
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(httpLoggingInterceptor);
        clientBuilder.cache(cache);
        return clientBuilder.build();
    }

    @Provides
    @Singleton
    Retrofit providesRetrofit(OkHttpClient okHttpClient, Gson gson){
       // The RxJava2 adapter lets service methods return RxJava 2 types, and every request goes
       // through the cached, logging client above.
       return new Retrofit.Builder()
               .baseUrl(mUrl)
               .addConverterFactory(GsonConverterFactory.create(gson))
               .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
               .client(okHttpClient)
               .build();
    }
}
