/*
 * Marks notifications viewed or read in two places: under notifications/<user id>/<firebase
 * id>/status in the database reached through BaseApplication, and in the local copy held by
 * FirebaseNotificationRepository. The context passed in must be a UserLandActivity, because both
 * methods cast it to reach the application.
 */
package app.api;

import android.content.Context;

import app.model.Notification;
import app.repository.FirebaseNotificationRepository;
import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.activities.UserLandActivity;

import java.util.List;

public class NotificationStatusUpdater {

    private final Context context;

    // Constructor
    public NotificationStatusUpdater(Context context) {
        this.context = context;
    }

    public void markAllNotificationsViewed() {
         // An empty list makes no database calls, though the update below still runs.
         List<Notification> unviewedNotifications = FirebaseNotificationRepository.getInstance().getUnviewedNotifications();
        // The cast throws ClassCastException if the context is any other type.
        BaseApplication baseApplication = (BaseApplication) ((UserLandActivity) context).getApplication();

         for (Notification notification : unviewedNotifications) {

            // For each notification, is_viewed under its status node is set to true. The task that
            // setValue returns is not awaited, so the local flag below is set whether or not the
            // write later succeeds.
            baseApplication
                    .getDatabaseReference("notifications/" + baseApplication.getUserSession().getUserProfile().getId() + "/" + notification.getFirebaseId() + "/status")
                    .child("is_viewed")
                    .setValue(true);

             notification.setViewed(true);
        }

        // Stored only after the loop, with every entry flagged viewed locally.
        FirebaseNotificationRepository.getInstance().updateNotifications(unviewedNotifications);

    }

    // Method to mark a notification as read
    public void markNotificationRead(Notification notification) {
        BaseApplication baseApplication = (BaseApplication) ((UserLandActivity) context).getApplication();

        // A notification that is already read is skipped entirely, so no database write or local
        // save is repeated.
        if (!notification.isRead()) {
            baseApplication
                    .getDatabaseReference("notifications/" + baseApplication.getUserSession().getUserProfile().getId() + "/" + notification.getFirebaseId() + "/status")
                    .child("is_read")
                    .setValue(true);
            notification.setRead(true);

            // The save happens after the flag is set, so the stored copy records the read state.
            FirebaseNotificationRepository.getInstance().saveNotification(notification);

        }
    }

}
