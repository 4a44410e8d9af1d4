/*
 * Holds typed references to the views of the team layout, looked up once by id. inflate builds the
 * layout and passes its root to bind, which resolves every view. A missing required view causes a
 * NullPointerException naming its id. The fields image, teamLower, testChat and textHint may be
 * null when the inflated layout lacks those views, so callers must check them.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.shared.widgets.ProgressButtonViewGroup;

public final class FragmentTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nullable, because bind does not require this view. The same holds for teamLower, testChat and
   * textHint.
   */
  @Nullable
  public final ImageView image;

  @NonNull
  public final Space leftSpace;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout listRefresh;

  @NonNull
  public final Space rightSideSpace;

  @Nullable
  public final View teamLower;

  @Nullable
  public final ProgressButtonViewGroup testChat;

  @NonNull
  public final TextView text;

  @Nullable
  public final TextView textHint;

  private FragmentTeamBinding(@NonNull ConstraintLayout rootView, @Nullable ImageView image,
      @NonNull Space leftSpace, @NonNull RecyclerView list, @NonNull SwipeRefreshLayout listRefresh,
      @NonNull Space rightSideSpace, @Nullable View teamLower,
      @Nullable ProgressButtonViewGroup testChat, @NonNull TextView text,
      @Nullable TextView textHint) {
    this.rootView = rootView;
    this.image = image;
    this.leftSpace = leftSpace;
    this.list = list;
    this.listRefresh = listRefresh;
    this.rightSideSpace = rightSideSpace;
    this.teamLower = teamLower;
    this.testChat = testChat;
    this.text = text;
    this.textHint = textHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind always gets the layout's
    // own root rather than the parent. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup first stores its id in id, so a break leaves id naming the first
    // missing view for the error message.
    missingId: {
      // optional: absent in some layout variants
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);

      id = R.id.left_space;
      Space leftSpace = ViewBindings.findChildViewById(rootView, id);
      if (leftSpace == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_refresh;
      SwipeRefreshLayout listRefresh = ViewBindings.findChildViewById(rootView, id);
      if (listRefresh == null) {
        break missingId;
      }

      id = R.id.right_side_space;
      Space rightSideSpace = ViewBindings.findChildViewById(rootView, id);
      if (rightSideSpace == null) {
        break missingId;
      }

      View teamLower = ViewBindings.findChildViewById(rootView, R.id.team_lower);

      ProgressButtonViewGroup testChat = ViewBindings.findChildViewById(rootView, R.id.test_chat);

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      TextView textHint = ViewBindings.findChildViewById(rootView, R.id.text_hint);

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException.
      return new FragmentTeamBinding((ConstraintLayout) rootView, image, leftSpace, list,
          listRefresh, rightSideSpace, teamLower, testChat, text, textHint);
    }
    // Converts the numeric id into its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
