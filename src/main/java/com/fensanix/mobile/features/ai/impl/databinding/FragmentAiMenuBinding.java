/*
 * Wraps the AI menu screen. inflate loads fragment_ai_menu and passes the root to bind. bind finds
 * a RecyclerView and the CardView around it, then stores them with the ConstraintLayout root.
 * After that, callers reach the list and its card through fields instead of lookups.
 */
package com.fensanix.mobile.features.ai.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.mobile.features.ai.impl.R;

public final class FragmentAiMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The list view found under the root by the menu ID.
   */
  @NonNull
  public final RecyclerView menu;

  /**
   * The card found by the menuLayout ID. It is held separately from menu so the card and the list
   * can be handled on their own.
   */
  @NonNull
  public final CardView menuLayout;

  private FragmentAiMenuBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView menu,
      @NonNull CardView menuLayout) {
    this.rootView = rootView;
    this.menu = menu;
    this.menuLayout = menuLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params. The root is attached below
    // only when asked.
    View root = inflater.inflate(R.layout.fragment_ai_menu, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiMenuBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is menu then menuLayout. Because id is overwritten before each lookup, a
    // layout missing both reports menu.
    missingId: {
      id = R.id.menu;
      RecyclerView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.menuLayout;
      CardView menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-ID error.
      return new FragmentAiMenuBinding((ConstraintLayout) rootView, menu, menuLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
