/*
 * Builds a map from push type names to the formatter that renders each type, and lets related
 * types share one formatter instance. Every call creates a new HashMap and new formatter objects,
 * so a caller that keeps the result owns it. Changes a caller makes to that map do not reach later
 * calls.
 */
package com.fensanix.agentapp.app.push;

import com.fensanix.agentapp.app.push.PushReceiver.PushTypes;
import com.fensanix.agentapp.app.push.formater.CallNotificationFormatter;
import com.fensanix.agentapp.app.push.formater.CancelInviteAcceptedNotificationFormatter;
import com.fensanix.agentapp.app.push.formater.ChatMessageNotificationFormatter;
import com.fensanix.agentapp.app.push.formater.ReminderNotificationFormatter;
import com.fensanix.agentapp.app.push.formater.ReminderUpdateNotificationFormatter;
import com.fensanix.agentapp.app.push.formater.SessionNotificationFormatter;
import com.fensanix.agentapp.app.push.formater.SimpleNotificationFormatter;
import com.fensanix.agentapp.app.push.formater.SystemNotificationFormatter;
import com.fensanix.agentapp.app.push.formater.TestNotificationFormatter;
import com.fensanix.agentapp.app.push.formater.WorkTimeNotificationFormatter;

import java.util.HashMap;
import java.util.Map;

public class NotificationTypeFactory {
    /**
     * Keys come from PushTypes.getPushName(). If two types returned the same name, the later put
     * would replace the earlier formatter without notice. A name with no entry makes get return
     * null, so lookups must handle unknown push types.
     */
    public static Map<String, INotificationFormatter> getFormatters() {
        Map<String, INotificationFormatter> map = new HashMap<>();
        // сообщения
        ChatMessageNotificationFormatter chatMessageFormatter = new ChatMessageNotificationFormatter();
        map.put(PushTypes.MESSAGE_AGENT.getPushName(), chatMessageFormatter);
        map.put(PushTypes.MESSAGE_CLIENT.getPushName(), chatMessageFormatter);
        map.put(PushTypes.INVITE.getPushName(), chatMessageFormatter);
        map.put(PushTypes.TRANSFER.getPushName(), chatMessageFormatter);
        map.put(PushTypes.TRANSFER_ASSISTANT.getPushName(), chatMessageFormatter);
        // звонки
        CallNotificationFormatter callEventFormatter = new CallNotificationFormatter();
        map.put(PushTypes.CALL_EVENT.getPushName(), callEventFormatter);
        // пропущенный инвайт
        SimpleNotificationFormatter cancelInviteFormatter = new SimpleNotificationFormatter();
        map.put(PushTypes.INVITE_CANCEL_LEFT.getPushName(), cancelInviteFormatter);
        // пропущенный клиент
        CancelInviteAcceptedNotificationFormatter cancelInviteAcceptedFormatter = new CancelInviteAcceptedNotificationFormatter();
        map.put(PushTypes.INVITE_CANCEL_OTHER.getPushName(), cancelInviteAcceptedFormatter);
        // рабочее время
        WorkTimeNotificationFormatter workTimeNotificationFormatter = new WorkTimeNotificationFormatter();
        map.put(PushTypes.WORK_TIME_START.getPushName(), workTimeNotificationFormatter);
        map.put(PushTypes.WORK_TIME_EXPIRING.getPushName(), workTimeNotificationFormatter);
        map.put(PushTypes.WORK_TIME_END.getPushName(), workTimeNotificationFormatter);
        // сессии
        SessionNotificationFormatter sessionNotificationFormatter = new SessionNotificationFormatter();
        map.put(PushTypes.SESSION.getPushName(), sessionNotificationFormatter);
        // напоминания
        ReminderNotificationFormatter reminderNotificationFormatter = new ReminderNotificationFormatter();
        map.put(PushTypes.REMINDER.getPushName(), reminderNotificationFormatter);
        // напоминания изменения
        ReminderUpdateNotificationFormatter reminderUpdateNotificationFormatter = new ReminderUpdateNotificationFormatter();
        map.put(PushTypes.REMINDER_UPDATE.getPushName(), reminderUpdateNotificationFormatter);
        // тестовое уведомление
        TestNotificationFormatter testNotificationFormatter = new TestNotificationFormatter();
        map.put(PushTypes.TEST_NOTIFICATION.getPushName(), testNotificationFormatter);
        // системное уведомление
        SystemNotificationFormatter systemNotificationFormatter = new SystemNotificationFormatter();
        map.put(PushTypes.SYSTEM_NOTIFICATION.getPushName(), systemNotificationFormatter);
        // When all names are distinct the map holds 16 entries: five message types, one call type,
        // two invite-cancel types, three work-time types, and one each for session, reminder,
        // reminder update, test and system.
        return map;
    }
}
