/*
 * Holds typed references to the chat info layout. Its ConstraintLayout root is also exposed as
 * content, and it has a LinearLayout menu with its own RecyclerView, a main RecyclerView and a
 * shadow view. bind takes content from the root without a lookup, then finds the other four views
 * by id in order. It throws with the name of the first one missing.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class FragmentChatInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LinearLayout menu;

  @NonNull
  public final RecyclerView menuRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View shadow;

  private FragmentChatInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull LinearLayout menu,
      @NonNull RecyclerView menuRecyclerView, @NonNull RecyclerView recyclerView,
      @NonNull View shadow) {
    this.rootView = rootView;
    this.content = content;
    this.menu = menu;
    this.menuRecyclerView = menuRecyclerView;
    this.recyclerView = recyclerView;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, then added to the parent by hand when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chat_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken before any lookup. If the root is not a ConstraintLayout, the cast throws
      // ClassCastException rather than the missing-id error.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.menu;
      LinearLayout menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.menuRecyclerView;
      RecyclerView menuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (menuRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      return new FragmentChatInfoBinding((ConstraintLayout) rootView, content, menu, menuRecyclerView,
          recyclerView, shadow);
    }
    // Reached only through break, by which point id has been assigned. For example, a layout
    // without menuRecyclerView reports that name even if recyclerView is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
