/*
 * Binds dg_item_menu_debug_test and exposes the version and osVersion text views under a
 * ConstraintLayout root. inflate creates the tree and passes its root to bind. bind looks up both
 * children and throws with the resource name of whichever is missing first.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class DgItemMenuDebugTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView osVersion;

  private DgItemMenuDebugTestBinding(@NonNull ConstraintLayout rootView, @NonNull TextView version, @NonNull TextView osVersion) {
    this.rootView = rootView;
    this.version = version;
    this.osVersion = osVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgItemMenuDebugTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgItemMenuDebugTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand returns the layout root itself instead of the
    // parent.
    View root = inflater.inflate(R.layout.dg_item_menu_debug_test, parent, false);
    // attachToParent true requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgItemMenuDebugTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      // A missing version ends the lookup before osVersion is tried, so only the first missing id
      // is reported.
      if (version == null) {
        break missingId;
      }

      id = R.id.osVersion;
      TextView osVersion = ViewBindings.findChildViewById(rootView, id);
      if (osVersion == null) {
        break missingId;
      }

      // Succeeds only when both children exist and the root is a ConstraintLayout; any other root
      // type throws ClassCastException on this cast.
      return new DgItemMenuDebugTestBinding((ConstraintLayout) rootView, version, osVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
