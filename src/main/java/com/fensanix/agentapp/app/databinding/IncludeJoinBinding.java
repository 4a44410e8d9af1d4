/*
 * Gives typed access to the views of the include_join layout, so callers avoid repeated
 * findViewById calls. Both inflate overloads end in bind, which resolves the header view once and
 * throws a NullPointerException naming its ID if it is absent. The root layout also serves as
 * operatorList, so the header is the only child lookup.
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

public final class IncludeJoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root instead of searching for a
   * child.
   */
  @NonNull
  public final LinearLayout operatorList;

  @NonNull
  public final TextView operatorListHeader;

  private IncludeJoinBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout operatorList,
      @NonNull TextView operatorListHeader) {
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
  public static IncludeJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params, and the addView below
    // attaches the view only when the caller asks.
    View root = inflater.inflate(R.layout.include_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeJoinBinding bind(@NonNull View rootView) {
    LinearLayout operatorList = (LinearLayout) rootView;

    int id;
    // A failed lookup breaks out of this labeled block and skips the return, while id still holds
    // the ID just tried, so the exception names that view.
    missingId: {
      id = R.id.operator_list_header;
      TextView operatorListHeader = ViewBindings.findChildViewById(rootView, id);
      if (operatorListHeader == null) {
        break missingId;
      }

      return new IncludeJoinBinding((LinearLayout) rootView, operatorList, operatorListHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
