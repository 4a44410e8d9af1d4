/*
 * Wraps the chat message screen layout so its child views can be used through typed fields.
 * inflate builds the view tree from R.layout.fragment_chat_messages and always passes it to bind,
 * which looks up fifteen required views by id in a fixed order and stores them in final fields.
 * The first lookup that returns null stops bind and throws a NullPointerException naming that id,
 * so no binding is ever built with a null field. getRoot returns the RelativeLayout that bind
 * received.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.shared.widgets.ProgressButtonViewGroup;

/**
 * Instances come only from bind, because the constructor is private; every public field is set
 * once and never changes.
 */
public final class FragmentChatMessagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView cannedPhrasesFragment;

  @NonNull
  public final TextView errorMessageView;

  @NonNull
  public final TextView fragChatEmpty;

  @NonNull
  public final SwipeRefreshLayout fragChatProgressbar;

  @NonNull
  public final LinearLayout hiddenMessages;

  @NonNull
  public final TextView hiddenMessagesDescription;

  @NonNull
  public final ImageView hiddenMessagesIcon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView mentionsEmptyView;

  @NonNull
  public final RecyclerView mentionsRecyclerView;

  @NonNull
  public final CardView mentionsView;

  @NonNull
  public final ProgressButtonViewGroup retryBtn;

  @NonNull
  public final CardView retryView;

  @NonNull
  public final FloatingActionButton scrollTopFab;

  @NonNull
  public final TextView typingView;

  private FragmentChatMessagesBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView cannedPhrasesFragment, @NonNull TextView errorMessageView,
      @NonNull TextView fragChatEmpty, @NonNull SwipeRefreshLayout fragChatProgressbar,
      @NonNull LinearLayout hiddenMessages, @NonNull TextView hiddenMessagesDescription,
      @NonNull ImageView hiddenMessagesIcon, @NonNull RecyclerView list,
      @NonNull TextView mentionsEmptyView, @NonNull RecyclerView mentionsRecyclerView,
      @NonNull CardView mentionsView, @NonNull ProgressButtonViewGroup retryBtn,
      @NonNull CardView retryView, @NonNull FloatingActionButton scrollTopFab,
      @NonNull TextView typingView) {
    this.rootView = rootView;
    this.cannedPhrasesFragment = cannedPhrasesFragment;
    this.errorMessageView = errorMessageView;
    this.fragChatEmpty = fragChatEmpty;
    this.fragChatProgressbar = fragChatProgressbar;
    this.hiddenMessages = hiddenMessages;
    this.hiddenMessagesDescription = hiddenMessagesDescription;
    this.hiddenMessagesIcon = hiddenMessagesIcon;
    this.list = list;
    this.mentionsEmptyView = mentionsEmptyView;
    this.mentionsRecyclerView = mentionsRecyclerView;
    this.mentionsView = mentionsView;
    this.retryBtn = retryBtn;
    this.retryView = retryView;
    this.scrollTopFab = scrollTopFab;
    this.typingView = typingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached tree: with a null parent the inflater has no parent to build layout params
   * from, and nothing is attached.
   */
  @NonNull
  public static FragmentChatMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may be true only when parent is non-null, since parent.addView would otherwise
   * throw a NullPointerException.
   */
  @NonNull
  public static FragmentChatMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so inflate returns the layout's own root
    // rather than parent, while parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_chat_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a failed lookup throws with the root already attached to parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout inflated from this layout; another root type fails with
   * ClassCastException at the final cast.
   */
  @NonNull
  public static FragmentChatMessagesBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the missing view.
    int id;
    // Each null result breaks out of this labeled block; the block ends in a return, so the code
    // below it runs only when a view is missing.
    missingId: {
      id = R.id.cannedPhrasesFragment;
      // findChildViewById searches the root's descendants and returns null when none has the id;
      // its generic result is cast to the declared type on assignment, so a view of another class
      // with this id throws ClassCastException.
      FragmentContainerView cannedPhrasesFragment = ViewBindings.findChildViewById(rootView, id);
      if (cannedPhrasesFragment == null) {
        break missingId;
      }

      id = R.id.errorMessageView;
      TextView errorMessageView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageView == null) {
        break missingId;
      }

      id = R.id.frag_chat_empty;
      TextView fragChatEmpty = ViewBindings.findChildViewById(rootView, id);
      if (fragChatEmpty == null) {
        break missingId;
      }

      id = R.id.frag_chat_progressbar;
      SwipeRefreshLayout fragChatProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fragChatProgressbar == null) {
        break missingId;
      }

      id = R.id.hiddenMessages;
      LinearLayout hiddenMessages = ViewBindings.findChildViewById(rootView, id);
      if (hiddenMessages == null) {
        break missingId;
      }

      id = R.id.hiddenMessagesDescription;
      TextView hiddenMessagesDescription = ViewBindings.findChildViewById(rootView, id);
      if (hiddenMessagesDescription == null) {
        break missingId;
      }

      id = R.id.hiddenMessagesIcon;
      ImageView hiddenMessagesIcon = ViewBindings.findChildViewById(rootView, id);
      if (hiddenMessagesIcon == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.mentionsEmptyView;
      TextView mentionsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (mentionsEmptyView == null) {
        break missingId;
      }

      id = R.id.mentionsRecyclerView;
      RecyclerView mentionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mentionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.mentionsView;
      CardView mentionsView = ViewBindings.findChildViewById(rootView, id);
      if (mentionsView == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      ProgressButtonViewGroup retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.retryView;
      CardView retryView = ViewBindings.findChildViewById(rootView, id);
      if (retryView == null) {
        break missingId;
      }

      id = R.id.scrollTopFab;
      FloatingActionButton scrollTopFab = ViewBindings.findChildViewById(rootView, id);
      if (scrollTopFab == null) {
        break missingId;
      }

      id = R.id.typingView;
      TextView typingView = ViewBindings.findChildViewById(rootView, id);
      if (typingView == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded.
      return new FragmentChatMessagesBinding((RelativeLayout) rootView, cannedPhrasesFragment,
          errorMessageView, fragChatEmpty, fragChatProgressbar, hiddenMessages,
          hiddenMessagesDescription, hiddenMessagesIcon, list, mentionsEmptyView,
          mentionsRecyclerView, mentionsView, retryBtn, retryView, scrollTopFab, typingView);
    }
    // Example: if list is absent, id still holds R.id.list, and getResourceName expands it to the
    // full name in package:id/list form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
