/*
 * Holds the activity-wide filter state: the working SearchParams shared by the filter sheet and
 * its picker dialogs, and a FilterState merged from three profile LiveData sources. Each source
 * callback copies the current state and replaces only its own field, starting from all-false, so
 * updates can arrive in any order.
 */
package com.fensanix.agentapp.app.features.archive.filter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.features.archive.SearchParams;

import kotlin.jvm.functions.Function1;

public class FilterViewModel extends ViewModel {
    /**
     * Plain field, not LiveData. Readers get it on demand, and null means no working params are
     * stored.
     */
    private SearchParams param;
    private MediatorLiveData<FilterState> mFilterState;

    public FilterViewModel() {
        mFilterState = new MediatorLiveData<>();

        //init
        mFilterState.setValue(new FilterState(false, false, false));

        //add sources
        mFilterState.addSource(JivoApplication.get().mProfileRepository.isOwner(), aBoolean -> {
            FilterState filterState = mFilterState.getValue();
            if (filterState == null) return;

            mFilterState.setValue(filterState.copy(aBoolean, filterState.isAdmin(), filterState.getEnableShowClients()));
        });

        mFilterState.addSource(JivoApplication.get().mProfileRepository.isAdmin(), aBoolean -> {
            FilterState filterState = mFilterState.getValue();
            if (filterState == null) return;

            mFilterState.setValue(filterState.copy(filterState.isOwner(), aBoolean, filterState.getEnableShowClients()));
        });

        mFilterState.addSource(JivoApplication.get().mProfileRepository.getMisc(), miscMap -> {
            FilterState filterState = mFilterState.getValue();
            if (filterState == null) return;

            // A missing key or "0" turns the flag off; any other value, for example "1", turns it
            // on.
            String enableShowClients = miscMap.get("enable_show_clients");
            boolean isEnableShowClients = enableShowClients != null && !enableShowClients.equals("0");
            mFilterState.setValue(filterState.copy(filterState.isOwner(), filterState.isAdmin(), isEnableShowClients));
        });
    }

    public LiveData<Boolean> isFilterByAgentsAllow() {
        // Filtering by agents is allowed for admins or when showing clients is enabled; the owner
        // flag is ignored. Each call returns a new mapped LiveData.
        return Transformations.map(mFilterState, (Function1<FilterState, Boolean>) f -> f.isAdmin() || f.getEnableShowClients());
    }

    public void setParams(SearchParams searchParams) {
        this.param = searchParams;
    }

    public SearchParams getParam() {
        return param;
    }
}
