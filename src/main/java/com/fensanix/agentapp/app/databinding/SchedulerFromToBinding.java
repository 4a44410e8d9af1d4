/*
 * Wraps the scheduler_from_to layout, whose whole content is one TextView that is also the root,
 * so the binding has no child fields and bind does no id lookups.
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

public final class SchedulerFromToBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SchedulerFromToBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SchedulerFromToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulerFromToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scheduler_from_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedulerFromToBinding bind(@NonNull View rootView) {
    // Casting null to TextView would succeed and yield a binding with a null root, so this
    // explicit check is the only thing that rejects a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    return new SchedulerFromToBinding((TextView) rootView);
  }
}
