/*
 * Holds the views of the item_widget_filter layout, a LinearLayout root with one CheckedTextView.
 * The child is looked up by id item_widget_name, the same id ItemWidgetBinding uses in its own
 * layout. inflate builds the tree and passes it to bind, which returns the holder or throws when
 * that child is absent.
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

public final class ItemWidgetFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView itemWidgetName;

  private ItemWidgetFilterBinding(@NonNull LinearLayout rootView,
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
  public static ItemWidgetFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params while inflating; the root is added to it afterwards when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_widget_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetFilterBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing.
    int id;
    // The lookup returns from inside this block on success, so the throw after it runs only when
    // item_widget_name is not found under the root.
    missingId: {
      CheckedTextView itemWidgetName = ViewBindings.findChildViewById(rootView,
          R.id.item_widget_name);
      if (itemWidgetName == null) {
        id = R.id.item_widget_name;
        break missingId;
      }
      return new ItemWidgetFilterBinding((LinearLayout) rootView, itemWidgetName);
    }
    // getResourceName gives the readable name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
