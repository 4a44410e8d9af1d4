/*
 * Binds the fragment_filter_lists layout: a LinearLayout root holding a back button, a
 * RecyclerView, a SearchView and a Toolbar. inflate creates the view tree and calls bind, which
 * looks up the four children by id in order. bind builds the binding only when all four are found
 * and otherwise throws a NullPointerException naming the first missing id.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

/**
 * Filter lists fragment
 */
public final class FragmentFilterListsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton filterBack;

  @NonNull
  public final RecyclerView filterRecycler;

  @NonNull
  public final SearchView filterSearch;

  @NonNull
  public final Toolbar filterToolbar;

  /**
   * Only bind calls this, after every child view has been found non-null.
   */
  private FragmentFilterListsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton filterBack, @NonNull RecyclerView filterRecycler,
      @NonNull SearchView filterSearch, @NonNull Toolbar filterToolbar) {
    this.rootView = rootView;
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
  public static FragmentFilterListsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, and addView attaches the view
    // when asked. attachToParent set to true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_filter_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterListsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup exits this block with id set to the missing view's id, skipping the
    // constructor call below.
    missingId: {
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

      // The root view must be a LinearLayout for this cast to succeed.
      return new FragmentFilterListsBinding((LinearLayout) rootView, filterBack, filterRecycler,
          filterSearch, filterToolbar);
    }
    // The missing numeric id is turned into its resource name so the exception message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
