/*
 * Binds the debug logs row from dg_item_debug_logs, exposing its sendLogsBtn button under a
 * FrameLayout root. inflate creates the row, optionally adds it to a parent and delegates to bind.
 * bind finds the button among the root's children or throws with its resource name.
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

public final class DgItemDebugLogsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton sendLogsBtn;

  private DgItemDebugLogsBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton sendLogsBtn) {
    this.rootView = rootView;
    this.sendLogsBtn = sendLogsBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgItemDebugLogsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row, since no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgItemDebugLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dg_item_debug_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgItemDebugLogsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child, so the sole path to the error is this lookup returning null.
      id = R.id.sendLogsBtn;
      MaterialButton sendLogsBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendLogsBtn == null) {
        break missingId;
      }

      // Binding a root that is not a FrameLayout fails with ClassCastException here.
      return new DgItemDebugLogsBinding((FrameLayout) rootView, sendLogsBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
