/*
 * Holds the views of the item_widget layout, a LinearLayout root with one CheckedTextView found by
 * id item_widget_name. inflate builds the view tree and passes it to bind, which looks up that
 * child and returns a holder for it and the root, or throws naming the missing id.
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

public final class ItemWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView itemWidgetName;

  private ItemWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView itemWidgetName) {
    this.rootView = rootView;
    this.itemWidgetName = itemWidgetName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done afterwards when attachToParent is
    // true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing.
    int id;
    // The labeled block returns on success; breaking out of it with id set is the only path to the
    // exception below.
    missingId: {
      CheckedTextView itemWidgetName = ViewBindings.findChildViewById(rootView,
          R.id.item_widget_name);
      if (itemWidgetName == null) {
        id = R.id.item_widget_name;
        break missingId;
      }
      return new ItemWidgetBinding((LinearLayout) rootView, itemWidgetName);
    }
    // The numeric id is converted to its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
