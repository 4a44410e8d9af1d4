/*
 * Sits between the archive screen and an IArchiveDataProvider: init pulls the provider and the
 * channel and user providers from a FakeInjector, and the screen observes the provider's LiveData
 * result. Changes to the search parameters or query start a new search, and lastVisibleItem asks
 * for the next page when the list is scrolled near its end. init must be called before any other
 * method, and setSearchParam before search, lastVisibleItem or reloadData, since those use the
 * stored parameters.
 */
package com.fensanix.agentapp.app.archive;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.fensanix.agentapp.app.chat.IUserProvider;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.interfaces.model.server.WidgetInfo;
import com.fensanix.agentapp.app.network.RequestState;
import com.fensanix.agentapp.app.provider.IChannelProvider;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoStringUtils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ArchiveViewModel extends ViewModel {

    /**
     * Maximum number of loaded items that may still be below the last visible one before the next
     * page is requested.
     */
    private static final int THRESHOLD = 10;

    private LiveData<ArchiveResult> resultMutableLiveData;

    private IArchiveDataProvider archiveDataProvider;
    private IChannelProvider channelProvider;
    private IUserProvider userProvider;

    private SearchParams param;

    public void init(FakeInjector injector) {
        archiveDataProvider = injector.getComponent(IArchiveDataProvider.class);
        resultMutableLiveData = archiveDataProvider.getArchiveResult();
        channelProvider = injector.getComponent(IChannelProvider.class);
        userProvider = injector.getComponent(IUserProvider.class);
    }

    public void setSearchParam(SearchParams param) {
        // SearchParams does not override equals, so this skips only the very same instance; any
        // new or copied object starts a search.
        if (param.equals(this.param)) return;

        this.param = param;
        archiveDataProvider.searchForArchive(param);
    }

    public LiveData<ArchiveResult> getArchiveChat() {
        return resultMutableLiveData;
    }


    public SearchParams getSearchParam() {
        return param;
    }

    /**
     * Does nothing when both the stored and new query are null, or when the new query is not empty
     * and has three characters or fewer. Otherwise it stores the new query and searches again.
     */
    public void search(String query) {
        String searchQuery = param.getSearchQuery();
        if (query != null || searchQuery != null) {
            if (!JivoStringUtils.isEmpty(query) && query.length() <= 3) return;

            param.setSearchQuery(query);
            archiveDataProvider.searchForArchive(param);
        }
    }

    /**
     * Loads the next page only when no request is running, the last one did not fail, not
     * everything is loaded yet, and at least one second has passed since the latest request. For
     * example, with 50 items loaded and position 42, 8 items remain, which is at most 10, so
     * loadMore runs with the latest request time as the offset; at position 30, 20 remain and
     * nothing happens.
     */
    public void lastVisibleItem(int position) {
        ArchiveResult archiveResult = this.resultMutableLiveData.getValue();
        if (archiveResult == null) return;
        if (archiveResult.getState() == RequestState.LOADING) return;
        if (archiveResult.getState() == RequestState.ERROR) return;
        if (archiveResult.getTotalQuantity() == position) return;
        if (archiveResult.getLatestRequest() + TimeUnit.SECONDS.toMillis(1) > System.currentTimeMillis()) return;

        List<? extends IArchiveEntity> data = archiveResult.getData();
        if (archiveResult.getTotalQuantity() == data.size()) return;
        int fastForward = data.size() - position;
        if (fastForward <= THRESHOLD) {
            param.setOffset(archiveResult.getLatestRequest());
            archiveDataProvider.loadMore(param);
        }
    }

    public List<WidgetInfo> getWidgets() {
        // Only channels with a non-empty site URL are returned.
        List<WidgetInfo> collection = channelProvider.getChannels(this::filter);
        return collection;
    }

    private boolean filter(WidgetInfo info) {
        return !JivoStringUtils.isEmpty(info.getSiteUrl());
    }

    /**
     * Adds the current user to the list returned by getAgents, then sorts all of them by name,
     * ignoring case.
     */
    public List<IOperatorInfo> getOperators() {
        List<IOperatorInfo> collection = userProvider.getAgents();
        collection.add(userProvider.getMyUser());
        Collections.sort(collection, this::sort);
        return collection;
    }

    private int sort(IOperatorInfo o1, IOperatorInfo o2) {
        return o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase());
    }

    /**
     * A fresh copy never equals the stored instance, so this always runs a new search; the copy
     * drops the offset and lastId, so the search starts from the first page.
     */
    public void reloadData() {
        setSearchParam(SearchParams.makeCopy(param));
    }
}
