/*
 * Binds view_call_user, a ConstraintLayout root holding an avatar ViewLogo and two name TextViews.
 * inflate builds the tree and passes it to bind. bind finds the avatar, the name and the second
 * name view in that order, and throws on the first missing id. The root is exposed twice: as
 * rootView through getRoot, and as the public viewCallUser field.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

public final class ViewCallUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewLogo viewCallAvatar;

  @NonNull
  public final TextView viewCallName;

  @NonNull
  public final TextView viewCallNameFake;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout viewCallUser;

  private ViewCallUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewLogo viewCallAvatar, @NonNull TextView viewCallName,
      @NonNull TextView viewCallNameFake, @NonNull ConstraintLayout viewCallUser) {
    this.rootView = rootView;
    this.viewCallAvatar = viewCallAvatar;
    this.viewCallName = viewCallName;
    this.viewCallNameFake = viewCallNameFake;
    this.viewCallUser = viewCallUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCallUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCallUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_call_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCallUserBinding bind(@NonNull View rootView) {
    int id;
    // A break carries the id of the first view not found to the throw; if view_call_name is
    // absent, the avatar was found and view_call_name_fake is never searched.
    missingId: {
      id = R.id.view_call_avatar;
      ViewLogo viewCallAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewCallAvatar == null) {
        break missingId;
      }

      id = R.id.view_call_name;
      TextView viewCallName = ViewBindings.findChildViewById(rootView, id);
      if (viewCallName == null) {
        break missingId;
      }

      id = R.id.view_call_name_fake;
      TextView viewCallNameFake = ViewBindings.findChildViewById(rootView, id);
      if (viewCallNameFake == null) {
        break missingId;
      }

      // This cast runs only after all three children were found, so a wrong root type throws
      // ClassCastException here instead of a missing-view error.
      ConstraintLayout viewCallUser = (ConstraintLayout) rootView;

      return new ViewCallUserBinding((ConstraintLayout) rootView, viewCallAvatar, viewCallName,
          viewCallNameFake, viewCallUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
