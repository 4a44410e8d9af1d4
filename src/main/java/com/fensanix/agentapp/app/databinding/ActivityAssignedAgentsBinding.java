/*
 * Binds the activity_assigned_agents layout: a CoordinatorLayout root, also exposed as content,
 * holding a FragmentContainerView. bind casts the root first and then performs one required
 * lookup. A root of the wrong type therefore fails with ClassCastException before the missing-view
 * check runs. inflate always ends in bind.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class ActivityAssignedAgentsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as rootView, reachable without calling getRoot.
   */
  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityAssignedAgentsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout content, @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.content = content;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssignedAgentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when asked. In that case parent
   * must be non-null.
   */
  @NonNull
  public static ActivityAssignedAgentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_assigned_agents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssignedAgentsBinding bind(@NonNull View rootView) {
    CoordinatorLayout content = (CoordinatorLayout) rootView;

    int id = R.id.navHostFragment;
    FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
    if (navHostFragment == null) {
      // The message is built only here; for example, it ends in id/navHostFragment when the
      // container is absent.
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    return new ActivityAssignedAgentsBinding((CoordinatorLayout) rootView, content,
        navHostFragment);
  }
}
