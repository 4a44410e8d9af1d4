/*
 * Binds the act_operator_select layout: a LinearLayout root holding an app bar, its toolbar and a
 * RecyclerView. inflate creates the views from the layout and defers to bind. bind checks each
 * required child by ID and builds the holder only when all three exist. Otherwise it throws a
 * NullPointerException that names the first missing ID.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.fensanix.agentapp.app.R;

/**
 * getRoot returns the root typed as LinearLayout, narrowing the View type declared by ViewBinding.
 */
public final class ActOperatorSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView actOperatorSelectRecycler;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Toolbar toolbar;

  private ActOperatorSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView actOperatorSelectRecycler, @NonNull AppBarLayout appbar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actOperatorSelectRecycler = actOperatorSelectRecycler;
    this.appbar = appbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attaching, so the root gets no layout parameters
   * derived from a parent.
   */
  @NonNull
  public static ActOperatorSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActOperatorSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_operator_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActOperatorSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order recycler, appbar, toolbar. If the app bar and toolbar were both
    // absent, the message would name appbar.
    missingId: {
      id = R.id.act_operator_select_recycler;
      RecyclerView actOperatorSelectRecycler = ViewBindings.findChildViewById(rootView, id);
      if (actOperatorSelectRecycler == null) {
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

      // The cast fails with ClassCastException when the layout's root is not a LinearLayout.
      return new ActOperatorSelectBinding((LinearLayout) rootView, actOperatorSelectRecycler,
          appbar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
