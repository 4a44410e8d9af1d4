/*
 * Holds typed references to the views of the fragment_filter layout, whose root is a LinearLayout.
 * The inflate overloads inflate that layout and pass the result to bind. bind looks up each of the
 * twelve child views by id and builds the instance through the private constructor. If any id is
 * not found, bind throws a NullPointerException naming that resource, so a binding is never
 * returned with a null view field.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.NotDismissAutoCompleTextView;

/**
 * Filter fragment
 */
public final class FragmentFilterBinding implements ViewBinding {
  /**
   * The layout's top LinearLayout, returned by getRoot. The public fields are all children found
   * beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button filterApply;

  @NonNull
  public final ImageButton filterBack;

  @NonNull
  public final TextView filterChannel;

  @NonNull
  public final TextView filterOperators;

  @NonNull
  public final TextView filterReminder;

  @NonNull
  public final TextView filterReset;

  @NonNull
  public final SearchView filterSearch;

  /**
   * filterStatus and filterTime use the app's own NotDismissAutoCompleTextView class. The layout
   * must declare that exact type under these ids, or the cast inside findChildViewById fails.
   */
  @NonNull
  public final NotDismissAutoCompleTextView filterStatus;

  @NonNull
  public final NotDismissAutoCompleTextView filterTime;

  @NonNull
  public final Toolbar filterToolbar;

  @NonNull
  public final TextView filterTopic;

  @NonNull
  public final TextView filterTypes;

  /**
   * Private: bind is the only place that creates instances, so each field has already passed its
   * null check.
   */
  private FragmentFilterBinding(@NonNull LinearLayout rootView, @NonNull Button filterApply,
      @NonNull ImageButton filterBack, @NonNull TextView filterChannel,
      @NonNull TextView filterOperators, @NonNull TextView filterReminder,
      @NonNull TextView filterReset, @NonNull SearchView filterSearch,
      @NonNull NotDismissAutoCompleTextView filterStatus,
      @NonNull NotDismissAutoCompleTextView filterTime, @NonNull Toolbar filterToolbar,
      @NonNull TextView filterTopic, @NonNull TextView filterTypes) {
    this.rootView = rootView;
    this.filterApply = filterApply;
    this.filterBack = filterBack;
    this.filterChannel = filterChannel;
    this.filterOperators = filterOperators;
    this.filterReminder = filterReminder;
    this.filterReset = filterReset;
    this.filterSearch = filterSearch;
    this.filterStatus = filterStatus;
    this.filterTime = filterTime;
    this.filterToolbar = filterToolbar;
    this.filterTopic = filterTopic;
    this.filterTypes = filterTypes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds the returned root wherever
    // it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it. The view is then added separately. Passing attachToParent as true requires a non-null
    // parent, or parent.addView throws.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labelled block. At that point id still holds the id of
    // the view that was missing, and the code below reports it. Lookups run in the order written,
    // so only the first missing view is named.
    missingId: {
      id = R.id.filter_apply;
      Button filterApply = ViewBindings.findChildViewById(rootView, id);
      if (filterApply == null) {
        break missingId;
      }

      id = R.id.filter_back;
      ImageButton filterBack = ViewBindings.findChildViewById(rootView, id);
      if (filterBack == null) {
        break missingId;
      }

      id = R.id.filter_channel;
      TextView filterChannel = ViewBindings.findChildViewById(rootView, id);
      if (filterChannel == null) {
        break missingId;
      }

      id = R.id.filter_operators;
      TextView filterOperators = ViewBindings.findChildViewById(rootView, id);
      if (filterOperators == null) {
        break missingId;
      }

      id = R.id.filter_reminder;
      TextView filterReminder = ViewBindings.findChildViewById(rootView, id);
      if (filterReminder == null) {
        break missingId;
      }

      id = R.id.filter_reset;
      TextView filterReset = ViewBindings.findChildViewById(rootView, id);
      if (filterReset == null) {
        break missingId;
      }

      id = R.id.filter_search;
      SearchView filterSearch = ViewBindings.findChildViewById(rootView, id);
      if (filterSearch == null) {
        break missingId;
      }

      id = R.id.filter_status;
      NotDismissAutoCompleTextView filterStatus = ViewBindings.findChildViewById(rootView, id);
      if (filterStatus == null) {
        break missingId;
      }

      id = R.id.filter_time;
      NotDismissAutoCompleTextView filterTime = ViewBindings.findChildViewById(rootView, id);
      if (filterTime == null) {
        break missingId;
      }

      id = R.id.filter_toolbar;
      Toolbar filterToolbar = ViewBindings.findChildViewById(rootView, id);
      if (filterToolbar == null) {
        break missingId;
      }

      id = R.id.filter_topic;
      TextView filterTopic = ViewBindings.findChildViewById(rootView, id);
      if (filterTopic == null) {
        break missingId;
      }

      id = R.id.filter_types;
      TextView filterTypes = ViewBindings.findChildViewById(rootView, id);
      if (filterTypes == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root must itself be a LinearLayout, or
      // this cast throws ClassCastException.
      return new FragmentFilterBinding((LinearLayout) rootView, filterApply, filterBack,
          filterChannel, filterOperators, filterReminder, filterReset, filterSearch, filterStatus,
          filterTime, filterToolbar, filterTopic, filterTypes);
    }
    // Converts the numeric id into its resource name for the error message. Example: if
    // filter_time is absent, the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
