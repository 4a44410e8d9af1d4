// Stand-in for Firebase Cloud Messaging's service base class
// (com.google.firebase.messaging.FirebaseMessagingService). The push service's side (a new token, an
// incoming message) calls these hooks; subclasses override them as with the real service. A new token
// arrives as a MESSAGING_EVENT start of the app's service carrying the NEW_TOKEN event, a message as one
// carrying the RECEIVE event with the message's data.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {
    static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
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
        } else if (event != null && ACTION_RECEIVE.equals(event.getAction())) {
            Map<String, String> data = new HashMap<>();
            for (String key : event.getExtras().keySet()) data.put(key, event.getStringExtra(key));
            onMessageReceived(new RemoteMessage(null, data));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
