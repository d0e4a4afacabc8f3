package lantabex.alizeum.com.generic.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Custom BroadcastReceiver class
 * Class to detect the Network Connectivity Change to ON or OFF respectively
 */
public class ConnectionReceiver extends BroadcastReceiver {

    /**
     * A single static listener; registering a new one replaces the previous one, and events are
     * dropped while it is null.
     */
    public static ConnectionReceiverListener connectionReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The connectivity state is read again at receive time rather than taken from the intent.
        boolean connectionState = ConnectionUtils.isConnected(context);

        if (connectionReceiverListener != null) {
            connectionReceiverListener.onNetworkConnectionChanged(connectionState);
        }
    }

    public interface ConnectionReceiverListener {
        void onNetworkConnectionChanged (boolean isConnected);
    }

}
