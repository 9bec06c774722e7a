// Stand-in for Firebase's com.google.firebase.messaging.FirebaseMessagingService (not served here).
// There is no push service: the host delivers a message by starting the service that the manifest
// declares for the action com.google.firebase.MESSAGING_EVENT, with the message's data as string
// extras, and a new registration token with the action com.google.firebase.messaging.NEW_TOKEN and
// the extra "token".
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both callbacks run on the main thread here, as onStartCommand does, whereas Firebase
        // calls them on a background thread.
        if ("com.google.firebase.messaging.NEW_TOKEN".equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        } else {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
