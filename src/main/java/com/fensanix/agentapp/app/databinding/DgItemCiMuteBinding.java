/*
 * Wraps one mute setting row from the dg_item_ci_mute layout, exposing its arrow image and its
 * description and title text. inflate builds the row and passes it to bind. bind looks up the
 * three children in a fixed order and either returns a binding that holds them with the
 * ConstraintLayout root, or throws naming the first one not found.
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

public final class DgItemCiMuteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private DgItemCiMuteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgItemCiMuteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgItemCiMuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; only the explicit addView below does, and that
    // call needs a non-null parent.
    View root = inflater.inflate(R.layout.dg_item_ci_mute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgItemCiMuteBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run as arrow, description, title, with id reassigned before each. For example, a
    // row missing both description and title reports description, because the block exits at the
    // first null.
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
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

      return new DgItemCiMuteBinding((ConstraintLayout) rootView, arrow, description, title);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The
    // failure is thrown as NullPointerException, not as a layout error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
