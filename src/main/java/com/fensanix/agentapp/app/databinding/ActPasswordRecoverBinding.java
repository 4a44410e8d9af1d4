/*
 * Binds the act_password_recover layout and holds its app bar, toolbar and a content frame under a
 * LinearLayout root. Views come either from inflate, which builds the tree from the layout and
 * optionally attaches it, or from bind on an existing tree. In both cases bind checks the three
 * children in order and will not build the holder if any is absent.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.fensanix.agentapp.app.R;

public final class ActPasswordRecoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout actContentRoot;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Toolbar toolbar;

  private ActPasswordRecoverBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout actContentRoot, @NonNull AppBarLayout appbar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actContentRoot = actContentRoot;
    this.appbar = appbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPasswordRecoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent without attaching lets the root's layout parameters be resolved against it.
   * addView then attaches only when asked, and it throws if parent is null.
   */
  @NonNull
  public static ActPasswordRecoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_password_recover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPasswordRecoverBinding bind(@NonNull View rootView) {
    // id records the current lookup, so the failure path, reached by break, can name the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.act_content_root;
      FrameLayout actContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (actContentRoot == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActPasswordRecoverBinding((LinearLayout) rootView, actContentRoot, appbar,
          toolbar);
    }
    // For example, a layout without a toolbar produces the message followed by the full resource
    // name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
