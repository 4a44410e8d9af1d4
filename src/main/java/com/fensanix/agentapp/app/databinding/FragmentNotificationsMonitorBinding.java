/*
 * Wraps the inflated fragment_notifications_monitor layout, whose root is itself a RecyclerView
 * exposed as list. inflate creates the view unattached and adds it to the parent only when asked,
 * and bind wraps any such root without looking up children.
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

public final class FragmentNotificationsMonitorBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  private FragmentNotificationsMonitorBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here; the parent gets the view only through addView below, which fails if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.fragment_notifications_monitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsMonitorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed: list is the root view itself, so list and getRoot() return the
    // same object.
    RecyclerView list = (RecyclerView) rootView;

    return new FragmentNotificationsMonitorBinding((RecyclerView) rootView, list);
  }
}
