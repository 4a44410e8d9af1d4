/*
 * Holds typed references to the chat screen layout. It has a ConstraintLayout root with three
 * fragment containers (action, messages, send), a task panel with a completion checkbox, date and
 * title, an info text and a bottom LinearLayout. bind looks up nine children by id in declaration
 * order and takes messagesContent to be the root itself. The first missing id aborts binding with
 * a NullPointerException naming that resource, so every field of a returned instance is non-null.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView action;

  @NonNull
  public final ConstraintLayout actualTask;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final CheckBox completeTaskCheckbox;

  @NonNull
  public final TextView info;

  @NonNull
  public final FragmentContainerView messages;

  @NonNull
  public final ConstraintLayout messagesContent;

  @NonNull
  public final FragmentContainerView send;

  @NonNull
  public final AppCompatTextView taskDate;

  @NonNull
  public final AppCompatTextView taskTitle;

  private FragmentChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView action, @NonNull ConstraintLayout actualTask,
      @NonNull LinearLayout bottom, @NonNull CheckBox completeTaskCheckbox, @NonNull TextView info,
      @NonNull FragmentContainerView messages, @NonNull ConstraintLayout messagesContent,
      @NonNull FragmentContainerView send, @NonNull AppCompatTextView taskDate,
      @NonNull AppCompatTextView taskTitle) {
    this.rootView = rootView;
    this.action = action;
    this.actualTask = actualTask;
    this.bottom = bottom;
    this.completeTaskCheckbox = completeTaskCheckbox;
    this.info = info;
    this.messages = messages;
    this.messagesContent = messagesContent;
    this.send = send;
    this.taskDate = taskDate;
    this.taskTitle = taskTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by addView so that bind
    // always receives the inflated root. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here while id is set to the id that failed.
    missingId: {
      id = R.id.action;
      FragmentContainerView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.actualTask;
      ConstraintLayout actualTask = ViewBindings.findChildViewById(rootView, id);
      if (actualTask == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.completeTaskCheckbox;
      CheckBox completeTaskCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (completeTaskCheckbox == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.messages;
      FragmentContainerView messages = ViewBindings.findChildViewById(rootView, id);
      if (messages == null) {
        break missingId;
      }

      // No lookup is made: the root itself is messagesContent, so this step cannot fail and leaves
      // id unchanged.
      ConstraintLayout messagesContent = (ConstraintLayout) rootView;

      id = R.id.send;
      FragmentContainerView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.taskDate;
      AppCompatTextView taskDate = ViewBindings.findChildViewById(rootView, id);
      if (taskDate == null) {
        break missingId;
      }

      id = R.id.taskTitle;
      AppCompatTextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      // The root argument and messagesContent are the same view.
      return new FragmentChatBinding((ConstraintLayout) rootView, action, actualTask, bottom,
          completeTaskCheckbox, info, messages, messagesContent, send, taskDate, taskTitle);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a missing
    // taskDate is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
