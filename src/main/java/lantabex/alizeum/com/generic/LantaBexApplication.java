package lantabex.alizeum.com.generic;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import lantabex.alizeum.com.generic.injection.component.DaggerNetComponent;
import lantabex.alizeum.com.generic.injection.component.NetComponent;
import lantabex.alizeum.com.generic.injection.module.AppModule;
import lantabex.alizeum.com.generic.injection.module.NetModule;
import lantabex.alizeum.com.generic.utils.CacheManager;
import lantabex.alizeum.com.generic.utils.ConnectionReceiver;

import timber.log.Timber;

/**
 * Builds the network graph once, keeps the app-wide avatar cache and forwards connectivity
 * changes to the listening screen.
 */
public class LantaBexApplication extends Application {

    private NetComponent netComponent;
    private CacheManager cache;

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new Timber.DebugTree());
        netComponent = DaggerNetComponent.builder()
                .appModule(new AppModule(this))
                .netModule(new NetModule(getString(R.string.base_url)))
                .build();
        cache = new CacheManager(CacheManager.getCacheSize());
        // Connectivity changes reach only receivers registered at run time.
        registerReceiver(new ConnectionReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public NetComponent getNetComponent() {
        return netComponent;
    }

    public CacheManager getCache() {
        return cache;
    }

    public void setConnectionListener(ConnectionReceiver.ConnectionReceiverListener listener) {
        ConnectionReceiver.connectionReceiverListener = listener;
    }
}
