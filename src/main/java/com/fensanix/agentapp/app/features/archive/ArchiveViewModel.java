/*
 * Holds the state behind the archive screen. After init pulls its providers from the injector,
 * setSearchParam and search push SearchParams to the archive data provider, and the screen
 * observes the provider's LiveData result through getArchiveChat. Scrolling reports the last
 * visible position to lastVisibleItem, which asks the provider for the next page once the user
 * nears the end of the loaded list. The view model also supplies the filter choices: channels that
 * have a site URL, topics, and the operator list.
 */
package com.fensanix.agentapp.app.features.archive;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.chat.IUserProvider;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.network.RequestState;
import com.fensanix.agentapp.app.provider.IChannelProvider;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.mobile.model.pojo.rmo.WidgetInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import repository.model.Topic;

public class ArchiveViewModel extends ViewModel {

    /**
     * How close, in items, the last visible position must come to the end of the loaded data
     * before another page is requested.
     */
    private static final int THRESHOLD = 10;
    private SearchParams param;
    private IArchiveDataProvider archiveDataProvider;
    private LiveData<ArchiveResult> resultMutableLiveData;
    private IChannelProvider channelProvider;
    private IUserProvider userProvider;

    /**
     * Must run before any other method, since each of them reads a field set here.
     */
    public void init(FakeInjector injector) {
        archiveDataProvider = injector.getComponent(IArchiveDataProvider.class);
        resultMutableLiveData = archiveDataProvider.getArchiveResult();
        channelProvider = injector.getComponent(IChannelProvider.class);
        userProvider = injector.getComponent(IUserProvider.class);
    }

    public void setSearchParam(SearchParams param) {
        // SearchParams shows no equals override, so this compares identity: passing the same
        // instance again does nothing, while any other instance, even with equal fields, starts a
        // new search.
        if (param.equals(this.param)) {
            return;
        }
        this.param = param;
        archiveDataProvider.searchForArchive(param);
    }

    public LiveData<ArchiveResult> getArchiveChat() {
        return resultMutableLiveData;
    }

    public SearchParams getSearchParam() {
        return param;
    }

    public void search(String query) {
        String latest = param.getSearchQuery();
        if (query == null && latest == null) {
            return;
        }
        // A non-empty query of one to three characters is ignored, so "abc" sends nothing while
        // "abcd" searches; a null or empty query clears the stored query and searches again.
        if (!JivoStringUtils.isEmpty(query) && query.length() <= 3) {
            return;
        }
        param.setSearchQuery(query);
        archiveDataProvider.searchForArchive(param);
    }

    public void lastVisibleItem(int position) {
        ArchiveResult result = resultMutableLiveData.getValue();
        if (result == null) {
            return;
        }
        if (result.getState() == RequestState.LOADING) {
            return;
        }
        if (result.getState() == RequestState.ERROR) {
            return;
        }

        if (result.getTotalQuantity() == position) {
            return;
        }

        // Skips the request if less than one second has passed since the result's latest request
        // time.
        if (result.getLatestRequest() + TimeUnit.SECONDS.toMillis(1) > System.currentTimeMillis()) {
            return;
        }

        List<? extends IArchiveEntity> entities = result.getData();

        if (result.getTotalQuantity() == entities.size()) {
            return;
        }

        // Example: 50 entities loaded out of 120 with position 42 gives 8, so the next page is
        // requested; position 30 gives 20 and nothing happens.
        if (entities.size() - position <= THRESHOLD) {
            param.setOffset(result.getLatestRequest());
            archiveDataProvider.loadMore(param);
        }
    }

    public List<WidgetInfo> getWidgets() {
        return channelProvider.getChannels(this::filter);
    }

    public List<Topic> getTopics(){
       return JivoApplication.get().mTopicsRepository.getTopics();
    }

    private boolean filter(WidgetInfo widgetInfo) {
        return !JivoStringUtils.isEmpty(widgetInfo.getSiteUrl()) ;
    }

    /**
     * Adds the current user to the agent list from the user provider when no agent shares its id,
     * then sorts that same list in place and returns it.
     */
    public List<IOperatorInfo> getOperators() {
        List<IOperatorInfo> agents = userProvider.getAgents();
        List<Integer> ids = new ArrayList<>();
        for (IOperatorInfo info : agents) {
            ids.add(info.getId());
        }

        IOperatorInfo myUser = userProvider.getMyUser();
        if (myUser != null) {
            if (!ids.contains(myUser.getId())) {
                agents.add(myUser);
            }
        }
        Collections.sort(agents, this::sort);
        return agents;
    }

    /**
     * Orders operators by lower-cased name, treating a null name as empty so that it sorts first.
     */
    private int sort(IOperatorInfo t, IOperatorInfo t1) {
        String a = t.getName();
        a = a == null ? "" : a;
        String b = t1.getName();
        b = b == null ? "" : b;
        return a.toLowerCase().compareTo(b.toLowerCase());
    }

    /**
     * The copy is a new instance, so the identity check in setSearchParam never matches and the
     * search always runs again; the copy also starts with a null offset and lastId.
     */
    public void reloadData() {
        SearchParams params = SearchParams.makeCopy(param);
        setSearchParam(params);
    }
}
