/*
 * Holds the agent-status screen's views: the refresh container, the current status's icon, emoji,
 * title and remove control, the comment field and the statuses list. inflate builds
 * fragment_agent_status without attaching it, adds it to the parent when asked, and passes the
 * root to bind. bind looks up the seven children in a fixed order and builds the binding only when
 * every one is found; the first miss stops the search and throws with that id's resource name, so
 * the later views are never looked up.
 */
package com.fensanix.status.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fensanix.status.R;

/**
 * Binds fragment_agent_status: the root and its views by id, each required.
 */
public final class FragmentAgentStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final TextView statusEmoji;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final View statusRemove;

  @NonNull
  public final EditText comment;

  @NonNull
  public final RecyclerView statuses;

  private FragmentAgentStatusBinding(@NonNull ConstraintLayout rootView, @NonNull SwipeRefreshLayout refresh, @NonNull AppCompatImageView statusIcon, @NonNull TextView statusEmoji, @NonNull TextView statusTitle, @NonNull View statusRemove, @NonNull EditText comment, @NonNull RecyclerView statuses) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.statusIcon = statusIcon;
    this.statusEmoji = statusEmoji;
    this.statusTitle = statusTitle;
    this.statusRemove = statusRemove;
    this.comment = comment;
    this.statuses = statuses;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgentStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent's layout params still apply; the view is then added by
    // hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_agent_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgentStatusBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup and read only after a break, so the exception always
    // names the lookup that failed.
    int id;
    missingId: {
      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // For example, if statusEmoji is absent, refresh and statusIcon were already found, id is
      // R.id.statusEmoji, and statusTitle onward are skipped.
      id = R.id.statusEmoji;
      TextView statusEmoji = ViewBindings.findChildViewById(rootView, id);
      if (statusEmoji == null) {
        break missingId;
      }

      id = R.id.statusTitle;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.statusRemove;
      View statusRemove = ViewBindings.findChildViewById(rootView, id);
      if (statusRemove == null) {
        break missingId;
      }

      id = R.id.comment;
      EditText comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.statuses;
      RecyclerView statuses = ViewBindings.findChildViewById(rootView, id);
      if (statuses == null) {
        break missingId;
      }

      // All seven views are found by now; the root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new FragmentAgentStatusBinding((ConstraintLayout) rootView, refresh, statusIcon, statusEmoji, statusTitle, statusRemove, comment, statuses);
    }
    // Thrown as NullPointerException with the full package:type/name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
