/*
 * Binds an operator filter row: a LinearLayout root with a ViewLogo avatar and a CheckedTextView
 * name, which keeps its own checked state. inflate creates the row and passes it to bind. bind
 * requires both children and throws NullPointerException naming the first one absent.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

public final class ItemOperatorFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewLogo itemOperatorAvatar;

  /**
   * Typed as CheckedTextView, so the view at item_operator_name must be one; a plain TextView with
   * that id throws ClassCastException in bind.
   */
  @NonNull
  public final CheckedTextView itemOperatorName;

  private ItemOperatorFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ViewLogo itemOperatorAvatar, @NonNull CheckedTextView itemOperatorName) {
    this.rootView = rootView;
    this.itemOperatorAvatar = itemOperatorAvatar;
    this.itemOperatorName = itemOperatorName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperatorFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperatorFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; passing parent only supplies layout parameters, and attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_operator_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperatorFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The avatar is checked first, so when both children are absent the message names
    // item_operator_avatar.
    missingId: {
      id = R.id.item_operator_avatar;
      ViewLogo itemOperatorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemOperatorAvatar == null) {
        break missingId;
      }

      id = R.id.item_operator_name;
      CheckedTextView itemOperatorName = ViewBindings.findChildViewById(rootView, id);
      if (itemOperatorName == null) {
        break missingId;
      }

      // The root cast comes last; a root that is not a LinearLayout fails with ClassCastException
      // only after both children were found.
      return new ItemOperatorFilterBinding((LinearLayout) rootView, itemOperatorAvatar,
          itemOperatorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
