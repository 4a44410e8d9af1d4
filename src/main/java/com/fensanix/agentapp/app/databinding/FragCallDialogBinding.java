/*
 * Binds the frag_call_dialog layout: a ConstraintLayout with accept and decline ImageButtons,
 * channel and type TextViews, and an included user section held as a nested ViewCallUserBinding.
 * bind takes the root itself as callChildRoot, then looks up the five remaining IDs in order and
 * throws naming the first that is missing. A binding returned from bind or inflate therefore has
 * every field non-null.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class FragCallDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private rootView; both are set from the one root view in bind.
   */
  @NonNull
  public final ConstraintLayout callChildRoot;

  @NonNull
  public final ImageButton viewCallAccept;

  @NonNull
  public final TextView viewCallChannel;

  @NonNull
  public final ImageButton viewCallDecline;

  @NonNull
  public final TextView viewCallType;

  @NonNull
  public final ViewCallUserBinding viewCallUser;

  private FragCallDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout callChildRoot, @NonNull ImageButton viewCallAccept,
      @NonNull TextView viewCallChannel, @NonNull ImageButton viewCallDecline,
      @NonNull TextView viewCallType, @NonNull ViewCallUserBinding viewCallUser) {
    this.rootView = rootView;
    this.callChildRoot = callChildRoot;
    this.viewCallAccept = viewCallAccept;
    this.viewCallChannel = viewCallChannel;
    this.viewCallDecline = viewCallDecline;
    this.viewCallType = viewCallType;
    this.viewCallUser = viewCallUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation; the view is added to it
    // afterwards when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_call_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCallDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is reused as callChildRoot without a lookup, so this step never breaks out; the
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout callChildRoot = (ConstraintLayout) rootView;

      id = R.id.view_call_accept;
      ImageButton viewCallAccept = ViewBindings.findChildViewById(rootView, id);
      if (viewCallAccept == null) {
        break missingId;
      }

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

      id = R.id.view_call_type;
      TextView viewCallType = ViewBindings.findChildViewById(rootView, id);
      if (viewCallType == null) {
        break missingId;
      }

      // The included user section is found as a plain View and wrapped by
      // ViewCallUserBinding.bind; the nested binding, not the view, is stored.
      id = R.id.viewCallUser;
      View viewCallUser = ViewBindings.findChildViewById(rootView, id);
      if (viewCallUser == null) {
        break missingId;
      }
      ViewCallUserBinding viewCallUserBinding = ViewCallUserBinding.bind(viewCallUser);

      return new FragCallDialogBinding((ConstraintLayout) rootView, callChildRoot, viewCallAccept,
          viewCallChannel, viewCallDecline, viewCallType, viewCallUserBinding);
    }
    // id still holds the ID that failed, e.g. R.id.view_call_decline when accept and channel were
    // found but decline was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
