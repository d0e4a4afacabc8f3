/*
 * Turns incoming FCM messages into a local notification that opens ChatActivity. Only a data
 * payload leads to a notification, built from its "title" and "body" entries; a notification
 * payload is only logged here. sendNotification builds the notification, creates its channel on
 * Android O and later, and then posts it.
 */
package lantabex.alizeum.com.generic.ui.chat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import lantabex.alizeum.com.generic.R;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d("RCK", "MyFirebaseMessagingService / onMessageReceived") ;

        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            // A missing key yields null from the data map, which then becomes a null title or text
            // on the notification.
            sendNotification(remoteMessage.getData().get("title"), remoteMessage.getData().get("body"));

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }


    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     */
    private void sendNotification(String title, String messageBody) {

        Log.d("RCK", "MyFirebaseMessagingService / sendNotification") ;

        // The builder and the channel created below share this id, and on O and later they must
        // match for the notification to appear.
        String channelId = "Channel Id";

        Intent buttonIntent = new Intent(MyFirebaseMessagingService.this, ChatActivity.class);

        // If ChatActivity is already in the task, the activities above it are cleared instead of a
        // new copy being stacked on top.
        buttonIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_ONE_SHOT lets this pending intent fire only once.
        PendingIntent notificationPendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, buttonIntent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.wonderpush)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(notificationPendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel needs to be created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String channelName = "Channel human readable title";

            // Calling this again with an existing id leaves the channel as it is, including any
            // settings the user has changed.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);

            notificationManager.createNotificationChannel(channel);

        }

        // The fixed id 0 means each new message replaces the previous notification instead of
        // adding another one.
        notificationManager.notify(0, notificationBuilder.build());

    }

}
