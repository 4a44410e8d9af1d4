/*
 * Holds the views of the item_time layout, a LinearLayout root with one TextView found by id
 * item_time_name. inflate builds the view tree from the layout and passes it to bind, which looks
 * up that child and returns a holder for it and the root, or throws if the child is absent.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class ItemTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTimeName;

  private ItemTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView itemTimeName) {
    this.rootView = rootView;
    this.itemTimeName = itemTimeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take parent's layout params; it is
    // added to parent only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing.
    int id;
    // A successful lookup returns from inside this labeled block, so the code after it runs only
    // on the break, with id naming the missing view.
    missingId: {
      TextView itemTimeName = ViewBindings.findChildViewById(rootView, R.id.item_time_name);
      if (itemTimeName == null) {
        id = R.id.item_time_name;
        break missingId;
      }
      return new ItemTimeBinding((LinearLayout) rootView, itemTimeName);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
