/*
 * Gives typed access to the views of the include_join_visitor layout with the same shape as the
 * include_join binding. Here too the root LinearLayout is exposed as operatorList. bind makes a
 * single child lookup, for the header, and both inflate overloads go through it.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class IncludeJoinVisitorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root itself, so it never fails a lookup, but a root that is not a LinearLayout
   * makes the cast in bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout operatorList;

  @NonNull
  public final TextView operatorListHeader;

  private IncludeJoinVisitorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout operatorList, @NonNull TextView operatorListHeader) {
    this.rootView = rootView;
    this.operatorList = operatorList;
    this.operatorListHeader = operatorListHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeJoinVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeJoinVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, which keeps bind working on the inflated root
    // whether or not the caller wants it added to parent.
    View root = inflater.inflate(R.layout.include_join_visitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeJoinVisitorBinding bind(@NonNull View rootView) {
    LinearLayout operatorList = (LinearLayout) rootView;

    int id;
    // Breaking out of this block skips the constructor and falls through to the error, which
    // builds its message from the resource name of the last ID assigned.
    missingId: {
      id = R.id.operator_list_header;
      TextView operatorListHeader = ViewBindings.findChildViewById(rootView, id);
      if (operatorListHeader == null) {
        break missingId;
      }

      return new IncludeJoinVisitorBinding((LinearLayout) rootView, operatorList, operatorListHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
