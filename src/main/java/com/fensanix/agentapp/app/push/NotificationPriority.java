/*
 * Integer priority constants; NOTIFICATION_CONTROLLER shares DELIVERY_OBSERVER's value of 0.
 */
package com.fensanix.agentapp.app.push;

public interface NotificationPriority {
    int NOTIFICATION_CONTROLLER = NotificationPriority.DELIVERY_OBSERVER;

    int DELIVERY_OBSERVER = 0;

    int CHAT_PROVIDER = 100;
    int TELEPHONY_PROVIDER = 110;
    int SESSION_PROVIDER = 500;
}
