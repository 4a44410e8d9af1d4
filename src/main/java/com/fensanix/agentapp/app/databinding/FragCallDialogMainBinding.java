/*
 * Wraps the frag_call_dialog_main layout, a LinearLayout holding a FrameLayout and an ImageView,
 * and gives callers typed references to both. Either inflate overload builds the view tree and
 * passes it to bind. bind looks up each required child by ID, stops at the first one missing, and
 * otherwise stores the root and the children in a holder whose fields never change.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class FragCallDialogMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragCallRoot;

  @NonNull
  public final ImageView logo;

  private FragCallDialogMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragCallRoot, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.fragCallRoot = fragCallRoot;
    this.logo = logo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCallDialogMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCallDialogMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frag_call_dialog_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCallDialogMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its ID and breaks out of this block to the shared error path. If
    // both children are absent, only frag_call_root is named, because it is checked first.
    missingId: {
      FrameLayout fragCallRoot = ViewBindings.findChildViewById(rootView, R.id.frag_call_root);
      if (fragCallRoot == null) {
        id = R.id.frag_call_root;
        break missingId;
      }
      ImageView logo = ViewBindings.findChildViewById(rootView, R.id.logo);
      if (logo == null) {
        id = R.id.logo;
        break missingId;
      }
      return new FragCallDialogMainBinding((LinearLayout) rootView, fragCallRoot, logo);
    }
    // getResourceName turns the numeric ID into its package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
