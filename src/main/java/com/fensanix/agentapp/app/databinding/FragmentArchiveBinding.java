/*
 * Gives typed access to the archive layout: its root, which is also exposed as fragArchiveRoot,
 * two TextViews and a FrameLayout header. The inflate overloads create the layout unattached and
 * pass the root to bind. bind looks up each child by ID in turn and throws with the resource name
 * of the first one that is missing.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class FragmentArchiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragArchiveReset;

  @NonNull
  public final TextView fragArchiveResult;

  /**
   * Refers to the same LinearLayout as rootView, since bind assigns it by casting the root rather
   * than by looking up an ID.
   */
  @NonNull
  public final LinearLayout fragArchiveRoot;

  @NonNull
  public final FrameLayout fragmentArchiveHeader;

  private FragmentArchiveBinding(@NonNull LinearLayout rootView, @NonNull TextView fragArchiveReset,
      @NonNull TextView fragArchiveResult, @NonNull LinearLayout fragArchiveRoot,
      @NonNull FrameLayout fragmentArchiveHeader) {
    this.rootView = rootView;
    this.fragArchiveReset = fragArchiveReset;
    this.fragArchiveResult = fragArchiveResult;
    this.fragArchiveRoot = fragArchiveRoot;
    this.fragmentArchiveHeader = fragmentArchiveHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards makes attaching optional; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArchiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      TextView fragArchiveReset = ViewBindings.findChildViewById(rootView, R.id.frag_archive_reset);
      if (fragArchiveReset == null) {
        id = R.id.frag_archive_reset;
        break missingId;
      }

      TextView fragArchiveResult = ViewBindings.findChildViewById(rootView, R.id.frag_archive_result);
      if (fragArchiveResult == null) {
        id = R.id.frag_archive_result;
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, so it can never be reported as
      // missing.
      LinearLayout fragArchiveRoot = (LinearLayout) rootView;

      FrameLayout fragmentArchiveHeader = ViewBindings.findChildViewById(rootView, R.id.fragment_archive_header);
      if (fragmentArchiveHeader == null) {
        id = R.id.fragment_archive_header;
        break missingId;
      }

      return new FragmentArchiveBinding((LinearLayout) rootView, fragArchiveReset,
          fragArchiveResult, fragArchiveRoot, fragmentArchiveHeader);
    }
    // Reached only through break; for example, if the reset and result views are present but the
    // header is not, id holds R.id.fragment_archive_header and its full resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
