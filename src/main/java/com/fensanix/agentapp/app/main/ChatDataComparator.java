/*
 * Orders chats newest first by the time of their last message, counting only messages dated today.
 */
package com.fensanix.agentapp.app.main;

import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.interfaces.model.client.IChatData;
import com.fensanix.agentapp.app.util.JivoDateUtils;

import java.util.Comparator;

public class ChatDataComparator implements Comparator<IChatData> {

    public static ChatDataComparator INSTANCE = new ChatDataComparator();

    @Override
    public int compare(IChatData o1, IChatData o2) {
        if (o1 == null && o2 == null) {
            return 0;
        }
        // Null chats, missing messages and messages not from today all count as 0, so they tie
        // with each other and sort after today's chats.
        long chatItem1Time = 0;
        long chatItem2Time = 0;
        if (o2 != null) {
            ChatMessage message = o2.getLastMessage();
            if (message != null && JivoDateUtils.isToday(message.getDate().getTime())) {
                chatItem2Time = message.getDate().getTime();
            }
        }
        if (o1 != null) {
            ChatMessage message = o1.getLastMessage();
            if (message != null && JivoDateUtils.isToday(message.getDate().getTime())) {
                chatItem1Time = message.getDate().getTime();
            }
        }
        // newest first
        long diff = chatItem2Time - chatItem1Time;
        // Comparing signs avoids casting the long difference to int. If o1 is at 10:00 and o2 at
        // 09:00 today, diff is negative, the result is -1, and o1 comes first.
        return (diff == 0) ? 0 : (diff < 0 ? -1 : 1);
    }
}
