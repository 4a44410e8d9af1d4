/*
 * Gives typed access to the dg_item_timezones_item layout: a LinearLayout root holding an
 * ImageView, checked, and a TextView, title. The inflate overloads create the layout unattached,
 * optionally add it to a parent, and pass the root to bind. bind requires both children and
 * reports the first one that is absent.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class DgItemTimezonesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checked;

  @NonNull
  public final TextView title;

  private DgItemTimezonesItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView checked,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.checked = checked;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgItemTimezonesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgItemTimezonesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is the row itself, not the parent. Passing true for attachToParent with a
    // null parent throws NullPointerException at the addView below.
    View root = inflater.inflate(R.layout.dg_item_timezones_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgItemTimezonesItemBinding bind(@NonNull View rootView) {
    int id;
    // checked is looked up before title. If both are absent, the error names checked, because the
    // first break leaves id at that value.
    missingId: {
      id = R.id.checked;
      ImageView checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type causes a ClassCastException here rather
      // than a missing-view error.
      return new DgItemTimezonesItemBinding((LinearLayout) rootView, checked, title);
    }
    // Converts id into its resource name so the error message identifies which child view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
