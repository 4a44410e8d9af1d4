/*
 * Binds view_call_progress_simple, whose views are inflated straight into a parent the caller
 * supplies, so that parent becomes the binding's root. The only inflate overload requires the
 * parent, adds the layout to it and binds against it. bind then finds the Chronometer and the
 * progress text, and throws if either is missing.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class ViewCallProgressSimpleBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever container was passed in, not a view declared by
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Chronometer viewCallProgressChrono;

  @NonNull
  public final TextView viewCallProgressText;

  private ViewCallProgressSimpleBinding(@NonNull View rootView,
      @NonNull Chronometer viewCallProgressChrono, @NonNull TextView viewCallProgressText) {
    this.rootView = rootView;
    this.viewCallProgressChrono = viewCallProgressChrono;
    this.viewCallProgressText = viewCallProgressText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCallProgressSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent the layout would have nowhere to attach, and bind would then be called on
    // null, so a null parent is rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, and bind receives parent rather
    // than the returned view, so the lookups run over parent's whole subtree, including views that
    // were in it before.
    inflater.inflate(R.layout.view_call_progress_simple, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCallProgressSimpleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_call_progress_chrono;
      Chronometer viewCallProgressChrono = ViewBindings.findChildViewById(rootView, id);
      if (viewCallProgressChrono == null) {
        break missingId;
      }

      id = R.id.view_call_progress_text;
      TextView viewCallProgressText = ViewBindings.findChildViewById(rootView, id);
      if (viewCallProgressText == null) {
        break missingId;
      }

      // No cast is needed because rootView is stored as a plain View.
      return new ViewCallProgressSimpleBinding(rootView, viewCallProgressChrono,
          viewCallProgressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
