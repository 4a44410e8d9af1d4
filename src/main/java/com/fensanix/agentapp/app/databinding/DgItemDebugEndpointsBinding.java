/*
 * Binds the dg_item_debug_endpoints layout, whose root is itself a RecyclerView. The root is
 * exposed both through getRoot() and as endpoints. inflate builds the view, attaches it to a
 * parent only on request, and calls bind, which does no child lookups.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fensanix.agentapp.app.R;

public final class DgItemDebugEndpointsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView endpoints;

  private DgItemDebugEndpointsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView endpoints) {
    this.rootView = rootView;
    this.endpoints = endpoints;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DgItemDebugEndpointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgItemDebugEndpointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below is the only attach; passing attachToParent true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.dg_item_debug_endpoints, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgItemDebugEndpointsBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so this explicit check turns a null argument into a
    // NullPointerException with a clear message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is needed, because the list is the root; a root that is not a RecyclerView
    // throws ClassCastException here.
    RecyclerView endpoints = (RecyclerView) rootView;

    return new DgItemDebugEndpointsBinding((RecyclerView) rootView, endpoints);
  }
}
