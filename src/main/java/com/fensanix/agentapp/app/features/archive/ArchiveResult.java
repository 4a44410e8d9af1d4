/*
 * Holds one snapshot of the archive query that the fragment observes: loaded chats, request state,
 * total count for the header, and the SearchParams behind it. It also holds the fields total,
 * lastId and latestRequest. getData returns an empty list until setChatData replaces it.
 */
package com.fensanix.agentapp.app.features.archive;

import com.fensanix.agentapp.app.network.RequestState;

import java.util.Collections;
import java.util.List;

public class ArchiveResult {

    /**
     * Package-private, unlike the other fields, so classes in this package can reach the list
     * directly.
     */
    List<ArchiveEntity> chatData;
    private int totalQuantity;
    private SearchParams searchParam;
    private RequestState loading;
    private Double latestRequest;
    private int total;
    private String lastId;

    public ArchiveResult() {
        chatData = Collections.emptyList();
    }

    public void setChatData(List<ArchiveEntity> chatData) {
        this.chatData = chatData;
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

    public void setState(RequestState loading) {
        this.loading = loading;
    }

    public RequestState getState() {
        return loading;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public void setLatestRequest(Double latestRequest) {
        this.latestRequest = latestRequest;
    }

    public Double getLatestRequest() {
        return latestRequest;
    }

    public void addChatData(List<ArchiveEntity> hits) {
        // Removes hits already present (by equals) before appending, so overlapping pages add no
        // duplicates. The caller's hits list is changed in place.
        hits.removeAll(chatData);
        chatData.addAll(hits);
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public String getLastId() {
        return lastId;
    }

    @Override
    public String toString() {
        // Leaves out the chat list and search params.
        return "ArchiveResult{" +
                "totalQuantity=" + totalQuantity +
                ", loading=" + loading +
                ", total=" + total +
                '}';
    }

}
