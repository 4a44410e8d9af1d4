/*
 * Binds the frag_call_dialog_end layout: a ConstraintLayout root with channel and error TextViews,
 * a decline ImageButton, a Chronometer, and an included user section wrapped in a
 * ViewCallUserBinding. bind reuses the root as callChildRoot, then resolves the other five IDs in
 * order and throws on the first missing one; both inflate overloads end in bind. Unlike
 * FragCallDialogBinding, no accept button is looked up here.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class FragCallDialogEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout callChildRoot;

  @NonNull
  public final TextView viewCallChannel;

  @NonNull
  public final ImageButton viewCallDecline;

  @NonNull
  public final TextView viewCallError;

  @NonNull
  public final Chronometer viewCallTimer;

  @NonNull
  public final ViewCallUserBinding viewCallUser;

  private FragCallDialogEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout callChildRoot, @NonNull TextView viewCallChannel,
      @NonNull ImageButton viewCallDecline, @NonNull TextView viewCallError,
      @NonNull Chronometer viewCallTimer, @NonNull ViewCallUserBinding viewCallUser) {
    this.rootView = rootView;
    this.callChildRoot = callChildRoot;
    this.viewCallChannel = viewCallChannel;
    this.viewCallDecline = viewCallDecline;
    this.viewCallError = viewCallError;
    this.viewCallTimer = viewCallTimer;
    this.viewCallUser = viewCallUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCallDialogEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCallDialogEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without being attached to; attachToParent true adds
    // the view afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_call_dialog_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCallDialogEndBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the failing ID in id; the exception then
    // reports only that first missing view, with later ones unchecked.
    missingId: {
      // Taken from the root directly rather than searched for, so it cannot fail; the cast needs a
      // ConstraintLayout root.
      ConstraintLayout callChildRoot = (ConstraintLayout) rootView;

      id = R.id.view_call_channel;
      TextView viewCallChannel = ViewBindings.findChildViewById(rootView, id);
      if (viewCallChannel == null) {
        break missingId;
      }

      id = R.id.view_call_decline;
      ImageButton viewCallDecline = ViewBindings.findChildViewById(rootView, id);
      if (viewCallDecline == null) {
        break missingId;
      }

      id = R.id.view_call_error;
      TextView viewCallError = ViewBindings.findChildViewById(rootView, id);
      if (viewCallError == null) {
        break missingId;
      }

      id = R.id.view_call_timer;
      Chronometer viewCallTimer = ViewBindings.findChildViewById(rootView, id);
      if (viewCallTimer == null) {
        break missingId;
      }

      id = R.id.viewCallUser;
      View viewCallUser = ViewBindings.findChildViewById(rootView, id);
      if (viewCallUser == null) {
        break missingId;
      }
      // Wraps the included user section found above; this call runs only after every earlier
      // lookup succeeded.
      ViewCallUserBinding viewCallUserBinding = ViewCallUserBinding.bind(viewCallUser);

      return new FragCallDialogEndBinding((ConstraintLayout) rootView, callChildRoot, viewCallChannel,
          viewCallDecline, viewCallError, viewCallTimer, viewCallUserBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
