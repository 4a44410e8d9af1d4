/*
 * Holds the current archive search result as LiveData and fills it from the network. Before any
 * search it finds out whether the archive is enabled for the site and caches the answer in a
 * three-valued state. When the archive is disabled it publishes an empty DISABLED result;
 * otherwise ApiArchive.search runs inside network.refreshTokenIfNeeded. A features LiveData,
 * observed forever, resets the cached state when the archive flag changes, and logout clears both
 * the state and the result. searchForArchive starts a new result object, while loadMore reuses the
 * current one and appends the next page.
 */
package com.fensanix.agentapp.app.archive;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;

import com.fensanix.agentapp.app.LogoutAware;
import com.fensanix.agentapp.app.network.RequestState;
import com.fensanix.agentapp.app.provider.FeatureName;
import com.fensanix.agentapp.app.provider.IFeaturesProvider;
import com.fensanix.agentapp.app.provider.IRestNetwork;

import java.util.Collections;

public class ArchiveDataProvider implements IArchiveDataProvider, LogoutAware {

    /**
     * NOT_INIT means enablement is unknown and must be fetched before a search can run.
     */
    enum ArchiveState {
        DISABLED, ENABLED, NOT_INIT
    }

    IRestNetwork network;
    /**
     * Holds one ArchiveResult object. loadMore changes that object in place, and a new search
     * replaces it with a new one.
     */
    MutableLiveData<ArchiveResult> resultLiveData = new MutableLiveData<>();
    ArchiveState archiveState = ArchiveState.NOT_INIT;

    public ArchiveDataProvider(IRestNetwork network, IFeaturesProvider featuresProvider) {
        this.network = network;
        Observer<IFeaturesProvider.Features> miscObserver = this::onMiscChanged;
        featuresProvider.getMiscLiveData().observeForever(miscObserver);
    }

    /**
     * Example: the state is ENABLED and an update turns the flag off. The state drops to NOT_INIT,
     * and if a result exists it is run again, which asks the server about enablement. A null
     * features value changes nothing.
     */
    private void onMiscChanged(IFeaturesProvider.Features misc) {
        if (misc == null) return;

        if (archiveState == ArchiveState.DISABLED && misc.isEnabled(FeatureName.ENABLE_ARCHIVE)) {
            archiveState = ArchiveState.NOT_INIT;
        } else if (archiveState == ArchiveState.ENABLED && !misc.isEnabled(FeatureName.ENABLE_ARCHIVE)) {
            archiveState = ArchiveState.NOT_INIT;
        }

        // проверяем еще раз статус доступности архива
        if (archiveState == ArchiveState.NOT_INIT && resultLiveData.getValue() != null) {
            executeResponse(resultLiveData.getValue(), false);
        }
    }

    @Override
    public LiveData<ArchiveResult> getArchiveResult() {
        return resultLiveData;
    }

    @Override
    public void searchForArchive(SearchParams searchParam) {
        ArchiveResult archiveResult = resultLiveData.getValue();
        // If the params equal those of the current result, no request is made, so repeating the
        // same search does not reload.
        if (archiveResult == null || !searchParam.equals(archiveResult.getSearchParam())) {

            archiveResult = new ArchiveResult();
            archiveResult.setState(RequestState.LOADING);
            archiveResult.setSearchParam(searchParam);

            executeResponse(archiveResult, false);
        }
    }

    private void executeResponse(@NonNull ArchiveResult archiveResult, boolean loadMore) {
        if (archiveState == ArchiveState.NOT_INIT) {
            // If the request fails, the result is posted with the ERROR state and the state stays
            // NOT_INIT, so the next call checks again. Once the state is set, the recursive call
            // goes on to the search or disabled branch.
            network.refreshTokenIfNeeded(() -> {
                ApiArchive.ArchiveEnabledResponse
                        archiveEnabledResponse = ApiArchive.isEnabled();
                // A null body or an ok value of false both count as failure.
                if (archiveEnabledResponse != null && archiveEnabledResponse.ok) {
                    archiveState = archiveEnabledResponse.isArchiveEnabled() ?
                            ArchiveState.ENABLED : ArchiveState.DISABLED;
                    executeResponse(archiveResult, loadMore);
                } else {
                    archiveResult.setState(RequestState.ERROR);
                    resultLiveData.postValue(archiveResult);
                }
            });
            return;
        }


        if (archiveState == ArchiveState.DISABLED) {
            archiveResult.setState(RequestState.DISABLED);
            archiveResult.setTotalQuantity(0);
            archiveResult.setTotal(0);
            archiveResult.setChatData(Collections.emptyList());
            // The params are replaced with new defaults, so the published result no longer carries
            // the user's filter.
            archiveResult.setSearchParam(new SearchParams());
            resultLiveData.postValue(archiveResult);
            return;
        }

        network.refreshTokenIfNeeded(() -> {
            // The LOADING state is published before the blocking search call.
            resultLiveData.postValue(archiveResult);
            ApiArchive.ArchiveResponse response = ApiArchive.search(archiveResult.getSearchParam());
            if (response != null && response.ok) {
                archiveResult.setState(RequestState.SUCCESS);
                archiveResult.setTotalQuantity(response.grand_total);
                archiveResult.setTotal(response.total);
                archiveResult.setLatestRequest(response.latest);
                archiveResult.setLastId(response.last_id);
                // A first page replaces the list, and a loadMore page is appended to the hits
                // already held.
                if (!loadMore) archiveResult.setChatData(response.hits);
                else archiveResult.addChatData(response.hits);
            } else {
                archiveResult.setState(RequestState.ERROR);
            }

            // A newer search posts a different ArchiveResult object. A response whose object is no
            // longer the current value is dropped, so it cannot overwrite the newer result.
            if (archiveResult == resultLiveData.getValue())
                resultLiveData.postValue(archiveResult);
        });
    }

    @Override
    public void loadMore(SearchParams searchParam) {
        ArchiveResult archiveResult = resultLiveData.getValue();
        // This only continues the search already held; params that differ from the current result
        // are ignored.
        if (archiveResult != null && searchParam.equals(archiveResult.getSearchParam())) {
            archiveResult.setState(RequestState.LOADING);
            // The last_id of the previous page goes into the params so the next request continues
            // after it.
            searchParam.setLastId(archiveResult.getLastId());
            executeResponse(archiveResult, true);
        }
    }

    @Override
    public void onLogout() {
        archiveState = ArchiveState.NOT_INIT;
        // Posting null clears the observers, and the next search has to fetch enablement again.
        resultLiveData.postValue(null);
    }
}
