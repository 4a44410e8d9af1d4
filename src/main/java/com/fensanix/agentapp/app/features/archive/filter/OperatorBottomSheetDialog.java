package com.fensanix.agentapp.app.features.archive.filter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.agentapp.app.features.archive.ArchiveViewModel;
import com.fensanix.agentapp.app.features.archive.combiner.OperatorParamCombine;

/**
 * Lets the user pick operators for the filter. It loads the operators from ArchiveViewModel in
 * onStart and pre-selects them from the shared FilterViewModel params. On each stop it writes the
 * selection back into those params and reports RESULT_OK to the target fragment, which then
 * refreshes its operator row.
 */
public class OperatorBottomSheetDialog extends ListBottomSheetDialog {

    private ArchiveViewModel archiveViewModel;
    private FilterViewModel filterViewModel;

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new OperatorRecyclerAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        filterViewModel = ViewModelProviders.of(getActivity()).get(FilterViewModel.class);
        archiveViewModel = ViewModelProviders.of(getActivity()).get(ArchiveViewModel.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast holds because createAdapter always returns an OperatorRecyclerAdapter.
        OperatorRecyclerAdapter adapter = (OperatorRecyclerAdapter) mFilterRecycler.getAdapter();
        adapter.setData(archiveViewModel.getOperators());
        adapter.initParam(filterViewModel.getParam());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Merges the selection into the shared params object itself rather than a copy. The result
        // carries no Intent, because the target reads the new value back from FilterViewModel.
        new OperatorParamCombine().combine(filterViewModel.getParam(), ((OperatorRecyclerAdapter) mFilterRecycler.getAdapter()).getSelectedItems());
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
    }
}
