/*
 * Binds the frag_pager layout, a FrameLayout root holding a FrameLayout found by ID pager_root,
 * and exposes that inner container. inflate builds the tree, and bind fails with a
 * NullPointerException if the container is absent.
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

import com.fensanix.agentapp.app.R;

public final class FragPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout pagerRoot;

  private FragPagerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout pagerRoot) {
    this.rootView = rootView;
    this.pagerRoot = pagerRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params. A true flag needs a non-null parent for the manual
    // addView.
    View root = inflater.inflate(R.layout.frag_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPagerBinding bind(@NonNull View rootView) {
    // With only one required child there is no labeled block. The null check throws directly with
    // the resource name of pager_root.
    FrameLayout pagerRoot = ViewBindings.findChildViewById(rootView, R.id.pager_root);
    if (pagerRoot == null) {
      String missingId = rootView.getResources().getResourceName(R.id.pager_root);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragPagerBinding((FrameLayout) rootView, pagerRoot);
  }
}
