/*
 * Handles incoming Firebase Cloud Messaging messages. onMessageReceived reads the notification's
 * click action. "OPEN_ACTIVITY_PROMO" routes to openPromoActivity, which starts PushActivityPromo
 * with title, id and url taken from the data payload. Any other message goes to showNotification,
 * which posts a system notification that opens MainActivity when tapped. Both paths need the
 * notification part of the message; a data-only message produces neither a notification nor an
 * activity.
 */
package com.welsania.lotto;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Log tag built from the class's simple name.
     */
    public String logTag = MyFirebaseMessagingService.class.getSimpleName();

    /**
     * On Lollipop and later the notification-specific drawable is used; older versions fall back
     * to the launcher icon.
     */
    private int getNotificationIcon() {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.ic_notification : R.drawable.ic_launcher;
    }

    /**
     * Shows nothing when getNotification() returns null; a missing title or body becomes an empty string.
     */
    private void showNotification(com.google.firebase.messaging.RemoteMessage remoteMessage) {
        if (remoteMessage.getNotification() != null) {
            Log.d(logTag, " sendNotificationNew ");
            String title = "";
            String messageBody = "";


            if (remoteMessage.getNotification().getBody() != null) {
                messageBody = remoteMessage.getNotification().getBody();
            }


            if (remoteMessage.getNotification().getTitle() != null) {
                title = remoteMessage.getNotification().getTitle();
            }


            // CLEAR_TOP brings an existing MainActivity to the front instead of stacking a new one
            // on top of it.
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ONE_SHOT lets the pending intent be used only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            androidx.core.app.NotificationCompat.Builder notificationBuilder = new androidx.core.app.NotificationCompat.Builder(this);
            notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
            // This call comes after the launcher-icon call, so its version-dependent icon is the
            // one applied.
            notificationBuilder.setSmallIcon(getNotificationIcon());
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(messageBody);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setSound(defaultSoundUri);
            notificationBuilder.setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // The fixed id 0 makes each new notification replace the previous one instead of
            // adding another.
            notificationManager.notify(0, notificationBuilder.build());

            Log.d(logTag, "sendNotificationNew");
        }

    }


    /**
     * Copies promo fields from the data payload, then starts PushActivityPromo only if the click
     * action is "OPEN_ACTIVITY_PROMO". With an empty payload the extras stay empty strings; a
     * missing key yields a null extra, because Map.get returns null.
     */
    private void openPromoActivity(com.google.firebase.messaging.RemoteMessage remoteMessage) {

        String title_promo = "";
        String id_promo = "";
        String url_promo = "";
        if (remoteMessage.getData().size() > 0) {
            Log.d(logTag, "Message data payload: " + remoteMessage.getData());
            Map<String, String> data = remoteMessage.getData();
            title_promo = data.get("titolo_promo");
            id_promo = data.get("id");
            url_promo = data.get("url");
            String codice_schedina = data.get("codice_schedina");

        }
        if (remoteMessage.getNotification() != null) {
            Log.d(logTag, " sendNotificationOpenActivity ");
            String clickAction = "";

            if (remoteMessage.getNotification().getClickAction() != null) {
                clickAction = remoteMessage.getNotification().getClickAction();
            }

            // The click action is checked again here, so this method does nothing for other
            // actions even when called directly.
            if (clickAction != null && clickAction.equals("OPEN_ACTIVITY_PROMO")) {
                Log.d(logTag, "OPEN_ACTIVITY_PROMO");
                Intent intent = new Intent(this, PushActivityPromo.class);
                // NEW_TASK is required because the activity is started from a service context, not
                // from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.putExtra("titolo_promo", title_promo);
                intent.putExtra("id", id_promo);
                intent.putExtra("url", url_promo);
                startActivity(intent);

            }

        }

    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from FCM.
     */
    @Override
    public void onMessageReceived(com.google.firebase.messaging.RemoteMessage remoteMessage) {
        //Displaying data in log
        Log.d(logTag, "onMessageReceived");


        String clickAction = "";

        // Both the notification part and its click action can be absent; either case leaves
        // clickAction empty and falls through to showNotification.
        if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getClickAction() != null) {
            clickAction = remoteMessage.getNotification().getClickAction();
        }

        if (clickAction != null && clickAction.equals("OPEN_ACTIVITY_PROMO")) {
            openPromoActivity(remoteMessage);
        } else {
            showNotification(remoteMessage);
        }


    }
}
