/*
 * Bottom-sheet list for choosing types in the archive filter, following the same cycle as the
 * agent sheet. On start it preselects entries from the shared filter parameters. On stop it writes
 * the selection back through TypeParamCombine and then reports RESULT_OK to the target fragment.
 */
package com.fensanix.agentapp.app.archive.filter;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fensanix.agentapp.app.archive.combiner.TypeParamCombine;

public class TypeBottomSheetDialog extends ListBottomSheetDialog {
  private FilterViewModel filterViewModel;

  @Override
  protected RecyclerView.Adapter createAdapter() {
    return new TypeRecyclerAdapter();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    filterViewModel = ViewModelProviders.of(getActivity()).get(FilterViewModel.class);
    // The type list has no search field.
    searchView.setVisibility(View.GONE);
  }

  @Override
  public void onStart() {
    super.onStart();
    TypeRecyclerAdapter adapter = (TypeRecyclerAdapter) recyclerView.getAdapter();
    // initParam runs after setData, so it works on the entries the adapter now holds.
    adapter.setData(null);
    adapter.initParam(filterViewModel.getParam());
  }

  @Override
  public void onStop() {
    super.onStop();
    new TypeParamCombine()
      .combine(filterViewModel.getParam(), ((TypeRecyclerAdapter)recyclerView.getAdapter()).getSelectedItems());
    // This applies on every stop, and the caller must have set a target fragment.
    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
  }
}
