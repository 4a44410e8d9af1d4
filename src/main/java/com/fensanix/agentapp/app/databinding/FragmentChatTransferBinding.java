/*
 * Wraps the small transfer input layout, R.layout.fragment_chat_transfer, in typed fields. bind
 * finds edit, send and transferHalf by id, reuses the ConstraintLayout root as
 * fragChatTransferRoot, and throws a NullPointerException naming the first id it cannot find.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

/**
 * Created only through bind; getRoot and fragChatTransferRoot return the same ConstraintLayout.
 */
public final class FragmentChatTransferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edit;

  @NonNull
  public final ConstraintLayout fragChatTransferRoot;

  @NonNull
  public final AppCompatImageButton send;

  @NonNull
  public final View transferHalf;

  private FragmentChatTransferBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edit,
      @NonNull ConstraintLayout fragChatTransferRoot, @NonNull AppCompatImageButton send,
      @NonNull View transferHalf) {
    this.rootView = rootView;
    this.edit = edit;
    this.fragChatTransferRoot = fragChatTransferRoot;
    this.send = send;
    this.transferHalf = transferHalf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent must be false when parent is null, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentChatTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatTransferBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the error path below; the block's return makes
    // that path reachable only on failure.
    missingId: {
      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      // Cast without a lookup; a root that is not a ConstraintLayout throws ClassCastException
      // here, after edit was already found.
      ConstraintLayout fragChatTransferRoot = (ConstraintLayout) rootView;

      id = R.id.send;
      AppCompatImageButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.transfer_half;
      View transferHalf = ViewBindings.findChildViewById(rootView, id);
      if (transferHalf == null) {
        break missingId;
      }

      return new FragmentChatTransferBinding((ConstraintLayout) rootView, edit, fragChatTransferRoot,
          send, transferHalf);
    }
    // Example: if transfer_half is absent, id still holds R.id.transfer_half and its full resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
