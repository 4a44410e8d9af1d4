/*
 * Dispatches pushes to formatters keyed by message type and spreads channel and chat operations
 * across all of them. buildNotification looks the payload type up in the map, falls back to the
 * INVITE_CANCEL_LEFT formatter for unknown types, and returns that formatter's view. The other
 * methods iterate over the map's values; getChannelForKey returns the answer of the first
 * formatter that claims the key, so the supplied map's iteration order decides which one wins.
 */
package com.fensanix.agentapp.app.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.fensanix.agentapp.app.push.formater.IChatMessageFormatter;

import java.util.Map;

public class NotificationAdapter implements INotificationAdapter
{
    Context context;
    Map<String, INotificationFormatter> notificationFormatterList;

    public NotificationAdapter(Context context, Map<String, INotificationFormatter> notificationFormatterList)
    {
        this.context = context;
        this.notificationFormatterList = notificationFormatterList;
    }

    @Override
    public Map<String, INotificationFormatter> getFormatters()
    {
        return notificationFormatterList;
    }

    /**
     * A built notification: its builder, an optional intent that is broadcast locally instead of
     * posting while the app is in front, the id it is posted under, its channel, and a hook whose
     * result decides whether it is posted.
     */
    public interface INotificationView
    {
        NotificationCompat.Builder getNotificationView();
        Intent getBackgroundIntent();
        int getId();
        String getChannelType();
        boolean afterBuild(Notification notification);
    }

    @Override
    public INotificationView buildNotification(JivoRemoteNotification remoteNotification)
    {
        // Unknown types are routed through the fallback entry, so the map must hold a formatter
        // under the INVITE_CANCEL_LEFT push name.
        INotificationFormatter notificationFormatter = getFormatterForNotificationType(remoteNotification.getNotificationPayload().getType());
        return notificationFormatter.formatNotification(context, remoteNotification);
    }

    @Override
    public void cancelChatNotification(int chatId) {
        for (INotificationFormatter notificationFormatter : notificationFormatterList.values()) {
            // Only formatters implementing IChatMessageFormatter are told that a chat was removed;
            // the others are skipped.
            if (notificationFormatter instanceof IChatMessageFormatter) {
                ((IChatMessageFormatter) notificationFormatter).removedChat(chatId);
            }
        }
    }

    @Override
    public void prepareChannels(Context context, NotificationManager notificationManager)
    {
        for (INotificationFormatter notificationFormatter : notificationFormatterList.values())
            notificationFormatter.prepareChannels(context, notificationManager);
    }

    @Override
    public String getChannelForKey(String forKey) {
        for (INotificationFormatter notificationFormatter : notificationFormatterList.values())
            if (notificationFormatter.isHasChannelKey(forKey))
                return notificationFormatter.getChannelKey(forKey);

        // Null when no formatter claims the key.
        return null;
    }

    private INotificationFormatter getFormatterForNotificationType(String type)
    {
        INotificationFormatter formatter = notificationFormatterList.get(type);

        if (formatter == null)
            formatter = notificationFormatterList.get(PushReceiver.PushTypes.INVITE_CANCEL_LEFT.getPushName());

        return formatter;
    }
}
