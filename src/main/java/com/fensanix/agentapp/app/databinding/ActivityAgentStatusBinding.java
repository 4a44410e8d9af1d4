/*
 * Binds the activity_agent_status layout: a ConstraintLayout root with an app bar, a Material
 * toolbar and a FragmentContainerView. inflate builds the tree from the layout and passes it to
 * bind. bind looks up the three children in order inside a labeled block and builds the holder
 * only when none of them is null. A missing child ends the block early, and the shared failure
 * path throws with that child's resource name.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.fensanix.agentapp.app.R;

public final class ActivityAgentStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityAgentStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull FragmentContainerView navHostFragment,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.navHostFragment = navHostFragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgentStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view. When attachToParent is true the root is added with
   * addView, so parent must be non-null.
   */
  @NonNull
  public static ActivityAgentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_agent_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgentStatusBinding bind(@NonNull View rootView) {
    // id always holds the ID being checked, so breaking out carries it to the exception. If appbar
    // is present but navHostFragment is missing, the message names navHostFragment.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.navHostFragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityAgentStatusBinding((ConstraintLayout) rootView, appbar, navHostFragment,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
