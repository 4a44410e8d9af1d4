/*
 * Holds typed references to the arrow image and title text of the dg_item_scheduler_timezone
 * layout, whose root is a ConstraintLayout. The inflate overloads load that layout and pass the
 * root to bind. bind finds arrow and then title by id, and throws NullPointerException naming the
 * first one it cannot find.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class DgItemSchedulerTimezoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final TextView title;

  private DgItemSchedulerTimezoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgItemSchedulerTimezoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root XML layout parameters unresolved until the caller
    // adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgItemSchedulerTimezoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attachment happens through addView below, so bind
    // sees the same root either way. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dg_item_scheduler_timezone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgItemSchedulerTimezoneBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried. Leaving the block early therefore makes the exception name the
    // view that was missing, for example the title resource when only arrow exists.
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new DgItemSchedulerTimezoneBinding((ConstraintLayout) rootView, arrow, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
