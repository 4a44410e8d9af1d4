/*
 * Binds a file picker row: a LinearLayout root with an icon and a text view that uses the
 * framework's android.R.id.text1 rather than an app id. inflate creates the row and bind checks
 * both children. A missing child causes a NullPointerException carrying the missing id's resource
 * name.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class ItemFilepickerFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  /**
   * Not a child lookup: bind fills it with the root itself, so it and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout nnfItemContainer;

  @NonNull
  public final TextView text1;

  private ItemFilepickerFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemIcon,
      @NonNull LinearLayout nnfItemContainer, @NonNull TextView text1) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.nnfItemContainer = nnfItemContainer;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilepickerFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilepickerFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filepicker_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilepickerFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a missing item_icon is reported before a wrong
      // root type, while a missing text1 is found only after the cast succeeds.
      LinearLayout nnfItemContainer = (LinearLayout) rootView;

      // A framework id, so the layout must use exactly this id for the lookup to succeed, and on
      // failure getResourceName resolves it under the android package.
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new ItemFilepickerFileBinding((LinearLayout) rootView, itemIcon, nnfItemContainer,
          text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
