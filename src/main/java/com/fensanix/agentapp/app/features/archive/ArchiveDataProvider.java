/*
 * Holds the current archive search result in LiveData and runs the searches and page loads that
 * update it. searchForArchive and loadMore both go through executeResponse. It checks login and
 * the archive feature flag, posts a loading result, calls ApiArchive.search inside the network's
 * token refresh callback and posts the outcome. A change to the flag in the observed features
 * re-runs the current search. Logout clears the result and sets the state to NOT_INIT so the flag
 * is read again.
 */
package com.fensanix.agentapp.app.features.archive;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.LogoutAware;
import com.fensanix.agentapp.app.interfaces.model.server.client;
import com.fensanix.agentapp.app.network.RequestState;
import com.fensanix.agentapp.app.provider.FeatureName;
import com.fensanix.agentapp.app.provider.IFeaturesProvider;
import com.fensanix.agentapp.app.provider.IRestNetwork;

import java.util.Collections;
import java.util.List;

public class ArchiveDataProvider implements IArchiveDataProvider, LogoutAware {

    /**
     * This is the current result. After logout it is null, which lets the next searchForArchive
     * run even with the same params.
     */
    MutableLiveData<ArchiveResult> resultLiveData = new MutableLiveData<>();
    IRestNetwork network;
    IFeaturesProvider featuresProvider;
    /**
     * Starts as ENABLED rather than NOT_INIT, so searches made before the first flag update go
     * ahead. In this class only onLogout sets NOT_INIT.
     */
    ArchiveState archiveState = ArchiveState.ENABLED;

    enum ArchiveState {
        DISABLED,
        ENABLED,
        NOT_INIT
    }

    public ArchiveDataProvider(IRestNetwork restNetwork, IFeaturesProvider featuresProvider){
        this.network = restNetwork;
        this.featuresProvider = featuresProvider;
        featuresProvider.getMiscLiveData().observeForever(this::onMiscChanged);
    }

    private void onMiscChanged(IFeaturesProvider.Features features) {
        if (features == null) {
            return;
        }
        // If the flag disagrees with the current state, the state follows the flag and the
        // current search is re-run so the list reflects the flag.
        ArchiveState newState = features.isEnabled(FeatureName.ENABLE_ARCHIVE) ? ArchiveState.ENABLED : ArchiveState.DISABLED;
        if (archiveState != newState) {
            archiveState = newState;
            // The re-run reuses the current result object with loadMore false, which replaces its
            // rows. A DISABLED result had its searchParam reset to a fresh SearchParams, so
            // turning the flag back on re-runs the default search.
            if (resultLiveData.getValue() != null) {
                executeResponse(resultLiveData.getValue(), false);
            }
        }
    }

    @Override
    public LiveData<ArchiveResult> getArchiveResult() {
        return resultLiveData;
    }

    @Override
    public void searchForArchive(SearchParams param) {
        // don't allow search if param have no difference from current param
        ArchiveResult archiveResult = resultLiveData.getValue();
        if (archiveResult != null && param.equals(archiveResult.getSearchParam())) {
            return;
        }
        // Each search gets a new result object. Any earlier search still in flight then fails the
        // identity check at the end of executeResponse, and its outcome is not posted.
        archiveResult = new ArchiveResult();
        archiveResult.setState(RequestState.LOADING);
        archiveResult.setSearchParam(param);
        executeResponse(archiveResult, false);
    }

    private void executeResponse(ArchiveResult archiveResultTemp, boolean loadMore) {
        // A signed-out call returns without posting anything, so the LiveData keeps its previous
        // value.
        if (!JivoApplication.get().authRepository.isLoggedIn()) {
            return;
        }
        // If the features LiveData holds no value yet, the state stays NOT_INIT. That is not
        // DISABLED, so the search is still sent.
        if (archiveState == ArchiveState.NOT_INIT) {
            IFeaturesProvider.Features features = featuresProvider.getMiscLiveData().getValue();
            if (features != null) {
                archiveState = features.isEnabled(FeatureName.ENABLE_ARCHIVE) ? ArchiveState.ENABLED : ArchiveState.DISABLED;
            }
        }

        if (archiveState == ArchiveState.DISABLED) {
            archiveResultTemp.setState(RequestState.DISABLED);
            archiveResultTemp.setTotalQuantity(0);
            archiveResultTemp.setTotal(0);
            archiveResultTemp.setChatData(Collections.emptyList());
            archiveResultTemp.setSearchParam(new SearchParams());
            resultLiveData.postValue(archiveResultTemp);
            return;
        }

        network.refreshTokenIfNeeded(() -> {
            // The result is posted in its LOADING state before the request. Observers see the
            // loading state, and this object is the one the check at the end compares against.
            resultLiveData.postValue(archiveResultTemp);
            try {
                ApiArchive.ArchiveResponse archiveResponse = ApiArchive.search(archiveResultTemp.getSearchParam());
                if (archiveResponse != null && archiveResponse.ok) {
                    archiveResultTemp.setState(RequestState.SUCCESS);
                    archiveResultTemp.setTotalQuantity(archiveResponse.grand_total);
                    archiveResultTemp.setTotal(archiveResponse.total);
                    archiveResultTemp.setLatestRequest(archiveResponse.latest);
                    archiveResultTemp.setLastId(archiveResponse.last_id);
                    // A page load appends the hits to rows already held by the same result object,
                    // while a new search replaces them.
                    if (!loadMore) {
                        archiveResultTemp.setChatData(archiveResponse.hits);
                    } else {
                        archiveResultTemp.addChatData(archiveResponse.hits);
                    }
                    List<ArchiveEntity> hits = archiveResponse.hits;
                    // For each hit whose chat has a client with a non-zero assignedAgentId, that
                    // agent is recorded for the client. A null hits list makes this loop throw,
                    // and the catch below marks the result ERROR.
                    for (ArchiveEntity entity : hits) {
                        ArchiveEntity.ArchiveItem item = entity.item;
                        if (item != null) {
                            client client = item.chat != null ? item.chat.client : null;
                            if (client != null && client.assignedAgentId != 0) {
                                JivoApplication.get().mAssignedAgentRepository.setAgentForClient(client.client_id, client.assignedAgentId);
                            }
                        }
                    }

                } else {
                    archiveResultTemp.setState(RequestState.ERROR);
                }
            } catch (Exception e) {
                archiveResultTemp.setState(RequestState.ERROR);
            }
            // don't show result if newer result already on the way
            if (archiveResultTemp == resultLiveData.getValue()) {
                resultLiveData.postValue(archiveResultTemp);
            }
        });
    }

    @Override
    public void loadMore(SearchParams param) {
        ArchiveResult archiveResult = resultLiveData.getValue();
        // A page request is served only for the params currently shown. The same result object is
        // marked LOADING and reused, so the new hits are appended to it.
        if (archiveResult != null
                && param.equals(archiveResult.getSearchParam())
        ) {
            archiveResult.setState(RequestState.LOADING);
            param.setLastId(archiveResult.getLastId());
            executeResponse(archiveResult, true);
        }
    }

    @Override
    public void onLogout() {
        archiveState = ArchiveState.NOT_INIT;
        resultLiveData.postValue(null);
    }
}
