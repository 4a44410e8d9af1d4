/*
 * Binds one bottom bar tab: a LinearLayout root that also serves as the item field, plus a
 * ViewStateTab dot, an image and a text label. FragmentBottombarBinding calls bind on each tab
 * view it finds, so an ID missing here makes that outer bind fail as well.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.ViewStateTab;

public final class FragmentBottombarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewStateTab dot;

  @NonNull
  public final AppCompatImageView image;

  /**
   * The same object as rootView, because bind casts the root instead of searching for a child.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView text;

  private FragmentBottombarItemBinding(@NonNull LinearLayout rootView,
      @NonNull ViewStateTab dot, @NonNull AppCompatImageView image, @NonNull LinearLayout item,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.dot = dot;
    this.image = image;
    this.item = item;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottombarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottombarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; with attachToParent true, parent must not be null, since addView
    // is then called on it.
    View root = inflater.inflate(R.layout.fragment_bottombar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottombarItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Resolved with the field's generic type, so the view under R.id.dot must be a ViewStateTab
      // or the assignment throws ClassCastException.
      ViewStateTab dot = ViewBindings.findChildViewById(rootView, R.id.dot);
      if (dot == null) {
        id = R.id.dot;
        break missingId;
      }

      AppCompatImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }

      // No lookup is needed; the root is taken by cast, so this step can never take the missing-ID
      // path.
      LinearLayout item = (LinearLayout) rootView;

      TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
      if (text == null) {
        id = R.id.text;
        break missingId;
      }

      return new FragmentBottombarItemBinding((LinearLayout) rootView, dot, image, item, text);
    }
    // If dot and image are found but text is not, id is R.id.text and its resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
