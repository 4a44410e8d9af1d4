/*
 * Binds the time picker layout's card root to typed references for its start and end lists, their
 * labels, the title, the accept and cancel texts, and the edge and divider views. Callers either
 * inflate the layout through one of two inflate overloads or pass an already inflated view to
 * bind. Both paths end in bind, which looks up each of the ten children by ID and builds the
 * binding only when every one is present. After that the fields are final and keep pointing at the
 * same views for the life of the binding.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class FragmentTimePickerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * CardView so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView accept;

  @NonNull
  public final View bottomEdge;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView endLabel;

  @NonNull
  public final RecyclerView recyclerEndView;

  @NonNull
  public final RecyclerView recyclerStartView;

  @NonNull
  public final TextView startLabel;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topEdge;

  private FragmentTimePickerBinding(@NonNull CardView rootView, @NonNull TextView accept,
      @NonNull View bottomEdge, @NonNull TextView cancel, @NonNull View divider,
      @NonNull TextView endLabel, @NonNull RecyclerView recyclerEndView,
      @NonNull RecyclerView recyclerStartView, @NonNull TextView startLabel, @NonNull TextView title,
      @NonNull View topEdge) {
    this.rootView = rootView;
    this.accept = accept;
    this.bottomEdge = bottomEdge;
    this.cancel = cancel;
    this.divider = divider;
    this.endLabel = endLabel;
    this.recyclerEndView = recyclerEndView;
    this.recyclerStartView = recyclerStartView;
    this.startLabel = startLabel;
    this.title = title;
    this.topEdge = topEdge;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is never
   * attached anywhere.
   */
  @NonNull
  public static FragmentTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true, so the inflater only uses parent
    // to build layout params and the next step does the attaching. When attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimePickerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this labeled block with id still holding the ID
    // that failed, so the code after the block can name it. The return inside the block runs only
    // when all ten lookups succeed.
    missingId: {
      id = R.id.accept;
      TextView accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.bottomEdge;
      View bottomEdge = ViewBindings.findChildViewById(rootView, id);
      if (bottomEdge == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.endLabel;
      TextView endLabel = ViewBindings.findChildViewById(rootView, id);
      if (endLabel == null) {
        break missingId;
      }

      id = R.id.recyclerEndView;
      RecyclerView recyclerEndView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEndView == null) {
        break missingId;
      }

      id = R.id.recyclerStartView;
      RecyclerView recyclerStartView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerStartView == null) {
        break missingId;
      }

      id = R.id.startLabel;
      TextView startLabel = ViewBindings.findChildViewById(rootView, id);
      if (startLabel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topEdge;
      View topEdge = ViewBindings.findChildViewById(rootView, id);
      if (topEdge == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView; any other root type throws
      // ClassCastException here rather than during the lookups.
      return new FragmentTimePickerBinding((CardView) rootView, accept, bottomEdge, cancel, divider,
          endLabel, recyclerEndView, recyclerStartView, startLabel, title, topEdge);
    }
    // Turns the failing ID into its full resource name for the message; getResourceName throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
