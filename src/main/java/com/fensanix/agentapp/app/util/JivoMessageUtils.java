/*
 * Static predicates and list filters over chat messages. The comparison helpers decide whether two
 * messages come from the same sender, share media playback state, show the same decorations, or
 * have equal ids, and each one handles null in its own way. filterNotSupported and
 * mergeSameCallMessage edit the given list in place: they collect the messages to drop during the
 * loop and remove them afterwards, so the list is never changed while it is being iterated.
 */
package com.fensanix.agentapp.app.util;

import com.fensanix.agentapp.app.chat.IMediaData;
import com.fensanix.agentapp.app.chat.ItemMessage;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.interfaces.model.client.IRemoveReason;
import com.fensanix.agentapp.app.interfaces.model.client.MessageSource;
import com.fensanix.agentapp.app.interfaces.model.server.message.ICallInfo;
import com.fensanix.agentapp.app.model.IMessage;

import java.util.ArrayList;
import java.util.List;

public class JivoMessageUtils {

    /**
     * Outgoing is judged by the message type, not by its source.
     */
    public static boolean isFromMe(ChatMessage item) {
        return ChatMessage.MSG_OUTGOING.equals(item.getType());
    }

    public static boolean isFromAgent(ChatMessage item) {
        return MessageSource.AGENT.is(item.getSource());
    }

    public static boolean isFromClient(IMessage item) {
        return MessageSource.CLIENT.is(item.getSource());
    }

    public static boolean isFromClient(ChatMessage item) {
        return MessageSource.CLIENT.is(item.getSource());
    }

    public static boolean isFromBot(ChatMessage item) {
        return MessageSource.BOT.is(item.getSource());
    }


    /**
     * Checks run in a fixed order and the first one that applies decides the result, so an
     * internal/non-internal pair is never the same sender, even when the ids are equal. Both
     * arguments must be non-null.
     */
    public static boolean sameSource(ChatMessage item1, ChatMessage item2) {

        // нет тот же самый источник внутренник или нет

        if ((ChatMessage.MSG_INTERNAL.equals(item1.getType()) && !ChatMessage.MSG_INTERNAL.equals(item2.getType()))
                || (!ChatMessage.MSG_INTERNAL.equals(item1.getType()) && ChatMessage.MSG_INTERNAL.equals(item2.getType())))
            return false;


        // если один - исходящий а другой - апслоад
        if ((ChatMessage.MSG_UPLOAD.equals(item1.getType()) && ChatMessage.MSG_OUTGOING.equals(item2.getType()))
                || (ChatMessage.MSG_UPLOAD.equals(item2.getType()) && ChatMessage.MSG_OUTGOING.equals(item1.getType())))
            return true;


        // просто проверяем по ид
        if (item1.getId() == item2.getId()) {
            return true;
        }

        // проверяе отправитель
        if (item1.getSource() == null && item2.getSource() != null)
            return false;
        if (item1.getSource() != null && item2.getSource() == null)
            return false;


        if (item1.getSource() == null && item2.getSource() == null) {
            // With both sources null, a zero source id on either side means the messages are not
            // from the same sender.
            return item1.getSourceId() != 0 && item2.getSourceId() != 0 && item1.getType() == item2.getType();
        }

        // A client message next to a client typing indicator counts as one sender, in either
        // order.
        if (isFromClient(item1) && ChatMessage.MSG_CLIENT_TYPING.equals(item2.getType())
                || isFromClient(item2) && ChatMessage.MSG_CLIENT_TYPING.equals(item1.getType())) {
            return true;
        }

        // Sources are compared ignoring case together with the source id; two bot messages match
        // even when their types differ.
        return item1.getSource().equalsIgnoreCase(item2.getSource())
                && item1.getSourceId() == item2.getSourceId()
                && (item1.getType() == item2.getType() || (isFromBot(item1) && isFromBot(item2)));
    }

