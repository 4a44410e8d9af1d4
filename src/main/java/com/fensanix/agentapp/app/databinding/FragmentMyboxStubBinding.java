/*
 * Wraps the inflated fragment_mybox_stub layout, whose root is a ConstraintLayout with no child
 * views exposed. inflate creates the view without attaching it and adds it to the parent only when
 * asked; bind then wraps the root.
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

public final class FragmentMyboxStubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentMyboxStubBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyboxStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyboxStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view manually; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_mybox_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyboxStubBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new FragmentMyboxStubBinding((ConstraintLayout) rootView);
  }
}
