/*
 * Contract for turning a received push into a displayable notification view, creating notification
 * channels, resolving channel ids and dropping a chat's notification state, implemented by
 * NotificationAdapter over a type-keyed formatter map.
 */
package com.fensanix.agentapp.app.push;

import android.app.NotificationManager;
import android.content.Context;

import java.util.Map;

public interface INotificationAdapter
{
    Map<String, INotificationFormatter> getFormatters();

    NotificationAdapter.INotificationView buildNotification(JivoRemoteNotification notification);

    void cancelChatNotification(int chatId);

    void prepareChannels(Context context, NotificationManager notificationManager);

    String getChannelForKey(String forKey);
}
