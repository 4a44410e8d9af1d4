/*
 * A bottom sheet that shows the available channels as a selectable list. The ViewModels are scoped
 * to the activity, so the widgets in ArchiveViewModel and the SearchParams in FilterViewModel are
 * shared with the rest of the archive screen. The selection is loaded from those params when the
 * sheet starts. It is written back when the sheet stops, and then the target fragment is notified.
 */
package com.fensanix.agentapp.app.archive.filter;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fensanix.agentapp.app.archive.ArchiveViewModel;
import com.fensanix.agentapp.app.archive.combiner.ChannelParamCombine;

public class ChannelBottomSheetDialog extends ListBottomSheetDialog {
    private ArchiveViewModel archiveViewModel;
    private FilterViewModel filterViewModel;

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new ChannelRecyclerAdapter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both ViewModels are looked up here, in onViewCreated, because onStart reads them right
        // after.
        filterViewModel = ViewModelProviders.of(getActivity()).get(FilterViewModel.class);
        archiveViewModel = ViewModelProviders.of(getActivity()).get(ArchiveViewModel.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        ChannelRecyclerAdapter adapter = (ChannelRecyclerAdapter) recyclerView.getAdapter();
        adapter.setData(archiveViewModel.getWidgets());
        // Data must be set before initParam, since initParam marks selection on the wrapped items
        // that setData creates.
        adapter.initParam(filterViewModel.getParam());
    }

    @Override
    public void onStop() {
        super.onStop();
        ChannelParamCombine comb = new ChannelParamCombine();
        ChannelRecyclerAdapter adapter = (ChannelRecyclerAdapter) recyclerView.getAdapter();
        // Writes the current selection into the shared params, turning an empty selection into
        // null channel ids. The target fragment then gets RESULT_OK with no Intent, so it has to
        // read the new filter from FilterViewModel.
        comb.combine(filterViewModel.getParam(), adapter.getSelectedItems());
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
    }
}
