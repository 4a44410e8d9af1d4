/*
 * Wraps the topics group screen. inflate loads fragment_topics_group and passes its root to bind.
 * bind treats the root itself as content and finds an empty-state text, a progress bar and the
 * topics RecyclerView beneath it. With the binding, callers can switch between the loading, empty
 * and list states through fields alone.
 */
package com.fensanix.mobile.features.topics.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.mobile.features.topics.ui.R;

public final class FragmentTopicsGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root, not a separate child container. Changing it changes the
   * root view.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView topics;

  private FragmentTopicsGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TextView empty, @NonNull ProgressBar progress,
      @NonNull RecyclerView topics) {
    this.rootView = rootView;
    this.content = content;
    this.empty = empty;
    this.progress = progress;
    this.topics = topics;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. A true attachToParent with a null parent throws
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.fragment_topics_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicsGroupBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup. A root that is not a ConstraintLayout throws
    // ClassCastException before an ID check can report anything.
    ConstraintLayout content = (ConstraintLayout) rootView;

    int id;
    // The order is empty, progress, topics. When a lookup returns null, id still names it. For
    // example, if progress and topics are both missing, the error names progress.
    missingId: {
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.topics;
      // The search covers only views below the root. A RecyclerView that is itself the root would
      // not be found.
      RecyclerView topics = ViewBindings.findChildViewById(rootView, id);
      if (topics == null) {
        break missingId;
      }

      // The root is cast a second time here. The same object is passed as both rootView and
      // content.
      return new FragmentTopicsGroupBinding((ConstraintLayout) rootView, content, empty, progress,
          topics);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
