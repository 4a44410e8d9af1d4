/*
 * Holds one snapshot of the team list. TeamViewModel.refilter fills it and posts it;
 * TeamFragment's observer uses the request state to drive the loading indicator and passes the
 * infos and search filter to the adapter. Setters store the given references as they are.
 */
package com.fensanix.agentapp.app.main.team;

import com.fensanix.agentapp.app.main.IChatInfo;
import com.fensanix.agentapp.app.main.SearchParam;
import com.fensanix.agentapp.app.network.RequestState;

import java.util.List;

class TeamData {

    private RequestState requestState;
    private List<IChatInfo> chatInfos;
    private SearchParam searchFilter;

    public RequestState getState() {
        return requestState;
    }

    public List<IChatInfo> getInfos() {
        return chatInfos;
    }

    public SearchParam getSearchFilter() {
        return searchFilter;
    }

    public void setRequestState(RequestState requestState) {
        this.requestState = requestState;
    }

    public void setChatInfos(List<IChatInfo> chatInfos) {
        this.chatInfos = chatInfos;
    }

    public void setSearchFilter(SearchParam searchFilter) {
        this.searchFilter = searchFilter;
    }
}
