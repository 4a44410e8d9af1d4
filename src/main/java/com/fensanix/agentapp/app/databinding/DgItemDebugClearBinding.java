/*
 * Binds the debug row from dg_item_debug_clear that holds a single clearDataBtn button inside a
 * FrameLayout root. Callers inflate through inflate, which adds the row to a parent only on
 * request and then calls bind. bind resolves the button or throws with its resource name.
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

public final class DgItemDebugClearBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton clearDataBtn;

  private DgItemDebugClearBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton clearDataBtn) {
    this.rootView = rootView;
    this.clearDataBtn = clearDataBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgItemDebugClearBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached row with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgItemDebugClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching. The addView below is the only attach,
    // and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.dg_item_debug_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgItemDebugClearBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child the labeled block has one exit, taken only when clearDataBtn is
    // absent from the root's children.
    missingId: {
      id = R.id.clearDataBtn;
      MaterialButton clearDataBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearDataBtn == null) {
        break missingId;
      }

      // Binding a root that is not a FrameLayout throws ClassCastException at this cast.
      return new DgItemDebugClearBinding((FrameLayout) rootView, clearDataBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
