/*
 * Binds the eight views of the include_drawer_right layout to typed fields under a
 * ConstraintLayout root. inflate creates the layout, can attach it to a parent, and passes the
 * root to bind, which can also wrap a view that is already inflated. bind looks up each view by id
 * in a fixed order and builds the binding only when all are found. The first missing id becomes a
 * NullPointerException that names it.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

/**
 * Instances come only from bind, because the constructor is private, and the final fields keep the
 * views found at that time.
 */
public final class IncludeDrawerRightBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final ImageView contactEdit;

  @NonNull
  public final TextView contactEditSave;

  @NonNull
  public final ViewLogo drawerAvatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final TextView participantsCount;

  @NonNull
  public final ImageView reminder;

  private IncludeDrawerRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout avatarContainer, @NonNull ImageView contactEdit,
      @NonNull TextView contactEditSave, @NonNull ViewLogo drawerAvatar, @NonNull TextView name,
      @NonNull EditText nameEdit, @NonNull TextView participantsCount,
      @NonNull ImageView reminder) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.contactEdit = contactEdit;
    this.contactEditSave = contactEditSave;
    this.drawerAvatar = drawerAvatar;
    this.name = name;
    this.nameEdit = nameEdit;
    this.participantsCount = participantsCount;
    this.reminder = reminder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDrawerRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDrawerRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than parent, which bind needs;
    // parent may still supply layout params.
    View root = inflater.inflate(R.layout.include_drawer_right, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDrawerRightBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any break skips the return at the end of this block and falls through to the throw, with id
    // left on the view that was not found.
    missingId: {
      id = R.id.avatarContainer;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.contact_edit;
      ImageView contactEdit = ViewBindings.findChildViewById(rootView, id);
      if (contactEdit == null) {
        break missingId;
      }

      id = R.id.contact_edit_save;
      TextView contactEditSave = ViewBindings.findChildViewById(rootView, id);
      if (contactEditSave == null) {
        break missingId;
      }

      // R.id.drawer_avatar and R.id.name are also looked up by IncludeDrawerBinding, but each bind
      // searches only under the root it is given, so the two layouts do not clash.
      id = R.id.drawer_avatar;
      ViewLogo drawerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (drawerAvatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // If name_edit is absent, the five lookups before it succeed, id stays R.id.name_edit, and
      // participantsCount and reminder are never looked up.
      id = R.id.name_edit;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.participantsCount;
      TextView participantsCount = ViewBindings.findChildViewById(rootView, id);
      if (participantsCount == null) {
        break missingId;
      }

      id = R.id.reminder;
      ImageView reminder = ViewBindings.findChildViewById(rootView, id);
      if (reminder == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout throws ClassCastException here only when all eight children exist.
      return new IncludeDrawerRightBinding((ConstraintLayout) rootView, avatarContainer,
          contactEdit, contactEditSave, drawerAvatar, name, nameEdit, participantsCount, reminder);
    }
    // getResourceName gives the full package:type/entry name of the id, so the message names the
    // layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
