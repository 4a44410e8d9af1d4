/*
 * Holds the views of the chat row that offers to load earlier history: the LinearLayout root, a
 * date label, a get-history button and a progress bar. The inflate overloads produce the row and
 * pass it to bind, which resolves the three children by id and throws on the first one missing.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fensanix.agentapp.app.R;

public final class ItemChatRequestHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chatMessageRoot;

  @NonNull
  public final TextView date;

  @NonNull
  public final MaterialButton getHistory;

  @NonNull
  public final ProgressBar loader;

  private ItemChatRequestHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatMessageRoot, @NonNull TextView date,
      @NonNull MaterialButton getHistory, @NonNull ProgressBar loader) {
    this.rootView = rootView;
    this.chatMessageRoot = chatMessageRoot;
    this.date = date;
    this.getHistory = getHistory;
    this.loader = loader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRequestHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no parent-derived layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRequestHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attaching, because LayoutInflater would otherwise return the
    // parent, and bind needs the row's root.
    View root = inflater.inflate(R.layout.item_chat_request_history, parent, false);
    // A caller passing true must also pass a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRequestHistoryBinding bind(@NonNull View rootView) {
    // The root is cast directly, so a layout whose root is not a LinearLayout fails with
    // ClassCastException before any child lookup.
    LinearLayout chatMessageRoot = (LinearLayout) rootView;
    int id;
    // id is updated before each lookup, so a break leaves it pointing at the first missing view.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }
      id = R.id.get_history;
      MaterialButton getHistory = ViewBindings.findChildViewById(rootView, id);
      if (getHistory == null) {
        break missingId;
      }
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      return new ItemChatRequestHistoryBinding((LinearLayout) rootView, chatMessageRoot, date,
          getHistory, loader);
    }
    // getResourceName turns the numeric id into its readable name, which the exception message
    // uses to identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
