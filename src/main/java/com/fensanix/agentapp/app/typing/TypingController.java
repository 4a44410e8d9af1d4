/*
 * Keeps per-client typing state and the latest insight message in a concurrent map keyed by client
 * id. Two kinds of incoming message update it: typing status messages and client service messages.
 * After each update the owning chat id is passed to the message provider so it can notify. Queries
 * combine the stored status with a five-second freshness window. Logout empties the map.
 */
package com.fensanix.agentapp.app.typing;

import com.fensanix.agentapp.app.LogoutAware;
import com.fensanix.agentapp.app.provider.IMessageProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class TypingController implements ITypingProvider, LogoutAware {
    public static final String SERVICE_NAME = "typing_insight";
    /**
     * 5000 ms: a typing state older than this counts as stopped even without a NOT_TYPING event.
     */
    private static final long DELAY_MILLIS_TO_TERMINATE = TimeUnit.SECONDS.toMillis(5);

    IMessageProvider messageProvider;

    Map<Integer, TypingInfo> typingInfoMap = new ConcurrentHashMap<>();

    public TypingController(IMessageProvider messageProvider) {
        this.messageProvider = messageProvider;
        // Registers itself with the provider, so the provider can send typing events here from
        // construction on.
        messageProvider.setTypingProvider(this);
    }

    @Override
    public boolean isClientTyping(Integer clientId) {
        if (clientId == null) return false;
        TypingInfo currentTypingInfo = typingInfoMap.get(clientId);
        if (currentTypingInfo == null) return false;

        // Only an exact IS_TYPING (1) counts here. Example: an event stamped at t=1000 gives a
        // deadline of 6000, so a query at 5999 returns true and one at 6000 returns false.
        boolean isTyping = currentTypingInfo.typingStatus == TypingStatus.IS_TYPING;
        long nowMillis = System.currentTimeMillis();
        long deadLine = currentTypingInfo.eventTimestamp + DELAY_MILLIS_TO_TERMINATE;
        return nowMillis < deadLine && isTyping;
    }

    /**
     * Lookup followed by insert: every caller gets an entry it can mutate in place, and later
     * reads see those changes.
     */
    private TypingInfo getAndCreateIfNullTypingInfo(Integer clientId) {
        TypingInfo typingInfo = typingInfoMap.get(clientId);
        if (typingInfo == null) {
            typingInfo = new TypingInfo();
            typingInfoMap.put(clientId, typingInfo);
        }
        return typingInfo;
    }

    @Override
    public String getTypingMessage(Integer clientId) {
        // For an unknown client this creates an empty entry and returns its null message.
        TypingInfo typingInfo = getAndCreateIfNullTypingInfo(clientId);
        return typingInfo.message;
    }

    @Override
    public void onEventTyping(TypingClient event) {
        Timber.v("event typing client[%d] typing=%d ", event.getClientId(), event.getTyping());
        int clientId = event.getClientId();
        TypingInfo currentTypingInfo = getAndCreateIfNullTypingInfo(clientId);
        // The status is stored as received, including NOT_TYPING, so isClientTyping turns false at
        // once after a stop event.
        currentTypingInfo.typingStatus = event.getTyping();

        boolean isTyping = false;
        // A stop event leaves the timestamp unchanged; only non-zero statuses refresh the
        // five-second window.
        if (currentTypingInfo.typingStatus != TypingStatus.NOT_TYPING) {
            currentTypingInfo.eventTimestamp = System.currentTimeMillis();
            isTyping = true;
        }
        currentTypingInfo.chatId = event.getChatId();
        currentTypingInfo.clientId = clientId;
        informTypingChange(currentTypingInfo, isTyping);
    }

    private void informTypingChange(TypingInfo typingInfo, boolean isTyping) {
        messageProvider.notifyExternal(typingInfo.chatId);
    }


    @Override
    public void onEventClientService(ClientService event) {
        Timber.v("event client service %s client[%d] val=%s", event.getService(), event.getClientId(), event.getNewVal());
        // Messages from any other service are logged but otherwise ignored.
        if (!SERVICE_NAME.equals(event.getService()))
            return;

        // chatId is taken from the event, so the notification goes to the chat the message belongs to.
        TypingInfo currentTypingInfo = getAndCreateIfNullTypingInfo(event.getClientId());
        currentTypingInfo.chatId = event.getChatId();
        // The timestamp and message are refreshed, but typingStatus keeps its last value from
        // onEventTyping.
        currentTypingInfo.eventTimestamp = System.currentTimeMillis();
        currentTypingInfo.message = event.getNewVal();
        informTypingChange(currentTypingInfo, true);
    }

    @Override
    public void onLogout() {
        typingInfoMap.clear();
    }

    interface TypingStatus {
        int NOT_TYPING = 0;
        int IS_TYPING = 1;
    }

    /**
     * Mutable per-client record shared by reference through the map; chatId selects which chat
     * gets notified.
     */
    private static class TypingInfo {
        int typingStatus;
        long eventTimestamp;
        public int chatId;
        public int clientId;
        String message;
    }
}
