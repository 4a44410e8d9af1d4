/*
 * Holds the views of the jv_input_attached_file layout: a ConstraintLayout root with a cancel
 * AppCompatImageButton, file_name and file_size TextViews and an AppCompatImageView icon. inflate
 * builds the tree and hands it to bind, which casts the root, then looks up the four children in
 * order and throws on the first one absent. The root is exposed both through getRoot and through
 * attachedFile.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class JvInputAttachedFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set to the root view in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout attachedFile;

  @NonNull
  public final AppCompatImageButton cancel;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final AppCompatImageView icon;

  private JvInputAttachedFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout attachedFile, @NonNull AppCompatImageButton cancel,
      @NonNull TextView fileName, @NonNull TextView fileSize, @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.attachedFile = attachedFile;
    this.cancel = cancel;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JvInputAttachedFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JvInputAttachedFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; the root is attached afterwards when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.jv_input_attached_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JvInputAttachedFileBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even when every child would be found.
    ConstraintLayout attachedFile = (ConstraintLayout) rootView;

    // id holds the first required view that is missing.
    int id;
    // Children are checked as cancel, file_name, file_size, then icon, and id is set only in the
    // branch that fails, so it always names the first absent view.
    missingId: {
      AppCompatImageButton cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
      if (cancel == null) {
        id = R.id.cancel;
        break missingId;
      }

      TextView fileName = ViewBindings.findChildViewById(rootView, R.id.file_name);
      if (fileName == null) {
        id = R.id.file_name;
        break missingId;
      }

      TextView fileSize = ViewBindings.findChildViewById(rootView, R.id.file_size);
      if (fileSize == null) {
        id = R.id.file_size;
        break missingId;
      }

      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }

      return new JvInputAttachedFileBinding((ConstraintLayout) rootView, attachedFile, cancel,
          fileName, fileSize, icon);
    }
    // If file_name and icon are both absent, the break happens at file_name, so only that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
