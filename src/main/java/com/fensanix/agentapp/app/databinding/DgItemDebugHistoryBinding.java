/*
 * Binds the debug history panel from dg_item_debug_history: a FrameLayout root holding an
 * emptyView text and a historyView list. inflate builds the panel, adds it to a parent only on
 * request, and passes the root to bind. bind resolves both children and throws with the name of
 * the first one it cannot find.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class DgItemDebugHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView historyView;

  private DgItemDebugHistoryBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyView,
      @NonNull RecyclerView historyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.historyView = historyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgItemDebugHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the panel is returned detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgItemDebugHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach; the explicit addView below does it, and it throws if
    // parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.dg_item_debug_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgItemDebugHistoryBinding bind(@NonNull View rootView) {
    int id;
    // emptyView is looked up before historyView. If both are missing, the message names emptyView,
    // because id is not reassigned after the first break.
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.historyView;
      RecyclerView historyView = ViewBindings.findChildViewById(rootView, id);
      if (historyView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new DgItemDebugHistoryBinding((FrameLayout) rootView, emptyView, historyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
