/*
 * Maps a single chat status choice to its label and to the chat status filter; only the first
 * selected item counts.
 */
package com.fensanix.agentapp.app.features.archive.combiner;

import android.content.res.Resources;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.features.archive.SearchParams;
import com.fensanix.agentapp.app.features.archive.filter.StatusAdapter;

import java.util.List;

public class StatusParamCombiner {
    public String toString(Resources resources, List<StatusAdapter.StatusInfo> selectedItems) {
        if (selectedItems.size() == 0) {
            return resources.getString(R.string.Archive_Filter_Status_All);
        } else {
            return selectedItems.get(0).getName();
        }
    }

    public void combine(SearchParams searchParams, final List<StatusAdapter.StatusInfo> selectedItems) {
        // An empty selection sets the status to null, which turns the filter off.
        if(selectedItems.size() != 0){
            searchParams.setChatStatus(selectedItems.get(0).getValue());
        } else {
            searchParams.setChatStatus(null);
        }
    }
}
