/*
 * Gives typed access to the dg_item_team_header layout, whose root is itself a TextView. Because
 * the root is the only view, bind does no id lookups: the same TextView object is stored both as
 * the root and as title.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fensanix.agentapp.app.R;

public final class DgItemTeamHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private DgItemTeamHeaderBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DgItemTeamHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgItemTeamHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and returned directly; attachment, when asked for, is done
    // with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dg_item_team_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgItemTeamHeaderBinding bind(@NonNull View rootView) {
    // An explicit check is needed because there is no child lookup here that would fail first; the
    // @NonNull annotation does not stop a null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // title and the root are the same object. A view that is not a TextView, such as a row from
    // another layout, throws ClassCastException here.
    TextView title = (TextView) rootView;

    return new DgItemTeamHeaderBinding((TextView) rootView, title);
  }
}
