/*
 * Binds the scheduler_banner_view layout, whose root is a SchedulerView, and exposes its action
 * button and two text views as fields. inflate creates the tree and defers to bind. bind checks
 * action, description and title in that order and throws on the first one that is missing.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.ui.page.general.scheduler.SchedulerView;

public final class SchedulerBannerViewBinding implements ViewBinding {
  @NonNull
  private final SchedulerView rootView;

  @NonNull
  public final AppCompatButton action;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private SchedulerBannerViewBinding(@NonNull SchedulerView rootView,
      @NonNull AppCompatButton action, @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public SchedulerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SchedulerBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulerBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, the addView call below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.scheduler_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedulerBannerViewBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor and falls through to the throw, with id still set to the view
    // just searched for; if description is missing, action was found and title was never searched.
    missingId: {
      id = R.id.action;
      AppCompatButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The SchedulerView cast comes last, so a root of another class fails with
      // ClassCastException only after all three children were found.
      return new SchedulerBannerViewBinding((SchedulerView) rootView, action, description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
