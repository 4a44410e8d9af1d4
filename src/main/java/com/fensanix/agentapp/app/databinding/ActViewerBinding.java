/*
 * Binds the act_viewer layout: a FrameLayout root with an app bar, a progress bar, a PhotoView
 * image viewer and a toolbar. inflate builds the tree from the resource and hands it to bind. bind
 * checks the four children in a fixed order and builds the holder only once all of them are found.
 * Callers therefore get non-null references to every view, or an exception naming the first one
 * that is missing.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.AppBarLayout;
import com.fensanix.agentapp.app.R;

public final class ActViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final PhotoView snappyImageViewer;

  @NonNull
  public final Toolbar toolbar;

  private ActViewerBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ProgressBar progress, @NonNull PhotoView snappyImageViewer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.progress = progress;
    this.snappyImageViewer = snappyImageViewer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater never attaches here. When attaching is requested, addView does it, and parent
   * must be non-null.
   */
  @NonNull
  public static ActViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActViewerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go appbar, progress, snappy_image_viewer, toolbar. A layout lacking both progress
    // and toolbar reports progress, because the block exits at the first null.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.snappy_image_viewer;
      PhotoView snappyImageViewer = ViewBindings.findChildViewById(rootView, id);
      if (snappyImageViewer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException.
      return new ActViewerBinding((FrameLayout) rootView, appbar, progress, snappyImageViewer,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
