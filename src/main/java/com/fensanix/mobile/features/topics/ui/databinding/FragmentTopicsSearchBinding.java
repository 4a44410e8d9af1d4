/*
 * Wraps the topics search screen. inflate loads fragment_topics_search and passes the root to
 * bind. bind uses the root as content and finds an empty-state TextView and the topics
 * RecyclerView under it. Callers switch between the empty message and the results list through
 * these fields. Unlike the group screen, this layout has no progress bar.
 */
package com.fensanix.mobile.features.topics.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.mobile.features.topics.ui.R;

public final class FragmentTopicsSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The content field refers to the root itself. bind stores the same ConstraintLayout here and in
   * rootView.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView empty;

  @NonNull
  public final RecyclerView topics;

  private FragmentTopicsSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TextView empty, @NonNull RecyclerView topics) {
    this.rootView = rootView;
    this.content = content;
    this.empty = empty;
    this.topics = topics;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added only on request. A null parent with attachToParent
    // true throws from addView.
    View root = inflater.inflate(R.layout.fragment_topics_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicsSearchBinding bind(@NonNull View rootView) {
    // Casting before the lookup block means a wrong root type fails first, with ClassCastException
    // instead of a missing-ID message.
    ConstraintLayout content = (ConstraintLayout) rootView;

    int id;
    // empty is checked before topics. If both are absent, id still holds empty when the block
    // breaks, so empty is the ID reported.
    missingId: {
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.topics;
      RecyclerView topics = ViewBindings.findChildViewById(rootView, id);
      if (topics == null) {
        break missingId;
      }

      // A binding is built only when both children exist and have the expected types.
      return new FragmentTopicsSearchBinding((ConstraintLayout) rootView, content, empty, topics);
    }
    // The message carries the full resource name of the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
