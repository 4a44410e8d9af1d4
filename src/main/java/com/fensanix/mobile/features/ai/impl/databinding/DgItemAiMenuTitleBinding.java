/*
 * Wraps an AI menu title row whose whole layout is a single TextView. inflate loads
 * dg_item_ai_menu_title and hands the root to bind. bind does no child lookups, so it cannot fail
 * on a missing ID, only on a null or non-TextView root.
 */
package com.fensanix.mobile.features.ai.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fensanix.mobile.features.ai.impl.R;

public final class DgItemAiMenuTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private DgItemAiMenuTitleBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DgItemAiMenuTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgItemAiMenuTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. If attachToParent is true, the parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.dg_item_ai_menu_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgItemAiMenuTitleBinding bind(@NonNull View rootView) {
    // This check fails fast on a null root despite the annotation, and the exception message is
    // just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // title and the root are the same TextView object. A root of any other type throws
    // ClassCastException here.
    TextView title = (TextView) rootView;

    return new DgItemAiMenuTitleBinding((TextView) rootView, title);
  }
}
