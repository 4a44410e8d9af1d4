/*
 * Operator helpers. attendeeToIds returns a fresh AttendeeCollector, which is fed attendees one at
 * a time through doAction and keeps the agent_id of each whose rel is "attendee". isTheSame
 * compares two operator infos by name, image and info.
 */
package com.fensanix.agentapp.app.util;

import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.interfaces.model.server.chat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class JivoOperatorUtils {

    public static AttendeeCollector attendeeToIds() {
        return new AttendeeCollector();
    }

    public static class AttendeeCollector implements JivoCollectionUtils.Action<chat.attendee, Collection<Integer>> {

        List<Integer> result = new ArrayList<Integer>();

        @Override
        public void doAction(chat.attendee attendee) {
            // The match ignores case; a null rel fails it, and repeated ids are kept.
            if ("attendee".equalsIgnoreCase(attendee.rel))
                result.add(attendee.agent_id);
        }

        @Override
        public Collection<Integer> getResult() {
            return result;
        }
    }

    /**
     * Two nulls give false, not true.
     */
    public static boolean isTheSame(IOperatorInfo oldOperatorInfo, IOperatorInfo newOperatorInfo) {
        return oldOperatorInfo != null && newOperatorInfo != null
                && JivoStringUtils.isEquals(oldOperatorInfo.getName(), newOperatorInfo.getName())
                && JivoStringUtils.isEquals(oldOperatorInfo.getImage(), newOperatorInfo.getImage())
                && JivoStringUtils.isEquals(oldOperatorInfo.getInfo(), newOperatorInfo.getInfo());
    }
}
