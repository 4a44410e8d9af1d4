/*
 * Binds the assigned-agents layout, a ConstraintLayout that holds an app bar, a toolbar, a
 * divider, a guideline and a RecyclerView. Inflation leaves the root unattached until bind has
 * resolved all five children by ID. bind checks them in declaration order and, on the first one
 * missing, throws with its resource name.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.fensanix.agentapp.app.R;

public final class FragmentAssignedAgentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Typed as plain View, so a view of any class with this ID is accepted without a narrower cast.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * A ConstraintLayout Guideline, looked up like any other child even though it only positions
   * other views and shows nothing itself.
   */
  @NonNull
  public final Guideline top;

  private FragmentAssignedAgentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull View dividerTop, @NonNull RecyclerView recyclerView,
      @NonNull MaterialToolbar toolbar, @NonNull Guideline top) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.dividerTop = dividerTop;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssignedAgentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssignedAgentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters; attaching happens below through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_assigned_agents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignedAgentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Checks stop at the first missing ID: if appbar is present but dividerTop is not, id
      // becomes R.id.dividerTop and the later lookups never run.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        id = R.id.appbar;
        break missingId;
      }

      View dividerTop = ViewBindings.findChildViewById(rootView, R.id.dividerTop);
      if (dividerTop == null) {
        id = R.id.dividerTop;
        break missingId;
      }

      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }

      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      Guideline top = ViewBindings.findChildViewById(rootView, R.id.top);
      if (top == null) {
        id = R.id.top;
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's root must be of that type.
      return new FragmentAssignedAgentsBinding((ConstraintLayout) rootView, appbar, dividerTop,
          recyclerView, toolbar, top);
    }
    // getResourceName gives the package-qualified name of the missing ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
