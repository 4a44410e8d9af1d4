/*
 * Wraps one AI menu option row. The inflate methods load the dg_item_ai_menu_option layout and
 * pass its root to bind. bind finds the icon and title views beneath that root and reuses the root
 * itself as selector. The resulting object keeps those references, so callers can use the fields
 * without searching the view tree again.
 */
package com.fensanix.mobile.features.ai.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.mobile.features.ai.impl.R;

public final class DgItemAiMenuOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * This is the same object as the root view: bind assigns the root here instead of searching for
   * a child with this ID.
   */
  @NonNull
  public final ConstraintLayout selector;

  @NonNull
  public final TextView title;

  private DgItemAiMenuOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull ConstraintLayout selector,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.selector = selector;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgItemAiMenuOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent, so the root gets no layout params from a container and
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgItemAiMenuOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false even when attaching. The parent is still used
    // to build the root's layout params, and the root is added by hand below.
    View root = inflater.inflate(R.layout.dg_item_ai_menu_option, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgItemAiMenuOptionBinding bind(@NonNull View rootView) {
    int id;
    // icon is checked first, then title. id always holds the ID being checked, so a break reports
    // the first missing view; if both are missing, the message names icon.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root throws ClassCastException here, before
      // title is looked up.
      ConstraintLayout selector = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DgItemAiMenuOptionBinding((ConstraintLayout) rootView, icon, selector, title);
    }
    // The message is built from the resource name of the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
