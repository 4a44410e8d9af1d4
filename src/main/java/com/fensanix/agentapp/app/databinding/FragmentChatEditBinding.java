/*
 * Holds typed references to the chat edit bar. Its LinearLayout root also serves as editContainer,
 * and it has a JivoEditText, two image buttons and a nested binding for the edited-message
 * preview. bind finds each child by id in order and binds the nested view through
 * JvInputEditedMessageBinding.bind. It throws with the name of the first missing id.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.ui.chat.mention.JivoEditText;

public final class FragmentChatEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JivoEditText edit;

  @NonNull
  public final LinearLayout editContainer;

  /**
   * A nested binding rather than a view, built from the child with id edited_message.
   */
  @NonNull
  public final JvInputEditedMessageBinding editedMessage;

  @NonNull
  public final AppCompatImageButton menuActions;

  @NonNull
  public final AppCompatImageButton send;

  private FragmentChatEditBinding(@NonNull LinearLayout rootView, @NonNull JivoEditText edit,
      @NonNull LinearLayout editContainer, @NonNull JvInputEditedMessageBinding editedMessage,
      @NonNull AppCompatImageButton menuActions, @NonNull AppCompatImageButton send) {
    this.rootView = rootView;
    this.edit = edit;
    this.editContainer = editContainer;
    this.editedMessage = editedMessage;
    this.menuActions = menuActions;
    this.send = send;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_chat_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit;
      JivoEditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      // The root is the container itself, so no lookup is made and id still holds the edit id.
      LinearLayout editContainer = (LinearLayout) rootView;

      id = R.id.edited_message;
      View editedMessage = ViewBindings.findChildViewById(rootView, id);
      if (editedMessage == null) {
        break missingId;
      }
      // Binding the included view may throw on its own if that view's children are missing, before
      // menu_actions and send are checked.
      JvInputEditedMessageBinding binding_editedMessage = JvInputEditedMessageBinding.bind(editedMessage);

      id = R.id.menu_actions;
      AppCompatImageButton menuActions = ViewBindings.findChildViewById(rootView, id);
      if (menuActions == null) {
        break missingId;
      }

      id = R.id.send;
      AppCompatImageButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      return new FragmentChatEditBinding((LinearLayout) rootView, edit, editContainer,
          binding_editedMessage, menuActions, send);
    }
    // id still holds the failed lookup. For example, it is R.id.send when only the send button is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