    /**
     * Two nulls count as equal and a single null does not; otherwise the position, maximum
     * duration and status must all match.
     */
    public static boolean isSameMediaProperties(IMediaData message1, IMediaData message2) {
        if (null == message1 && null == message2) {
            return true;
        }

        if (null != message1 && null == message2) {
            return false;
        }

        if (null == message1 && null != message2) {
            return false;
        }

        if (message1.getCurrentPosition() != message2.getCurrentPosition()) {
            return false;
        }

        if (message1.getMaxDuration() != message2.getMaxDuration()) {
            return false;
        }

        if (message1.getStatus() != message2.getStatus()) {
            return false;
        }

        return true;
    }

    /**
     * Compares only the four display flags (name, avatar, date, action) and none of the content;
     * neither argument may be null.
     */
    public static boolean isSameShowProperties(ItemMessage message1, ItemMessage message2) {
        if (message1.isShowName() != message2.isShowName()) {
            return false;
        }
        if (message1.isShowAvatar() != message2.isShowAvatar()) {
            return false;
        }
        if (message1.isShowDate() != message2.isShowDate()) {
            return false;
        }

        if (message1.isShowAction() != message2.isShowAction()) {
            return false;
        }

        return true;
    }

    /**
     * Uses the same null handling as isSameMediaProperties, then tests the ids, whose difference
     * is 0 only when they are equal.
     */
    public static boolean isTheSameLastMessages(ChatMessage message1, ChatMessage message2) {
        if (null == message1 && null == message2) {
            return true;
        }

        if (null != message1 && null == message2) {
            return false;
        }

        if (null == message1 && null != message2) {
            return false;
        }

        return message1.getId()- message2.getId() == 0;
    }

    /**
     * Returns false when either value is null, even when both are; values are compared unboxed, so
     * two distinct Integer objects holding 5 match.
     */
    public static boolean isSameId(Integer id1, Integer id2) {
        return null != id1 && null != id2 && id1.intValue() == id2.intValue();
    }

    /**
     * Drops messages with no raw type or an undefined type, any message dated after removedParams'
     * init time when removedParams is given, and client left messages; MSG_TAKEN messages are
     * skipped and always kept. With an init time of 1000, a message dated 1500 is removed and one
     * dated 900 stays. The removal list is created only on the first hit, so a list with nothing
     * to drop is never touched.
     */
    public static void filterNotSupported(List<ChatMessage> data, IRemoveReason removedParams) {
        List<ChatMessage> filtered = null;

        for (ChatMessage message : data) {
            if (message.getType() == IMessage.MSG_TAKEN) {
                continue;
            }
            if (null == message.getRawType() || ChatMessage.MSG_UNDEFINE.equals(message.getType())) {
                if (null == filtered) {
                    filtered = new ArrayList<>();
                }
                filtered.add(message);
            } else if (null != removedParams && removedParams.getInitTime() < message.getDate().getTime()) {
                if (null == filtered) {
                    filtered = new ArrayList<>();
                }
                filtered.add(message);
            }

            if (ChatMessage.MSG_LEFT.equals(message.getType()) && isFromClient(message)) {
                if (null == filtered) {
                    filtered = new ArrayList<>();
                }
                filtered.add(message);
            }
        }

        if (null != filtered) {
            data.removeAll(filtered);
        }
    }

    /**
     * Keeps the first call message for each call id and drops later ones with the same id, along
     * with call messages that have no call id. Calls with ids a, b, a and empty leave a and b. A
     * message whose body cannot be read as ICallInfo is kept.
     */
    public static void mergeSameCallMessage(List<ChatMessage> copyMessages) {
        List<ChatMessage> toDelete = new ArrayList<>();
        List<String> callIds = new ArrayList<>();
        for (ChatMessage message : copyMessages) {
            if (ChatMessage.MSG_CALL.equals(message.getType())) {
                try {
                    ICallInfo body = message.getBody(ICallInfo.class);
                    String callId = body.getCallId();
                    if (JivoStringUtils.isEmpty(callId)) {
                        toDelete.add(message);
                        continue;
                    }
                    if (!callIds.contains(callId)) {
                        callIds.add(callId);
                    } else {
                        toDelete.add(message);
                    }
                } catch (Exception e) {
                    // do nothing
                }
            }
        }

        copyMessages.removeAll(toDelete);
    }
}
