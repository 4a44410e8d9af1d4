/*
 * Wraps the archive stub layout, exposing only its root ConstraintLayout; each inflate path ends
 * in bind, which rejects a null view and casts it.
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

public final class FragmentArchiveStubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentArchiveStubBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArchiveStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArchiveStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the root before any attaching; with attachToParent true,
    // parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_archive_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArchiveStubBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is any type other than ConstraintLayout, this cast throws ClassCastException.
    return new FragmentArchiveStubBinding((ConstraintLayout) rootView);
  }
}
