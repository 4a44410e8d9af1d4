/*
 * Finds the views of the fragment_page_old layout by id and holds them as final references, with
 * no variables and no rebinding. inflate builds the view tree and then bind walks it. bind checks
 * seven required views in a fixed order and either returns a binding over all of them or throws,
 * naming the first one it did not find. getRoot returns the ConstraintLayout the lookups were made
 * under.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

/**
 * Binding for fragment_page_old, the old chat-list page that fragment_visitors includes.
 */
public final class FragmentPageOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View appbar;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout listRefresh;

  @NonNull
  public final View lock;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textHint;

  /**
   * Only bind calls this, and only after every view has been found non-null.
   */
  private FragmentPageOldBinding(@NonNull ConstraintLayout rootView, @NonNull View appbar, @NonNull AppCompatImageView image, @NonNull RecyclerView list, @NonNull SwipeRefreshLayout listRefresh, @NonNull View lock, @NonNull TextView text, @NonNull TextView textHint) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.image = image;
    this.list = list;
    this.listRefresh = listRefresh;
    this.lock = lock;
    this.text = text;
    this.textHint = textHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPageOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPageOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflated root the return value, because LayoutInflater
    // returns the parent when it attaches. The root is then added by hand; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_page_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPageOldBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming the missing view;
    // reaching the return means all seven views exist.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_refresh;
      SwipeRefreshLayout listRefresh = ViewBindings.findChildViewById(rootView, id);
      if (listRefresh == null) {
        break missingId;
      }

      id = R.id.lock;
      View lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_hint;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new FragmentPageOldBinding((ConstraintLayout) rootView, appbar, image, list, listRefresh, lock, text, textHint);
    }
    // getResourceName turns the numeric id into its resource name for the message. For example, if
    // a layout has appbar, image and list but no list_refresh, the message names list_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
