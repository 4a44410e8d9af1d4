/*
 * Overrides only the tap action of a simple notification. For chat pushes, a tap opens
 * MainActivity carrying the chat screen's intent as an extra. Other payloads keep the parent's
 * PendingIntent.
 */
package com.fensanix.agentapp.app.push.formater;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.fensanix.agentapp.app.chat.ChatActivity;
import com.fensanix.agentapp.app.push.INotificationPayload;
import com.fensanix.agentapp.app.push.JivoRemoteNotification;
import com.fensanix.agentapp.app.push.PushModel;
import com.fensanix.mobile.ui.main.MainActivity;

import utils.IntentsKt;

public class CancelInviteAcceptedNotificationFormatter extends SimpleNotificationFormatter {

    @Override
    PendingIntent getPendingIntent(Context context, JivoRemoteNotification notification) {
        INotificationPayload payload = notification.getNotificationPayload();
        // Only PushModel payloads carry the chat and client ids used below.
        if (!(payload instanceof PushModel)) {
            return super.getPendingIntent(context, notification);
        }
        PushModel pushModel = (PushModel) payload;

        Intent chatIntent = ChatActivity.startIntentWithResolver(context,
                pushModel.getPushChat().getChat_id(),
                "",
                pushModel.getPushChat().getClient().getClient_id(),
                false,
                false,
                false
        );
        IntentsKt.makeExplicit(chatIntent);
        Intent mainIntent = new Intent(context,MainActivity.class);
        // MainActivity receives the chat intent nested in EXTRA_INTENT rather than the chat screen
        // being opened directly.
        mainIntent.putExtra(Intent.EXTRA_INTENT,chatIntent);

        IntentsKt.makeExplicit(mainIntent);
        // For chat id 42 the code is "42".hashCode(), which is 52 * 31 + 50 = 1662. Ids with equal
        // hashes share one PendingIntent.
        int requestCode = String.valueOf(pushModel.getPushChat().getChat_id()).hashCode();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // A request code derived from the chat id gives each chat its own PendingIntent,
            // so extras of one chat do not replace those of another.
            return PendingIntent.getActivity(context, requestCode, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT |  PendingIntent.FLAG_IMMUTABLE);
        } else {
            // Before API level S no mutability flag is required, so only FLAG_UPDATE_CURRENT is
            // passed.
            return PendingIntent.getActivity(context, requestCode, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }
}
