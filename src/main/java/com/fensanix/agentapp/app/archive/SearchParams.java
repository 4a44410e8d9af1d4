/*
 * Holds the filters and paging values for one archive search, passed to IArchiveDataProvider by
 * ArchiveViewModel. makeCopy rebuilds a search from the same filters, and isDefault tells whether
 * any filter is set. Since equals is not overridden, two instances count as different even when
 * every field matches.
 */
package com.fensanix.agentapp.app.archive;

import com.fensanix.agentapp.app.util.JivoStringUtils;

public class SearchParams {

    private String searchQuery;
    private Integer[] channelIds;
    private String[] chatTypes;
    private String[] callTypes;
    private Integer[] agentIds;
    private String lastId;
    /**
     * Page size; no setter is shown, so it stays 50 unless copied from another instance.
     */
    private int limit = 50;
    private Double offset;

    private String nonChat;
    private String nonCall;

    private Long from;
    private Long to;

    /**
     * Set when the object is created, so a copy made by makeCopy gets its own, newer time.
     */
    long requestTime = System.currentTimeMillis();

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

    public void setFrom(long fromMills) {
        this.from = fromMills;
    }

    public void setTo(long toMills) {
        this.to = toMills;
    }

    /**
     * Copies the filters and limit, but not lastId, offset or requestTime, so the copy starts
     * paging from the beginning. The arrays are shared, not cloned, so changing one array's
     * elements affects both objects. A null source gives a fresh object with default values.
     */
    public static SearchParams makeCopy(SearchParams searchParam) {
        SearchParams params = new SearchParams();
        if (searchParam != null) {
            params.searchQuery = searchParam.searchQuery;
            params.channelIds = searchParam.channelIds;
            params.chatTypes = searchParam.chatTypes;
            params.callTypes = searchParam.callTypes;
            params.agentIds = searchParam.agentIds;
            params.limit = searchParam.limit;
            params.from = searchParam.from;
            params.to = searchParam.to;
            params.nonCall = searchParam.nonCall;
            params.nonChat = searchParam.nonChat;
        }

        return params;
    }

    /**
     * Only the filters count here: an empty or null query passes, and lastId, limit and offset are
     * ignored. For example, a query of "" with no other filters is default, but setting from alone
     * makes it non-default.
     */
    public boolean isDefault() {
        return JivoStringUtils.isEmpty(searchQuery) &&
                channelIds == null &&
                chatTypes == null &&
                callTypes == null &&
                agentIds == null &&
                from == null &&
                to == null &&
                nonCall == null &&
                nonChat == null;
    }

    public long getRequestTime() {
        return requestTime;
    }
}
