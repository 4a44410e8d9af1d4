/*
 * Binds a ringtone list row: a LinearLayout root holding a check image and a name text. inflate
 * builds the row and bind requires both children. A missing child is reported by its resource name
 * in a NullPointerException.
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

public final class ItemRingtoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain ImageView; bind only checks that it exists, and showing or hiding the check mark is
   * left to callers.
   */
  @NonNull
  public final ImageView itemRingtoneCheck;

  @NonNull
  public final TextView itemRingtoneName;

  private ItemRingtoneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemRingtoneCheck, @NonNull TextView itemRingtoneName) {
    this.rootView = rootView;
    this.itemRingtoneCheck = itemRingtoneCheck;
    this.itemRingtoneName = itemRingtoneName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRingtoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_ringtone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRingtoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // item_ringtone_check is looked up first, so it is the id reported when both children are
    // absent.
    missingId: {
      id = R.id.item_ringtone_check;
      ImageView itemRingtoneCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemRingtoneCheck == null) {
        break missingId;
      }

      id = R.id.item_ringtone_name;
      TextView itemRingtoneName = ViewBindings.findChildViewById(rootView, id);
      if (itemRingtoneName == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ItemRingtoneBinding((LinearLayout) rootView, itemRingtoneCheck, itemRingtoneName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
