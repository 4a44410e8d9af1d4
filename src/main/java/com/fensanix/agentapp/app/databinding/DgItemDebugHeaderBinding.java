/*
 * Binds the dg_item_debug_header layout, whose root is a single TextView. getRoot() and title both
 * refer to that same view. inflate creates it, attaching it to a parent only when asked, and bind
 * just checks for null and casts.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fensanix.agentapp.app.R;

public final class DgItemDebugHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private DgItemDebugHeaderBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DgItemDebugHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgItemDebugHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the header ends up in parent only through the addView call,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dg_item_debug_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgItemDebugHeaderBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at runtime; this check reports it by name instead of
    // failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The header is the root itself, so a root of another view type throws ClassCastException
    // here.
    TextView title = (TextView) rootView;

    return new DgItemDebugHeaderBinding((TextView) rootView, title);
  }
}
