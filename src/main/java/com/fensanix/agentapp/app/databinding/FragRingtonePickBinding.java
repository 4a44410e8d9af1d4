/*
 * Holds a typed reference to the ringtone-pick layout's root LinearLayout and its RecyclerView,
 * either by inflating the layout resource or by binding a view that is already inflated. Both
 * inflate paths end in bind, which finds the recycler by ID and, if it is absent, throws at once
 * with the ID's resource name.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class FragRingtonePickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fragRingtonePickRecycler;

  private FragRingtonePickBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fragRingtonePickRecycler) {
    this.rootView = rootView;
    this.fragRingtonePickRecycler = fragRingtonePickRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRingtonePickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRingtonePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root can go to bind first; when attachToParent is true,
    // parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.frag_ringtone_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRingtonePickBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      RecyclerView fragRingtonePickRecycler = ViewBindings.findChildViewById(rootView, R.id.frag_ringtone_pick_recycler);
      if (fragRingtonePickRecycler == null) {
        id = R.id.frag_ringtone_pick_recycler;
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type raises
      // ClassCastException.
      return new FragRingtonePickBinding((LinearLayout) rootView, fragRingtonePickRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
