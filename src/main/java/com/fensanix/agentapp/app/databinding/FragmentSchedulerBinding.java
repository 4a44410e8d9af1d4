/*
 * Binds the scheduler screen's progress bar and recycler view under a ConstraintLayout root.
 * inflate inflates with attachToRoot false, adds the view to parent itself when asked, and calls
 * bind. bind looks up each view in turn and throws NullPointerException naming the first id it
 * cannot find.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fensanix.agentapp.app.R;

/**
 * Binds fragment_scheduler: the root and its views by id, each required.
 */
public final class FragmentSchedulerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  private FragmentSchedulerBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchedulerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchedulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for its layout parameters; attaching happens below.
    View root = inflater.inflate(R.layout.fragment_scheduler, parent, false);
    if (attachToParent) {
      // parent must not be null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchedulerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // id is reassigned before each lookup so the error below names the view that failed; if both
      // views are missing, only progressBar is reported.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentSchedulerBinding((ConstraintLayout) rootView, progressBar, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
