/*
 * Central point for showing and clearing the app's system notifications, including incoming-call
 * and ongoing-call ones. start() registers a receiver for the push broadcast, creates a
 * NotificationDeliveryObserver that listens for the same action, and asks the adapter to create
 * notification channels. Each received payload goes to the pool manager and then to
 * onRemoteNotification, which builds a view through the adapter and drops it if its channel is
 * off. It then optionally wakes the screen and either rebroadcasts the view's intent locally while
 * the app is in front or posts the notification and updates the launcher badge. Other methods
 * cancel notifications by id, build the ongoing-call notification and set the call channel's
 * vibration.
 */
package com.fensanix.agentapp.app.push;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.LogoutAware;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.push.formater.CallNotificationFormatter;
import com.fensanix.agentapp.app.telephony.CallActivity;
import com.fensanix.agentapp.app.telephony.shared.domain.TelephonyProvider;
import com.fensanix.agentapp.app.telephony.shared.entity.CallPush;
import com.fensanix.agentapp.app.ui.shared.widgets.UITransformCircle;
import com.fensanix.agentapp.app.util.IActivityMonitor;
import com.fensanix.agentapp.app.util.JivoImageUtils;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.agentapp.app.util.Logo;
import com.fensanix.mobile.push.session.SessionBroadcastReceiver;
import com.fensanix.mobile.support.log.Logs;
import com.fensanix.mobile.ui.main.MainActivity;
import com.squareup.picasso.Picasso;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import me.leolin.shortcutbadger.ShortcutBadger;

import timber.log.Timber;

import utils.IntentsKt;

public class NotificationController implements LogoutAware
{
    /**
     * Notification ids; posting again under the same id replaces the earlier call or
     * in-progress-call notification.
     */
    public static final int CALL_NOTIFICATION_ID = 10;
    public static final int CALL_PROGRESS_NOTIFICATION_ID = 11;
    /**
     * Channel id for the ongoing-call notification, created in createPhoneProgressChannel.
     */
    public static final String CALL_CHANNEL_PROGRESS = "phone_call";
    /**
     * Tag of the wake lock that turns the screen on for incoming pushes.
     */
    public static final String JIVO_WAKE_LOCK = "jivoapp:wakelock";

    /**
     * Same action as the delivery observer's filter, so both receivers get each push broadcast.
     */
    private IntentFilter intentFilter = new IntentFilter("com.fensanix.mobile.push_intent");
    private INotificationAdapter notificationAdapter;

    private NotificationDeliveryObserver notificationDeliveryObserver;

    private IPoolManager poolManager;
    private IActivityMonitor activityMonitor;

    /**
     * Supplies request codes for the ongoing-call PendingIntent.
     */
    Random random = new Random();

    public NotificationController(INotificationAdapter notificationAdapter, IPoolManager poolManager, IActivityMonitor activityMonitor)
    {
        this.notificationAdapter = notificationAdapter;
        this.poolManager = poolManager;
        this.activityMonitor = activityMonitor;
    }

