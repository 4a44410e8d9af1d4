/*
 * Binds the frag_call_advert_end layout, a ConstraintLayout with a header TextView and a subtitle
 * TextView. bind requires both children and throws, naming the missing one, when either lookup
 * fails; the inflate overloads route through bind.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class FragCallAdvertEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fragCallAdvertHeader;

  @NonNull
  public final TextView fragCallAdvertSubtitle;

  private FragCallAdvertEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fragCallAdvertHeader, @NonNull TextView fragCallAdvertSubtitle) {
    this.rootView = rootView;
    this.fragCallAdvertHeader = fragCallAdvertHeader;
    this.fragCallAdvertSubtitle = fragCallAdvertSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCallAdvertEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCallAdvertEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters; the view is attached
    // afterwards when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_call_advert_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCallAdvertEndBinding bind(@NonNull View rootView) {
    int id;
    // Header is looked up before subtitle, so if both are missing the header's ID is the one
    // reported.
    missingId: {
      id = R.id.frag_call_advert_header;
      TextView fragCallAdvertHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragCallAdvertHeader == null) {
        break missingId;
      }

      id = R.id.frag_call_advert_subtitle;
      TextView fragCallAdvertSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragCallAdvertSubtitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragCallAdvertEndBinding((ConstraintLayout) rootView, fragCallAdvertHeader,
          fragCallAdvertSubtitle);
    }
    // getResourceName turns the numeric ID held in id into its package:type/name form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
