// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (Firebase is not served by any registry): the service handed each push message. No push server exists here, so onMessageReceived runs only when called directly (e.g. by a test).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
