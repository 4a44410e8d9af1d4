/*
 * Wraps the fragment_inbox_stub layout, whose only referenced view is its ConstraintLayout root.
 * inflate creates the view and bind wraps it after a null check.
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

/**
 * Empty page
 */
public final class FragmentInboxStubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stores only the root; the layout has no child view exposed to code.
   */
  private FragmentInboxStubBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInboxStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInboxStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent set to true, the parent must be non-null, because addView is called on
    // it directly.
    View root = inflater.inflate(R.layout.fragment_inbox_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInboxStubBinding bind(@NonNull View rootView) {
    // Rejects a null root with an exception naming the rootView parameter instead of letting the
    // cast below pass null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view must be a ConstraintLayout, or this cast throws.
    return new FragmentInboxStubBinding((ConstraintLayout) rootView);
  }
}
