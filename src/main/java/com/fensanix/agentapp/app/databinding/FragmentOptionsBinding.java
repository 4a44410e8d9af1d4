/*
 * Wraps the inflated fragment_options layout and exposes its logo, picture, slogan and the sign-in
 * and registration buttons. bind looks up each child by id; five of them are required, and a
 * missing one throws a NullPointerException naming that id. The divider guideline is looked up
 * too, but a missing divider only leaves its field null. inflate creates the view unattached and
 * adds it to the parent only when asked.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fensanix.agentapp.app.R;

public final class FragmentOptionsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Null when the inflated layout has no divider, so callers must null-check this field before
   * using it.
   */
  @Nullable
  public final Guideline divider;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final ImageView pictureView;

  @NonNull
  public final MaterialButton registrationBtn;

  @NonNull
  public final MaterialButton signInBtn;

  @NonNull
  public final TextView sloganView;

  private FragmentOptionsBinding(@NonNull View rootView, @Nullable Guideline divider,
      @NonNull ImageView logoView, @NonNull ImageView pictureView,
      @NonNull MaterialButton registrationBtn, @NonNull MaterialButton signInBtn,
      @NonNull TextView sloganView) {
    this.rootView = rootView;
    this.divider = divider;
    this.logoView = logoView;
    this.pictureView = pictureView;
    this.registrationBtn = registrationBtn;
    this.signInBtn = signInBtn;
    this.sloganView = sloganView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false; the parent gets the view only through addView, which fails if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.fragment_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup stores its id before searching, so breaking out of this block leaves id
    // pointing at the first missing view.
    missingId: {
      // divider is optional in this layout
      Guideline divider = ViewBindings.findChildViewById(rootView, R.id.divider);

      // For example, if the logo is present but pictureView is absent, id holds R.id.pictureView
      // at the break, and the exception names that view.
      id = R.id.logoView;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.pictureView;
      ImageView pictureView = ViewBindings.findChildViewById(rootView, id);
      if (pictureView == null) {
        break missingId;
      }

      id = R.id.registrationBtn;
      MaterialButton registrationBtn = ViewBindings.findChildViewById(rootView, id);
      if (registrationBtn == null) {
        break missingId;
      }

      id = R.id.signInBtn;
      MaterialButton signInBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInBtn == null) {
        break missingId;
      }

      id = R.id.sloganView;
      TextView sloganView = ViewBindings.findChildViewById(rootView, id);
      if (sloganView == null) {
        break missingId;
      }

      return new FragmentOptionsBinding(rootView, divider, logoView, pictureView, registrationBtn,
          signInBtn, sloganView);
    }
    // Reached only from a break; getResourceName returns the full resource name of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
