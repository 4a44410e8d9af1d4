/*
 * Binds the frag_call_dialog_error layout, a ConstraintLayout root with no child views referenced,
 * so bind only checks for null and casts. Inflation and binding both return a wrapper whose
 * getRoot is that same root.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fensanix.agentapp.app.R;

public final class FragCallDialogErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragCallDialogErrorBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCallDialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCallDialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout parameters only; attaching is done after inflation and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_call_dialog_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCallDialogErrorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new FragCallDialogErrorBinding((ConstraintLayout) rootView);
  }
}
