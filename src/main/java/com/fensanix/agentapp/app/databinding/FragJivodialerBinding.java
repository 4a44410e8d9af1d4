/*
 * Binds the frag_jivodialer layout, a LinearLayout root holding two ImageButtons and a TextView.
 * bind looks up those three children in order and either returns a holder with typed references or
 * throws, naming the first one missing. The inflate overloads build the tree and delegate to bind.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class FragJivodialerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton viewCallAccept;

  @NonNull
  public final ImageButton viewCallClear;

  @NonNull
  public final TextView viewCallFromnumber;

  private FragJivodialerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton viewCallAccept, @NonNull ImageButton viewCallClear,
      @NonNull TextView viewCallFromnumber) {
    this.rootView = rootView;
    this.viewCallAccept = viewCallAccept;
    this.viewCallClear = viewCallClear;
    this.viewCallFromnumber = viewCallFromnumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragJivodialerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragJivodialerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent feeds layout params only. Attachment is done by hand, so passing true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.frag_jivodialer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragJivodialerBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup saves its ID and breaks to the throw after the block. With both
    // view_call_accept and view_call_clear missing, only view_call_accept is named.
    missingId: {
      ImageButton viewCallAccept = ViewBindings.findChildViewById(rootView, R.id.view_call_accept);
      if (viewCallAccept == null) {
        id = R.id.view_call_accept;
        break missingId;
      }
      ImageButton viewCallClear = ViewBindings.findChildViewById(rootView, R.id.view_call_clear);
      if (viewCallClear == null) {
        id = R.id.view_call_clear;
        break missingId;
      }
      TextView viewCallFromnumber = ViewBindings.findChildViewById(rootView, R.id.view_call_fromnumber);
      if (viewCallFromnumber == null) {
        id = R.id.view_call_fromnumber;
        break missingId;
      }
      // The root must be a LinearLayout. Any other root type fails this cast with
      // ClassCastException, and only after all three children have been found.
      return new FragJivodialerBinding((LinearLayout) rootView, viewCallAccept, viewCallClear,
          viewCallFromnumber);
    }
    // getResourceName gives the readable package:id/name form of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
