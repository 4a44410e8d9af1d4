/*
 * Wraps a topic search result row. inflate loads dg_item_topic_found and passes its LinearLayout
 * root to bind. bind finds two TextViews, route and title, and stores them. Result text can then
 * be written straight through those fields.
 */
package com.fensanix.mobile.features.topics.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.mobile.features.topics.ui.R;

public final class DgItemTopicFoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This TextView holds the row's route text. It is distinct from the TopicsRouteView used on the
   * activity screen.
   */
  @NonNull
  public final TextView route;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private, so instances come only from bind, after both children have been
   * checked.
   */
  private DgItemTopicFoundBinding(@NonNull LinearLayout rootView, @NonNull TextView route,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.route = route;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgItemTopicFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgItemTopicFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. When attaching is
    // requested, parent must be non-null.
    View root = inflater.inflate(R.layout.dg_item_topic_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgItemTopicFoundBinding bind(@NonNull View rootView) {
    int id;
    // route is checked before title. If both are missing, the message names route because id is
    // not advanced past the first failure.
    missingId: {
      id = R.id.route;
      TextView route = ViewBindings.findChildViewById(rootView, id);
      if (route == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout. It is cast only after both lookups pass, so a wrong root
      // type gives ClassCastException, not a missing-ID error.
      return new DgItemTopicFoundBinding((LinearLayout) rootView, route, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
