/*
 * Gives typed access to the root of the drawer_visitor layout, a LinearLayout, without looking up
 * any children. Inflating or binding both finish in bind, which throws a NullPointerException
 * naming rootView for a null view and returns a wrapper around that same root.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fensanix.agentapp.app.R;

public final class DrawerVisitorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DrawerVisitorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still applies the parent's layout parameters;
    // attachToParent true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.drawer_visitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerVisitorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DrawerVisitorBinding((LinearLayout) rootView);
  }
}
