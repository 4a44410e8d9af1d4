/*
 * Bottom sheet for choosing types in the archive filter, working with TypeRecyclerAdapter. When it
 * starts, it loads the parameters from the activity-scoped FilterViewModel into the adapter. When
 * it stops, it combines the selection back into those parameters with TypeParamCombine and then
 * reports RESULT_OK to the target fragment.
 */
package com.fensanix.agentapp.app.features.archive.filter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.agentapp.app.features.archive.combiner.TypeParamCombine;

public class TypeBottomSheetDialog extends ListBottomSheetDialog {
    /**
     * Shared view model
     */
    private FilterViewModel filterViewModel;

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new TypeRecyclerAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model is scoped to the activity, so any fragment of that activity asking for
        // FilterViewModel gets the same parameter holder.
        filterViewModel = ViewModelProviders.of(getActivity()).get(FilterViewModel.class);
        // The search field is hidden, so the list is never filtered from this sheet.
        mFilterSearch.setVisibility(View.GONE);
    }

    /**
     * @see {@link TypeRecyclerAdapter}
     */
    @Override
    public void onStart() {
        super.onStart();

        TypeRecyclerAdapter adapter = ((TypeRecyclerAdapter) mFilterRecycler.getAdapter());
        // setData runs before initParam, so the stored selection is applied to whatever rows
        // setData leaves.
        adapter.setData(null);
        adapter.initParam(filterViewModel.getParam());
    }

    /**
     * Update params from the filters
     */
    @Override
    public void onStop() {
        super.onStop();

        // The parameters are combined before onActivityResult is called, so the target reads the
        // updated selection.
        new TypeParamCombine().combine(filterViewModel.getParam(), ((TypeRecyclerAdapter) mFilterRecycler.getAdapter()).getSelectedItems());

        // onActivityResult
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
    }
}
