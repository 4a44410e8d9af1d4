/*
 * Orders messages newest first, counting only dates that fall today. A null message or one not
 * from today counts as 0, so all such messages tie and sort after any message from today.
 */
package com.fensanix.agentapp.app.main.team;

import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.util.JivoDateUtils;

import java.util.Comparator;

public class TeamChatInfoComparator implements Comparator<ChatMessage> {

    public static TeamChatInfoComparator INSTANCE = new TeamChatInfoComparator();

    @Override
    public int compare(ChatMessage t1, ChatMessage t2) {
        long d2 = t2 == null ? 0 : JivoDateUtils.isToday(t2.getDate().getTime())?t2.getDate().getTime():0;
        long d1 = t1 == null ? 0 : JivoDateUtils.isToday(t1.getDate().getTime())?t1.getDate().getTime():0;
        // d2 - d1 gives a descending order. The long difference is reduced to -1, 0 or 1 rather
        // than cast to int, which could overflow.
        long compare = d2 - d1;
        if (compare == 0) {
            return 0;
        } else if (compare < 0) {
            return -1;
        }
        return 1;
    }

}
