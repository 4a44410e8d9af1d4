/*
 * Binds the item_canned_phrase layout, a text view plus a delete icon inside a ConstraintLayout
 * root, to typed fields. Both inflate overloads produce the view and pass it to bind. bind finds
 * the two children in order and builds the binding only when both are present, otherwise it throws
 * a NullPointerException naming the absent ID.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class ItemCannedPhraseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemCannedPhraseText;

  /**
   * The layout must hold an ImageView or a subclass under this ID, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView itemCannedPhraseTextDelete;

  private ItemCannedPhraseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemCannedPhraseText, @NonNull ImageView itemCannedPhraseTextDelete) {
    this.rootView = rootView;
    this.itemCannedPhraseText = itemCannedPhraseText;
    this.itemCannedPhraseTextDelete = itemCannedPhraseTextDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCannedPhraseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCannedPhraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root correct layout params, and the
    // attach is left to the explicit addView.
    View root = inflater.inflate(R.layout.item_canned_phrase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCannedPhraseBinding bind(@NonNull View rootView) {
    int id;
    // The text is looked up first. If it is present but the delete icon is missing, id is
    // item_canned_phrase_text_delete when the block is left, and that is the name in the message.
    missingId: {
      id = R.id.item_canned_phrase_text;
      TextView itemCannedPhraseText = ViewBindings.findChildViewById(rootView, id);
      if (itemCannedPhraseText == null) {
        break missingId;
      }

      id = R.id.item_canned_phrase_text_delete;
      ImageView itemCannedPhraseTextDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemCannedPhraseTextDelete == null) {
        break missingId;
      }

      // Unlike layouts whose root is also a named field, this root is cast only here, after both
      // lookups, so a missing child is reported before a wrong root class would be.
      return new ItemCannedPhraseBinding((ConstraintLayout) rootView, itemCannedPhraseText,
          itemCannedPhraseTextDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
