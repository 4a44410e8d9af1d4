/*
 * Binds the debug row from dg_item_debug_dev_server, exposing its connectToDevBtn button under a
 * FrameLayout root. inflate builds the row, attaches it to the given parent only when asked, and
 * hands the root to bind. bind finds the button or throws an exception carrying its resource name.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fensanix.agentapp.app.R;

public final class DgItemDebugDevServerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton connectToDevBtn;

  private DgItemDebugDevServerBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton connectToDevBtn) {
    this.rootView = rootView;
    this.connectToDevBtn = connectToDevBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgItemDebugDevServerBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the row is returned detached and
    // without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgItemDebugDevServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach set to false keeps attachment to the one addView
    // call below. That call throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.dg_item_debug_dev_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgItemDebugDevServerBinding bind(@NonNull View rootView) {
    int id;
    // If connectToDevBtn is missing, id still holds its id when the block exits, so the message
    // names exactly that view.
    missingId: {
      id = R.id.connectToDevBtn;
      MaterialButton connectToDevBtn = ViewBindings.findChildViewById(rootView, id);
      if (connectToDevBtn == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails with ClassCastException here.
      return new DgItemDebugDevServerBinding((FrameLayout) rootView, connectToDevBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
