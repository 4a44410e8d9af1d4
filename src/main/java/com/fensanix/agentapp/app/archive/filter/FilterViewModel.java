/*
 * Holds FilterBottomSheet's unapplied draft SearchParams; null means no draft, so the sheet starts
 * from the archive's params.
 */
package com.fensanix.agentapp.app.archive.filter;

import android.arch.lifecycle.ViewModel;

import com.fensanix.agentapp.app.archive.SearchParams;

public class FilterViewModel extends ViewModel {

    private SearchParams param;

    public void setParams(SearchParams params) {
        this.param = params;
    }

    public SearchParams getParam() {
        return param;
    }
}
