// Stand-in for Firebase's FirebaseInstanceIdService (Firebase is not served by any registry): the service told when the messaging token changes. The stand-in's token never changes, so onTokenRefresh runs only when called directly (e.g. by a test).
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
