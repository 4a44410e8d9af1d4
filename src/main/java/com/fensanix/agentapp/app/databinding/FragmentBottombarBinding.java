/*
 * Binds the bottom bar layout: a RelativeLayout root holding a LinearLayout of controls, a
 * separator and five tab items, each wrapped in its own FragmentBottombarItemBinding. bind
 * resolves the children in order, and binds each tab view as an item as soon as it is found. A tab
 * missing its dot, image or text therefore fails inside that nested bind. A missing top-level
 * child instead leaves the labelled block and is reported by its resource name.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class FragmentBottombarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested item binding rather than a raw view; its getRoot returns the LinearLayout found under
   * R.id.accepted.
   */
  @NonNull
  public final FragmentBottombarItemBinding accepted;

  @NonNull
  public final FragmentBottombarItemBinding archive;

  @NonNull
  public final LinearLayout controls;

  @NonNull
  public final FragmentBottombarItemBinding incoming;

  @NonNull
  public final RelativeLayout separator;

  @NonNull
  public final FragmentBottombarItemBinding team;

  @NonNull
  public final FragmentBottombarItemBinding visitors;

  private FragmentBottombarBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentBottombarItemBinding accepted, @NonNull FragmentBottombarItemBinding archive,
      @NonNull LinearLayout controls, @NonNull FragmentBottombarItemBinding incoming,
      @NonNull RelativeLayout separator, @NonNull FragmentBottombarItemBinding team,
      @NonNull FragmentBottombarItemBinding visitors) {
    this.rootView = rootView;
    this.accepted = accepted;
    this.archive = archive;
    this.controls = controls;
    this.incoming = incoming;
    this.separator = separator;
    this.team = team;
    this.visitors = visitors;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottombarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottombarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the finished tree first; parent must be non-null when
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_bottombar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottombarBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Looked up as a plain View; the nested bind below casts it to LinearLayout.
      View accepted = ViewBindings.findChildViewById(rootView, R.id.accepted);
      if (accepted == null) {
        id = R.id.accepted;
        break missingId;
      }
      // Runs before the remaining lookups, so an item that lacks one of its own children throws
      // here with that child's ID, even if later top-level views are missing too.
      FragmentBottombarItemBinding binding_accepted = FragmentBottombarItemBinding.bind(accepted);

      View archive = ViewBindings.findChildViewById(rootView, R.id.archive);
      if (archive == null) {
        id = R.id.archive;
        break missingId;
      }
      FragmentBottombarItemBinding binding_archive = FragmentBottombarItemBinding.bind(archive);

      // controls and separator are bound as plain layouts, with no nested binding.
      LinearLayout controls = ViewBindings.findChildViewById(rootView, R.id.controls);
      if (controls == null) {
        id = R.id.controls;
        break missingId;
      }

      View incoming = ViewBindings.findChildViewById(rootView, R.id.incoming);
      if (incoming == null) {
        id = R.id.incoming;
        break missingId;
      }
      FragmentBottombarItemBinding binding_incoming = FragmentBottombarItemBinding.bind(incoming);

      RelativeLayout separator = ViewBindings.findChildViewById(rootView, R.id.separator);
      if (separator == null) {
        id = R.id.separator;
        break missingId;
      }

      View team = ViewBindings.findChildViewById(rootView, R.id.team);
      if (team == null) {
        id = R.id.team;
        break missingId;
      }
      FragmentBottombarItemBinding binding_team = FragmentBottombarItemBinding.bind(team);

      View visitors = ViewBindings.findChildViewById(rootView, R.id.visitors);
      if (visitors == null) {
        id = R.id.visitors;
        break missingId;
      }
      FragmentBottombarItemBinding binding_visitors = FragmentBottombarItemBinding.bind(visitors);

      // Arguments follow the constructor's order, which is alphabetical by ID, with controls and
      // separator among the tabs; swapping two item bindings would still compile but would swap
      // the tabs.
      return new FragmentBottombarBinding((RelativeLayout) rootView, binding_accepted,
          binding_archive, controls, binding_incoming, separator, binding_team, binding_visitors);
    }
    // Reached only through break, for example when the team view is absent, in which case id holds
    // R.id.team.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
