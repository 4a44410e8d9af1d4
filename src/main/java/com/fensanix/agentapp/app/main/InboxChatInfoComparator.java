/*
 * Orders chat messages newest first by date; a null message counts as time 0, so it sorts after
 * every message with a later date.
 */
package com.fensanix.agentapp.app.main;

import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;

import java.util.Comparator;

public class InboxChatInfoComparator implements Comparator<ChatMessage> {

    public static InboxChatInfoComparator INSTANCE = new InboxChatInfoComparator();

    @Override
    public int compare(ChatMessage fst, ChatMessage snd) {
        long first = fst != null ? fst.getDate().getTime() : 0;
        long second = snd != null ? snd.getDate().getTime() : 0;

        // For example, fst at 1000 and snd at 3000 gives 2000, so 1 puts fst after snd; reducing
        // to the sign avoids the overflow that casting a large long gap to int could cause.
        long comp = second - first;
        if (comp == 0) return  0;
        return comp < 0 ? -1 : 1;
    }
}
