/*
 * Bottom sheet for choosing which channels filter the archive. On start it fills its list with the
 * archive's widgets and marks those already in the filter parameters. On stop it writes the chosen
 * widgets back into those parameters and tells the target fragment with RESULT_OK.
 */
package com.fensanix.agentapp.app.features.archive.filter;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.agentapp.app.features.archive.ArchiveViewModel;
import com.fensanix.agentapp.app.features.archive.combiner.ChannelParamCombine;

/**
 * Фрагмент web канал фильтра.
 */
public class ChannelBottomSheetDialog extends ListBottomSheetDialog {

    private FilterViewModel filterViewModel;
    private ArchiveViewModel archiveViewModel;

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new ChannelRecyclerAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init from activity
        filterViewModel = ViewModelProviders.of(getActivity()).get(FilterViewModel.class);
        archiveViewModel = ViewModelProviders.of(getActivity()).get(ArchiveViewModel.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        ChannelRecyclerAdapter channelRecyclerAdapter = (ChannelRecyclerAdapter) mFilterRecycler.getAdapter();
        // Data must be set before initParam, because initParam walks only the items already
        // wrapped from this list.
        channelRecyclerAdapter.setData(archiveViewModel.getWidgets());
        channelRecyclerAdapter.initParam(filterViewModel.getParam());
    }

    @Override
    public void onStop() {
        super.onStop();
        // The combiner merges the current selection into the shared filter parameters before the
        // target fragment is told to react.
        ChannelParamCombine channelParamCombine = new ChannelParamCombine();
        // обновим параметры выбора каналов из фильтра
        channelParamCombine.combine(filterViewModel.getParam(), ((ChannelRecyclerAdapter) mFilterRecycler.getAdapter()).getSelectedItems());
        // The intent is null because the result travels through the shared FilterViewModel
        // parameters, not through the intent.
        getTargetFragment().onActivityResult(this.getTargetRequestCode(), android.app.Activity.RESULT_OK, null);
    }
}
