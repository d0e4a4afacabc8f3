package lantabex.alizeum.com.generic.injection.module;

import android.app.Application;

import lantabex.alizeum.com.generic.model.networking.NetworkService;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {

    Application mApplication;

    public AppModule(Application application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    Application providesApplication() {
        return mApplication;
    }

    @Provides
    NetworkService getNetworkService() {
        return new NetworkService();
    }
}
