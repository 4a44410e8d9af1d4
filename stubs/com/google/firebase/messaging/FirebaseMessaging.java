// Stand-in for Firebase Cloud Messaging's entry point (com.google.firebase.messaging.FirebaseMessaging).
// Firebase messaging is served, but its token comes from Google Play services and Google's servers, which
// this host has neither of. The stand-in acts as the device's push service: it generates a registration
// token for this app installation and keeps it until the token is deleted, when the next request
// generates a new one. Each new token is handed to the app's messaging service (the service answering
// com.google.firebase.MESSAGING_EVENT in the app's package), which calls onNewToken, as with the real one;
// a message sent to the current token reaches that service too (onMessageReceived).
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;
import java.util.Map;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static final SecureRandom RANDOM = new SecureRandom();

    private String token;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<String> getToken() {
        if (token == null) {
            token = random(8) + ":APA91b" + random(100);
            Context context = FirebaseApp.getInstance().getApplicationContext();
            Intent event = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra(FirebaseMessagingService.EXTRA_TOKEN, token);
            context.startService(new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                    .setPackage(context.getPackageName())
                    .putExtra(FirebaseMessagingService.EXTRA_EVENT, event));
        }
        return Tasks.forResult(token);
    }

    /**
     * The push service's sending side: a message for this installation's current token reaches the app's
     * messaging service as a MESSAGING_EVENT start carrying the received message (onMessageReceived), on the
     * main thread as the platform starts services. Another token (or none yet) reaches no one.
     */
    public synchronized boolean send(String to, Map<String, String> data) {
        if (token == null || !token.equals(to)) return false;
        Context context = FirebaseApp.getInstance().getApplicationContext();
        Intent event = new Intent(FirebaseMessagingService.ACTION_RECEIVE);
        for (Map.Entry<String, String> e : data.entrySet()) event.putExtra(e.getKey(), e.getValue());
        new Handler(Looper.getMainLooper()).post(() -> context.startService(new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .setPackage(context.getPackageName())
                .putExtra(FirebaseMessagingService.EXTRA_EVENT, event)));
        return true;
    }

    public synchronized Task<Void> deleteToken() {
        token = null;
        return Tasks.forResult(null);
    }

    private static String random(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return Base64.encodeToString(b, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
