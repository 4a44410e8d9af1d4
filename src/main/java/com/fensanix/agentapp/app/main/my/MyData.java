/*
 * Carries one snapshot from MyViewModel to MyFragment: the chat rows for the adapter, the request
 * state, and the search parameters that go to the adapter with the rows. A LOADING state makes the
 * fragment show its loading indicator, and any other value hides it.
 */
package com.fensanix.agentapp.app.main.my;

import com.fensanix.agentapp.app.main.IChatInfo;
import com.fensanix.agentapp.app.main.SearchParam;
import com.fensanix.agentapp.app.network.RequestState;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class MyData {

    private List<IChatInfo> chatInfos;
    private RequestState requestState;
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
