/*
 * Bottom sheet for choosing reminder types in the archive filter. When it starts, it refills its
 * ReminderRecyclerAdapter and applies the parameters stored in the activity-scoped
 * FilterViewModel. When it stops, it writes the selection back into those parameters and then
 * informs the target fragment through onActivityResult.
 */
package com.fensanix.agentapp.app.features.archive.filter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.agentapp.app.features.archive.combiner.ReminderParamCombine;

public class ReminderBottomSheetDialog extends ListBottomSheetDialog {

    /**
     * Shared view model
     */
    private FilterViewModel filterViewModel;

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new ReminderRecyclerAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model is scoped to the activity, so every fragment of that activity that asks
        // for FilterViewModel gets this same parameter holder.
        filterViewModel = ViewModelProviders.of(getActivity()).get(FilterViewModel.class);

        if (mFilterSearch != null) {
            mFilterSearch.setVisibility(View.GONE);
        }
    }

    /**
     * @see {@link ReminderRecyclerAdapter}
     */
    @Override
    public void onStart() {
        super.onStart();

        ReminderRecyclerAdapter adapter = (ReminderRecyclerAdapter) mFilterRecycler.getAdapter();
        // ReminderRecyclerAdapter.setData ignores its argument and always builds its four fixed
        // entries, so null is enough here.
        adapter.setData(null);
        adapter.initParam(filterViewModel.getParam());
    }

    /**
     * Update params from the filters
     */
    @Override
    public void onStop() {
        super.onStop();

        // The selection is combined into the parameters before the target is called, so the target
        // reads the updated values.
        new ReminderParamCombine().combine(filterViewModel.getParam(), ((ReminderRecyclerAdapter) mFilterRecycler.getAdapter()).getSelectedItems());

        // onActivityResult
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
    }
}
