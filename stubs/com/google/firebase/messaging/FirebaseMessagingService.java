// Stand-in for Firebase Cloud Messaging's service base class
// (com.google.firebase.messaging.FirebaseMessagingService). The push service's side (a new token, an
// incoming message) calls these hooks; subclasses override them as with the real service. A new token
// arrives as a MESSAGING_EVENT start of the app's service carrying the NEW_TOKEN event.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    static final String EXTRA_EVENT = "wrapped_intent";
    static final String EXTRA_TOKEN = "token";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent event = intent == null ? null : intent.getParcelableExtra(EXTRA_EVENT);
        if (event != null && ACTION_NEW_TOKEN.equals(event.getAction())) {
            onNewToken(event.getStringExtra(EXTRA_TOKEN));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
