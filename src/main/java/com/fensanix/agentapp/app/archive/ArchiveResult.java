/*
 * Holds one archive search response: the loaded entries, the request state, the parameters that
 * produced it, and the totals and timestamp used to page further. A data provider fills it, and
 * ArchiveViewModel reads the state, totals, entry count and latest request time to decide whether
 * to load the next page.
 */
package com.fensanix.agentapp.app.archive;

import com.fensanix.agentapp.app.network.RequestState;

import java.util.Collections;
import java.util.List;

public class ArchiveResult {
    private String lastId;
    private int totalQuantity;
    private RequestState state;
    private SearchParams searchParam;
    /**
     * Starts as an empty list, so getData never returns null before a result arrives.
     */
    List<ArchiveEntity> chatData = Collections.emptyList();
    /**
     * Read by ArchiveViewModel as a time in milliseconds, both to throttle paging and as the
     * offset for the next page.
     */
    private Double latestRequest;
    private int total;

    public void setChatData(List<ArchiveEntity> chat) {
        this.chatData = chat;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public List<? extends IArchiveEntity> getData() {
        return chatData;
    }

    public void setSearchParam(SearchParams searchParam) {
        this.searchParam = searchParam;
    }

    public SearchParams getSearchParam() {
        return searchParam;
    }

    public void setState(RequestState state) {
        this.state = state;
    }

    public RequestState getState() {
        return state;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public void setLatestRequest(Double lastTimestamp) {
        this.latestRequest = lastTimestamp;
    }

    public Double getLatestRequest() {
        return latestRequest;
    }

    /**
     * Removes from the incoming list, which is changed in place, every entry equal to one already
     * held, then appends the rest. For example, holding [a, b] and adding [b, c] leaves [a, b, c].
     */
    public void addChatData(List<ArchiveEntity> archiveEntities) {
        archiveEntities.removeAll(chatData);
        chatData.addAll(archiveEntities);
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setLastId(String id) {
        this.lastId = id;
    }

    public String getLastId() {
        return lastId;
    }
}