    /**
     * Low importance keeps the ongoing-call notification silent; the vibration pattern holds only
     * a zero delay, so no pulse follows even though vibration is enabled, and public visibility
     * shows its content on the lock screen.
     */
    private void createPhoneProgressChannel(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(CALL_CHANNEL_PROGRESS, context.getString(R.string.Channel_Title_Phone), NotificationManager.IMPORTANCE_LOW);

            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{0});
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            NotificationManager notificationManager = getNotificationManager();
            notificationManager.createNotificationChannel(channel);
        }
    }

    public void start()
    {
        // Each call registers the observer's receiver and the one below again, and this class
        // never unregisters them, so start() should run once per process for each push to be
        // handled once.
        notificationDeliveryObserver = new NotificationDeliveryObserver(getContext());

        // Priority matters only for ordered broadcasts, where getResultCode below reflects what an
        // earlier receiver set.
        intentFilter.setPriority(0);
        ContextCompat.registerReceiver(getContext(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // An earlier receiver of an ordered broadcast can set RESULT_CANCELED to stop the
                // push; then no notification is shown.
                if (getResultCode() == Activity.RESULT_CANCELED)
                    return;

                JivoRemoteNotification pushPayload = (JivoRemoteNotification) intent.getSerializableExtra("PUSH_PAYLOAD");
                Logs.getTelDebug().i("start, notif=%s", pushPayload);

                // The work is handed to the pool manager so onReceive returns quickly on the main
                // thread.
                poolManager.execute(() -> {
                    NotificationController.this.onRemoteNotification(pushPayload);
                });
            }
        }, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        NotificationManager notificationManager = getNotificationManager();
        // Formatters create their channels here, before the first push is handled.
        notificationAdapter.prepareChannels(getContext(), notificationManager);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            createPhoneProgressChannel(getContext());
    }

    public void onRemoteNotification(JivoRemoteNotification notif)
    {
        Logs.getTelDebug().i("onRemoteNotification, started=%s", notif);
        // Pushes whose u payload is absent are logged and ignored.
        if(notif.getNotificationPayload() == null)
        {
            Timber.e("unknown notification");
            return;
        }

        NotificationAdapter.INotificationView notificationView = notificationAdapter.buildNotification(notif);

        // When notifications are off for the app or for this view's channel, nothing is shown and
        // the badge count is cleared.
        if (isChannelDisabled(notificationView.getChannelType()))
        {
            Timber.d("Channel is disabled");
            clearBadges();
            return;
        }

        // With the wake-screen setting on and the screen off, a full wake lock with
        // ACQUIRE_CAUSES_WAKEUP turns the screen on; the timed acquire releases it after 5
        // seconds, and ON_AFTER_RELEASE keeps the screen lit a little longer.
        if (JivoApplication.get().mStorage.getWakeScreen())
        {
            PowerManager powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
            if(!powerManager.isInteractive())
            {
                PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, JIVO_WAKE_LOCK);
                wakeLock.acquire(TimeUnit.SECONDS.toMillis(5));
            }
        }

        // A view with a background intent goes to in-app listeners by local broadcast while the
        // app is in the foreground, and then no system notification or badge update happens;
        // otherwise the notification is built and posted.
        if (notificationView.getBackgroundIntent() != null && !activityMonitor.isBackground())
        {
            Logs.getDebug().d("Send broadcast for call");
            Logs.getTelDebug().i("onRemoteNotification, send broadcast for call");
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getContext());
            manager.sendBroadcast(notificationView.getBackgroundIntent());
        }
        else
        {
            Notification notification = notificationView.getNotificationView().build();
            // afterBuild can veto posting; the badge is applied either way.
            if (notificationView.afterBuild(notification))
            {
                Logs.getDebug().d("Notify for call");
                Logs.getTelDebug().i("onRemoteNotification, notify for call");
                getNotificationManager().notify(notificationView.getId(), notification);
            }

            // The badge count is the push's jv_badges; applyNotification also passes the built
            // notification for launchers that take the count from it.
            ShortcutBadger.applyCount(getContext(), notif.jv_badges);
            ShortcutBadger.applyNotification(getContext(), notification, notif.jv_badges);
        }
    }

    /**
     * True when notifications are off for the app, or, on API 26+, when the channel exists with
     * importance NONE; a missing channel counts as enabled, and before API 26 only the app-wide
     * switch is checked.
     */
    private boolean isChannelDisabled(String channelType)
    {
        if (!NotificationManagerCompat.from(getContext()).areNotificationsEnabled())
            return true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel notificationChannel = getNotificationManager().getNotificationChannel(channelType);
            if (notificationChannel == null || notificationChannel.getImportance() != NotificationManager.IMPORTANCE_NONE)
                return false;

            return true;
        }

        return false;
    }

    public void clearBadges()
    {
        ShortcutBadger.removeCount(getContext());
    }

    /**
     * Logging out removes every notification this app has posted.
     */
    @Override
    public void onLogout() {
        NotificationManagerCompat.from(getContext()).cancelAll();
    }
    /**
     * Cancels the notifications under ids 6, 4 and 5, calls SessionBroadcastReceiver.clear, then
     * removes the call notification and the badge.
     */
    public void removeNotifications()
    {
        getNotificationManager().cancel(6);
        getNotificationManager().cancel(4);
        getNotificationManager().cancel(5);

        SessionBroadcastReceiver.clear(getContext());

        removeCallNotification();
        clearBadges();
    }

    /**
     * Chat notifications are cancelled by chatId * 100 from getNotificationIdForChat, so that id
     * must match the one used when posting.
     */
    private void removeChatNotification(int chatId) {
        notificationAdapter.cancelChatNotification(chatId);
        getNotificationManager().cancel(getNotificationIdForChat(chatId));
        clearBadges();
    }

    /**
     * Builds the broadcast that dismisses a chat notification; on API 31+ a PendingIntent must
     * declare its mutability, hence FLAG_MUTABLE, and FLAG_CANCEL_CURRENT replaces a matching
     * earlier intent with request code 0.
     */
    private PendingIntent formDeleteIntent(int chatId) {
        if (Build.VERSION.SDK_INT >= 31) {
            return PendingIntent.getBroadcast(
                    getContext(),
                    0,
                    NotificationDismissBroadcastReceiver.createDeleteNotificationIntent(getContext(), chatId, true),
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
            return PendingIntent.getBroadcast(
                    getContext(),
                    0,
                    NotificationDismissBroadcastReceiver.createDeleteNotificationIntent(getContext(), chatId, true),
                    PendingIntent.FLAG_CANCEL_CURRENT);
        }
    }

    public Context getContext()
    {
        return JivoApplication.get();
    }

    public NotificationManager getNotificationManager()
    {
        return (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Cancels the call notification, then posts and at once cancels a minimal notification on the
     * call channel under the same id, so the placeholder replaces whatever call notification
     * remained before the final cancel.
     */
    private void removeCallNotification()
    {
        Timber.i("hiding call push notification");

        NotificationManager notificationManager = getNotificationManager();
        notificationManager.cancel(CALL_NOTIFICATION_ID);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext(), getCallChannelId());
        builder.setSmallIcon(R.drawable.ic_action_call);
        builder.setAutoCancel(true);

        notificationManager.notify(CALL_NOTIFICATION_ID, builder.build());
        notificationManager.cancel(CALL_NOTIFICATION_ID);
    }

    public void cancelNotification(int chatId, boolean isChat)
    {
        if (isChat)
            removeChatNotification(chatId);
        else
            removeCallNotification();
    }

    /**
     * The call notification is always hidden; the reject broadcast carrying the push's event, call
     * id and agent id goes out only while the app is in the foreground.
     */
    public void cancelCallPush(CallPush push) {
        hideCallPush();
        if (!JivoApplication.get().getProvider(IActivityMonitor.class).isBackground()) {
            Timber.i("app not in background send broadcast for cancelCallPush");
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getContext());
            Intent intent = TelephonyProvider.createRejectPush(push.getEvent(), push.getCall_id(), push.getAgent_id());
            manager.sendBroadcast(intent);
        }
    }

    public void hideCallPush()
    {
        removeCallNotification();
    }

    /**
     * Ongoing notification for a call in progress; tapping it opens MainActivity with CallActivity
     * on top of it in the back stack.
     */
    public void showCallProgressNotification(PushCallData callData)
    {
        Context context = getContext();
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.remote_view_call);

        // A non-zero logo id selects a local logo cropped round; 0 means none, so the empty avatar
        // is shown.
        if (callData.getLogoId() != 0) {
            Bitmap roundedPhoto = JivoImageUtils.transformToRoundBitmapFromLogo(Logo.get(callData.getLogoId()));
            remoteViews.setImageViewBitmap(R.id.remote_image, roundedPhoto);
        } else {
            remoteViews.setImageViewResource(R.id.remote_image, R.drawable.avatar_empty);
        }

        // The chronometer counts up from this base, which it reads in the
        // SystemClock.elapsedRealtime() time base, so getStartTime must use that base; the elapsed
        // time is put where %s stands in the format.
        long current_time = callData.getStartTime();
        remoteViews.setChronometer(R.id.remote_time, current_time,
                getContext().getString(R.string.Phone_Notification_Body) + " - %s", true);

        String visitorName = callData.getName();
        // A null or empty visitor name falls back to the app name.
        remoteViews.setTextViewText(R.id.remote_name, TextUtils.isEmpty(visitorName) ? getContext().getString(R.string.app_name) : visitorName);

        Intent resultIntent = new Intent(context, MainActivity.class);
        IntentsKt.makeExplicit(resultIntent);

        Intent resultCallIntent = new Intent(context, CallActivity.class);
        resultCallIntent.putExtra("arg_autodetect", true);
        IntentsKt.makeExplicit(resultCallIntent);

        PendingIntent resultPendingIntent;
        // A random request code keeps each PendingIntent separate instead of updating an earlier
        // one; on API 31+ mutability must be declared, hence FLAG_MUTABLE.
        if (Build.VERSION.SDK_INT >= 31) {
            resultPendingIntent =
                    TaskStackBuilder.create(context)
                            .addNextIntent(resultIntent)
                            .addNextIntent(resultCallIntent)
                            .getPendingIntent(random.nextInt(), PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            resultPendingIntent =
                    TaskStackBuilder.create(context)
                            .addNextIntent(resultIntent)
                            .addNextIntent(resultCallIntent)
                            .getPendingIntent(random.nextInt(), PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // One RemoteViews serves as the legacy content, the custom view and the heads-up view;
        // setOngoing keeps the user from swiping it away, so hideCallProgressNotification must
        // cancel it.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CALL_CHANNEL_PROGRESS)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setOngoing(true)
                .setContentIntent(resultPendingIntent)
                .setContent(remoteViews)
                .setCustomContentView(remoteViews)
                .setCustomHeadsUpContentView(remoteViews)
                .setSmallIcon(R.drawable.ic_action_call);

        Notification notification = mBuilder.build();

        // Posted first with the local image so it appears at once.
        getNotificationManager().notify(CALL_PROGRESS_NOTIFICATION_ID, notification);

        // With an avatar URL, Picasso loads it, crops it round and re-posts the notification under
        // the same id with the new image.
        if (!JivoStringUtils.isEmpty(callData.getAvatarUrl())) {
            Picasso.get()
                    .load(callData.getAvatarUrl())
                    .transform(new UITransformCircle())
                    .into(remoteViews, R.id.remote_image, CALL_PROGRESS_NOTIFICATION_ID, notification);
        }
    }

    public void hideCallProgressNotification()
    {
        getNotificationManager().cancel(CALL_PROGRESS_NOTIFICATION_ID);
    }

    public String getChannelKeyWithVersion(String forKey)
    {
        return notificationAdapter.getChannelForKey(forKey);
    }

    /**
     * On API 26+ uses the id of the call channel the call formatter reports, when that channel
     * exists; otherwise phone:0.
     */
    private String getCallChannelId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = CallNotificationFormatter.getSystemChannel(getContext());
            if (channel != null)
                return channel.getId();
        }
        return "phone:0";
    }

    /**
     * Example: chat 7 gets notification id 700.
     */
    private int getNotificationIdForChat(int id){
        return id * 100;
    }

    /**
     * Runs only on API 26+, where vibration is a channel setting; nothing happens when no
     * formatter is registered under the CALL_EVENT push name, and an entry there must be a
     * CallNotificationFormatter for the cast.
     */
    public void setCallVibrationState(boolean state) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CallNotificationFormatter notificationFormatter = (CallNotificationFormatter) notificationAdapter.getFormatters().get(PushReceiver.PushTypes.CALL_EVENT.getPushName());
            if (notificationFormatter != null)
                notificationFormatter.setChannelVibrationState(getContext(), state);
        }
    }
}
