/*
 * Holds the agent-status row's views. inflate builds the layout without attaching it, adds it to
 * the parent when asked, and passes the root to bind; bind looks up selector, icon and title in
 * that order and returns a binding only when all three are found, otherwise it throws naming the
 * first id that is missing.
 */
package com.fensanix.status.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fensanix.status.R;

/**
 * Binds dg_item_agent_status: the root and its views by id, each required.
 */
public final class DgItemAgentStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View selector;

  @NonNull
  public final TextView icon;

  @NonNull
  public final TextView title;

  private DgItemAgentStatusBinding(@NonNull ConstraintLayout rootView, @NonNull View selector, @NonNull TextView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.selector = selector;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgItemAgentStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgItemAgentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent's layout params apply, then added by hand;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dg_item_agent_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgItemAgentStatusBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it is the one the message names.
    int id;
    missingId: {
      id = R.id.selector;
      View selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.icon;
      TextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException
      // here.
      return new DgItemAgentStatusBinding((ConstraintLayout) rootView, selector, icon, title);
    }
    // getResourceName gives the full package:type/name form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
