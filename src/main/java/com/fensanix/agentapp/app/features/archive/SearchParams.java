/*
 * Holds every archive search filter, plus paging state (offset, limit, lastId) and the time the
 * object was built. Combiners fill the filter fields from the user's choices, and the view model
 * sends the object to the data provider. A null field means that filter is off, which isDefault
 * relies on. makeCopy builds a fresh instance that carries only the filters, so its offset and
 * lastId start at null.
 */
package com.fensanix.agentapp.app.features.archive;

import com.fensanix.agentapp.app.util.JivoStringUtils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchParams {
    public static final String CHAT_STATUS_CLOSED = "closed";
    public static final String CHAT_STATUS_OPEN = "open";
    /**
     * Set when the instance is created, so a copy from makeCopy carries its own, later time.
     */
    long requestTime = System.currentTimeMillis();

    private String searchQuery;
    private String[] chatTypes;
    private String[] callTypes;
    private Integer agentIds[];

    private Double offset;
    /**
     * Page size of 50; nothing here changes it except makeCopy copying it over.
     */
    private int limit = 50;
    private Integer[] channelIds;
    private Long from;
    private Long to;

    private String nonCall;
    private String nonChat;
    private String lastId;
    private String[] reminderTypes;
    private String chatStatus;
    /**
     * Never null: it starts empty and setTopicIds replaces null with an empty list, so isDefault
     * can call isEmpty without a null check.
     */
    private List<Long> topicIds = Collections.emptyList();

    public String getSearchQuery() {
        return searchQuery;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public Integer[] getChannelIds() {
        return channelIds;
    }

    public void setChannelIds(Integer[] channelIds) {
        this.channelIds = channelIds;
    }

    public String[] getChatTypes() {
        return chatTypes;
    }

    public String[] getCallTypes() {
        return callTypes;
    }

    public void setChatTypes(String[] chatTypes) {
        this.chatTypes = chatTypes;
    }

    public void setCallTypes(String[] callTypes) {
        this.callTypes = callTypes;
    }

    public Integer[] getAgentIds() {
        return agentIds;
    }

    public void setAgentIds(Integer[] agentIds) {
        this.agentIds = agentIds;
    }

    public Double getOffset() {
        return offset;
    }

    public void setOffset(Double offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public Long getFrom() {
        return from;
    }

    public Long getTo() {
        // When from and to fall in the same second, the range is widened to end one second before
        // a day later: from = to = 1000000 returns 1000000 + 86400000 - 1000 = 87399000. The
        // stored to field stays unchanged.
        if (from != null && to != null &&
                from / 1000 == to / 1000) {
            return to + TimeUnit.DAYS.toMillis(1) - 1000;
        }
        return to;
    }

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public void setNonCall(String nonCall) {
        this.nonCall = nonCall;
    }

    public String getNonCall() {
        return nonCall;
    }

    public void setNonChat(String nonChat) {
        this.nonChat = nonChat;
    }

    public String getNonChat() {
        return nonChat;
    }

    public void setFrom(Long from) {
        this.from = from;
    }

    public void setTo(Long to) {
        this.to = to;
    }

    public String[] getReminderTypes() {
        return reminderTypes;
    }

    public void setReminderTypes(String[] reminderTypes) {
        this.reminderTypes = reminderTypes;
    }

    public String getChatStatus() {
        return chatStatus;
    }

    public void setChatStatus(String chatStatus) {
        this.chatStatus = chatStatus;
    }

    public List<Long> getTopicIds() {
        return topicIds;
    }

    public void setTopicIds(List<Long> topicIds) {
        this.topicIds = topicIds == null ? Collections.emptyList() : topicIds;
    }
    /**
     * Copies only the filter fields; offset and lastId stay null and requestTime is new. Arrays
     * and the topic list are shared by reference, so changing their contents affects both objects.
     * A null argument gives a default instance.
     */
    public static SearchParams makeCopy(SearchParams other){
        SearchParams copy = new SearchParams();
        if(other != null) {
            copy.searchQuery = other.searchQuery;
            copy.channelIds = other.channelIds;
            copy.chatTypes = other.chatTypes;
            copy.callTypes = other.callTypes;
            copy.agentIds = other.agentIds;
            copy.limit = other.limit;
            copy.from = other.from;
            copy.to = other.to;
            copy.nonCall = other.nonCall;
            copy.nonChat = other.nonChat;
            copy.reminderTypes = other.reminderTypes;
            copy.chatStatus = other.chatStatus;
            copy.topicIds = other.topicIds;
        }
        return copy;
    }

    /**
     * True only when no filter is set: the query is null or empty, every other filter field is
     * null, and topics are empty. Offset, limit and lastId are not considered.
     */
    public boolean isDefault() {
        return
                JivoStringUtils.isEmpty(searchQuery) &&
                channelIds == null &&
                chatTypes == null &&
                callTypes == null &&
                agentIds == null &&
                from == null &&
                to == null &&
                nonCall == null &&
                nonChat == null &&
                reminderTypes == null &&
                chatStatus == null &&
                topicIds.isEmpty();
    }

    public long getRequestTime() {
        return requestTime;
    }
}
