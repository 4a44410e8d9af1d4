/*
 * Holds typed references to the canned phrases screen's root, its RecyclerView and its FrameLayout
 * container. inflate loads the layout and hands the root to bind, which resolves the two children
 * in order and either returns a binding or throws, naming the first id it could not find.
 */
package com.fensanix.canned.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fensanix.canned.R;

/**
 * Binds fragment_canned_phrases.
 */
public final class FragmentCannedPhrasesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView cannedPhrases;

  @NonNull
  public final FrameLayout cannedPhrasesContainer;

  private FragmentCannedPhrasesBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView cannedPhrases, @NonNull FrameLayout cannedPhrasesContainer) {
    this.rootView = rootView;
    this.cannedPhrases = cannedPhrases;
    this.cannedPhrasesContainer = cannedPhrasesContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCannedPhrasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCannedPhrasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only yields layout params; when attachToParent is true the root is added
    // afterwards, and that step fails on a null parent.
    View root = inflater.inflate(R.layout.fragment_canned_phrases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCannedPhrasesBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the constructor call and falls through to the error,
    // while finishing the block returns early, so the throw is reached only when a view is
    // missing.
    missingId: {
      id = R.id.cannedPhrases;
      RecyclerView cannedPhrases = ViewBindings.findChildViewById(rootView, id);
      if (cannedPhrases == null) {
        break missingId;
      }

      id = R.id.cannedPhrasesContainer;
      FrameLayout cannedPhrasesContainer = ViewBindings.findChildViewById(rootView, id);
      if (cannedPhrasesContainer == null) {
        break missingId;
      }

      return new FragmentCannedPhrasesBinding((ConstraintLayout) rootView, cannedPhrases, cannedPhrasesContainer);
    }
    // getResourceName turns the id left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
