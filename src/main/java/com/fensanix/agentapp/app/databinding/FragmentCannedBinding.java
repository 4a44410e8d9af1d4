/*
 * Holds direct references to the views of the canned layout: a LinearLayout root with add
 * controls, an empty-state image, a tab strip, and a filter toolbar with back button, search field
 * and list. Callers get an instance from inflate, which inflates the layout and hands its root to
 * bind, or they call bind on a view they already have. bind looks up each required child by id in
 * a fixed order and builds the instance only when all nine are found; otherwise it throws, naming
 * the first id that was missing.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.support.view.FirebaseTabLayout;

public final class FragmentCannedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cannedAdd;

  @NonNull
  public final TextView cannedAddPlaceholder;

  @NonNull
  public final View cannedAddPlaceholderDivider;

  @NonNull
  public final ImageView cannedEmptyView;

  @NonNull
  public final FirebaseTabLayout cannedTab;

  @NonNull
  public final ImageButton filterBack;

  @NonNull
  public final RecyclerView filterRecycler;

  @NonNull
  public final SearchView filterSearch;

  @NonNull
  public final Toolbar filterToolbar;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private FragmentCannedBinding(@NonNull LinearLayout rootView, @NonNull ImageButton cannedAdd,
      @NonNull TextView cannedAddPlaceholder, @NonNull View cannedAddPlaceholderDivider,
      @NonNull ImageView cannedEmptyView, @NonNull FirebaseTabLayout cannedTab,
      @NonNull ImageButton filterBack, @NonNull RecyclerView filterRecycler,
      @NonNull SearchView filterSearch, @NonNull Toolbar filterToolbar) {
    this.rootView = rootView;
    this.cannedAdd = cannedAdd;
    this.cannedAddPlaceholder = cannedAddPlaceholder;
    this.cannedAddPlaceholderDivider = cannedAddPlaceholderDivider;
    this.cannedEmptyView = cannedEmptyView;
    this.cannedTab = cannedTab;
    this.filterBack = filterBack;
    this.filterRecycler = filterRecycler;
    this.filterSearch = filterSearch;
    this.filterToolbar = filterToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCannedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and the caller must attach the returned view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCannedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, while the parent still shapes the root's layout params; attachToParent true
    // needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_canned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCannedBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the id that was not found; for example, if canned_add and canned_add_placeholder
    // resolve but the divider does not, id is the divider's id when the block is left and no later
    // lookups run.
    missingId: {
      id = R.id.canned_add;
      ImageButton cannedAdd = ViewBindings.findChildViewById(rootView, id);
      if (cannedAdd == null) {
        break missingId;
      }

      id = R.id.canned_add_placeholder;
      TextView cannedAddPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (cannedAddPlaceholder == null) {
        break missingId;
      }

      id = R.id.canned_add_placeholder_divider;
      View cannedAddPlaceholderDivider = ViewBindings.findChildViewById(rootView, id);
      if (cannedAddPlaceholderDivider == null) {
        break missingId;
      }

      id = R.id.canned_empty_view;
      ImageView cannedEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (cannedEmptyView == null) {
        break missingId;
      }

      id = R.id.canned_tab;
      FirebaseTabLayout cannedTab = ViewBindings.findChildViewById(rootView, id);
      if (cannedTab == null) {
        break missingId;
      }

      id = R.id.filter_back;
      ImageButton filterBack = ViewBindings.findChildViewById(rootView, id);
      if (filterBack == null) {
        break missingId;
      }

      id = R.id.filter_recycler;
      RecyclerView filterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (filterRecycler == null) {
        break missingId;
      }

      id = R.id.filter_search;
      SearchView filterSearch = ViewBindings.findChildViewById(rootView, id);
      if (filterSearch == null) {
        break missingId;
      }

      id = R.id.filter_toolbar;
      Toolbar filterToolbar = ViewBindings.findChildViewById(rootView, id);
      if (filterToolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view; the cast assumes the layout's root is
      // a LinearLayout, and any other root type fails here with ClassCastException.
      return new FragmentCannedBinding((LinearLayout) rootView, cannedAdd, cannedAddPlaceholder,
          cannedAddPlaceholderDivider, cannedEmptyView, cannedTab, filterBack, filterRecycler,
          filterSearch, filterToolbar);
    }
    // Turns the numeric id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
