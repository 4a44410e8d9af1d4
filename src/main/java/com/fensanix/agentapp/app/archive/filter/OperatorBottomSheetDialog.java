/*
 * Bottom-sheet list that lets the user pick agents for the archive filter. When the sheet starts,
 * it fills its adapter from the shared archive view model and preselects agents from the shared
 * filter parameters. When it stops, the selection is merged back into those parameters and the
 * target fragment is told to apply the result.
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
import com.fensanix.agentapp.app.archive.combiner.OperatorParamCombine;

public class OperatorBottomSheetDialog extends ListBottomSheetDialog {
  private FilterViewModel filterViewModel;
  private ArchiveViewModel archiveViewModel;

  @Override
  protected RecyclerView.Adapter createAdapter() {
    return new OperatorRecyclerAdapter();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Both view models are scoped to the activity, so the filter state and the agent list are
    // shared with the fragment that opened this sheet.
    filterViewModel = ViewModelProviders.of(getActivity()).get(FilterViewModel.class);
    archiveViewModel = ViewModelProviders.of(getActivity()).get(ArchiveViewModel.class);
  }

  @Override
  public void onStart() {
    super.onStart();
    OperatorRecyclerAdapter adapter = (OperatorRecyclerAdapter) recyclerView.getAdapter();
    // The data must be set before initParam, because initParam walks the loaded items to mark
    // which are selected.
    adapter.setData(archiveViewModel.getOperators());
    adapter.initParam(filterViewModel.getParam());
  }

  @Override
  public void onStop() {
    super.onStop();
    new OperatorParamCombine()
      .combine(filterViewModel.getParam(), ((OperatorRecyclerAdapter)recyclerView.getAdapter()).getSelectedItems());
    // This runs on every stop, so dismissing the sheet always applies the selection. The caller
    // must have set a target fragment first.
    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
  }

}
