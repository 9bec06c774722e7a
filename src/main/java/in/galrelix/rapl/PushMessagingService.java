/*
 * Turns each incoming data message into a notification that opens the app when tapped, and hands
 * refreshed push tokens to PushRegistration. onMessageReceived makes sure the channel exists,
 * converts the data map into typed intent extras, wraps the intent in a PendingIntent keyed by a
 * time-derived id, and then posts the notification under that same id.
 */
package in.galrelix.rapl;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.util3.PushRegistration;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import in.galrelix.rapl.activities.AppStartActivity;

import java.util.Map;

/**
 * Receives the app's push messages from Firebase Cloud Messaging. Each message becomes a system
 * notification in the channel "rapl_notification" (the one PushNotificationTroubleshooterActivity
 * checks); its tap opens AppStartActivity with "viaFCM" and the message's data as the typed extras
 * that UserLandActivity reads: notificationId (Integer), actionable (Boolean), topicId (Integer), the
 * other ids (Long) and strings such as notificationDestination and title.
 */
public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        // Creating a channel that already exists changes nothing except its name, so doing this
        // for every message guarantees the channel exists before notify.
        manager.createNotificationChannel(new NotificationChannelCompat.Builder("rapl_notification",
                NotificationManagerCompat.IMPORTANCE_HIGH).setName(getString(R.string.notifications)).build());
        // The low 32 bits of the current time serve as both the request code and the notification
        // id. Each message therefore gets its own notification and PendingIntent, but two messages
        // in the same millisecond share them.
        int notificationId = (int) System.currentTimeMillis();
        // NEW_TASK is needed to start an activity from outside an activity, and CLEAR_TASK makes
        // the tap rebuild the task from AppStartActivity.
        Intent intent = new Intent(this, AppStartActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("viaFCM", "true");
        for (Map.Entry<String, String> entry : message.getData().entrySet()) {
            String key = entry.getKey();
            // Order matters: actionable and topicId are checked before the general "Id" suffix, so
            // topicId becomes an Integer rather than a Long.
            if (key.equals("actionable")) {
                intent.putExtra(key, Boolean.parseBoolean(entry.getValue()));
            } else if (key.equals("topicId")) {
                // A value that is not a number makes valueOf throw, and the message then ends
                // without a notification.
                intent.putExtra(key, Integer.valueOf(entry.getValue()));
            } else if (key.endsWith("Id")) {
                intent.putExtra(key, Long.valueOf(entry.getValue()));
            } else {
                intent.putExtra(key, entry.getValue());
            }
        }
        // Put after the loop, so a notificationId key in the data is overwritten by the Integer id
        // that notify uses below.
        intent.putExtra("notificationId", notificationId);
        // UPDATE_CURRENT replaces the extras of a pending intent with the same request code, and
        // IMMUTABLE stops other apps from changing this intent.
        PendingIntent tap = PendingIntent.getActivity(this, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Title and body come straight from the data map, so a missing key leaves that text empty.
        // Auto-cancel removes the notification once it is tapped.
        manager.notify(notificationId, new NotificationCompat.Builder(this, "rapl_notification")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(message.getData().get("title"))
                .setContentText(message.getData().get("body"))
                .setAutoCancel(true)
                .setContentIntent(tap)
                .build());
    }

    @Override
    public void onNewToken(String token) {
        // Passes a rotated token to PushRegistration with the session held by the application,
        // which must be a BaseApplication for this cast to succeed.
        PushRegistration.storeToken(this, ((BaseApplication) getApplication()).getUserSession(), token, null);
    }
}
