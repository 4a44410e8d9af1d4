/*
 * Wraps the chat input layout, whose root LinearLayout is also exposed as input. No children are
 * looked up.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fensanix.agentapp.app.R;

public final class FragmentChatInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout input;

  private FragmentChatInputBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout input) {
    this.rootView = rootView;
    this.input = input;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to the parent by hand when requested, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_chat_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatInputBinding bind(@NonNull View rootView) {
    // The only failure this method checks is a null root, reported with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // input and the root are the same view. A root of any other type makes this cast throw
    // ClassCastException.
    LinearLayout input = (LinearLayout) rootView;
    return new FragmentChatInputBinding((LinearLayout) rootView, input);
  }
}
