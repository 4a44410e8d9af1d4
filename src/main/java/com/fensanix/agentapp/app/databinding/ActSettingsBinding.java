/*
 * Binds the act_settings layout: a FrameLayout root and an inner content frame. bind performs the
 * single required lookup and throws a NullPointerException with the resource name if the content
 * frame is missing. inflate always ends in bind, so newly built trees get the same check.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class ActSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout actContentRoot;

  /**
   * Alias of the root view; it is the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout actRoot;

  private ActSettingsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout actContentRoot,
      @NonNull FrameLayout actRoot) {
    this.rootView = rootView;
    this.actContentRoot = actContentRoot;
    this.actRoot = actRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because attaching happens through addView
   * after inflation.
   */
  @NonNull
  public static ActSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSettingsBinding bind(@NonNull View rootView) {
    int id = R.id.act_content_root;
    FrameLayout actContentRoot = ViewBindings.findChildViewById(rootView, id);
    if (actContentRoot == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root needs no lookup. The cast fails with ClassCastException if the root is not a
    // FrameLayout.
    FrameLayout actRoot = (FrameLayout) rootView;

    return new ActSettingsBinding((FrameLayout) rootView, actContentRoot, actRoot);
  }
}
