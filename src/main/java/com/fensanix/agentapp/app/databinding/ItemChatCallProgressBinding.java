/*
 * Binds the item_chat_call_progress layout to typed fields that match the failed-call row one for
 * one. It differs only in the layout resource it inflates. inflate optionally attaches the new row
 * to a parent, then bind exposes the root as chatMessageRoot and resolves eight children in a
 * fixed order. A missing child stops the binding with a NullPointerException naming its ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

public final class ItemChatCallProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root serves as this field, so no lookup can fail for it, though a non-LinearLayout root
   * still fails at the cast.
   */
  @NonNull
  public final LinearLayout chatMessageRoot;

  @NonNull
  public final TextView date;

  @NonNull
  public final RelativeLayout frame;

  @NonNull
  public final ViewLogo image;

  @NonNull
  public final TextView itemAgentName;

  @NonNull
  public final ImageView itemCallLogo;

  @NonNull
  public final TextView itemCallPhone;

  @NonNull
  public final TextView itemCallStatus;

  @NonNull
  public final TextView time;

  private ItemChatCallProgressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatMessageRoot, @NonNull TextView date, @NonNull RelativeLayout frame,
      @NonNull ViewLogo image, @NonNull TextView itemAgentName, @NonNull ImageView itemCallLogo,
      @NonNull TextView itemCallPhone, @NonNull TextView itemCallStatus, @NonNull TextView time) {
    this.rootView = rootView;
    this.chatMessageRoot = chatMessageRoot;
    this.date = date;
    this.frame = frame;
    this.image = image;
    this.itemAgentName = itemAgentName;
    this.itemCallLogo = itemCallLogo;
    this.itemCallPhone = itemCallPhone;
    this.itemCallStatus = itemCallStatus;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatCallProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatCallProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource here is the only point where this class differs from the failed-call
    // binding's inflate.
    View root = inflater.inflate(R.layout.item_chat_call_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatCallProgressBinding bind(@NonNull View rootView) {
    // The root is cast before any child is searched, so a wrong root class is reported before any
    // missing view.
    LinearLayout chatMessageRoot = (LinearLayout) rootView;

    int id;
    // Each lookup stores its ID in id before searching. When a check breaks out, the error path
    // below turns the last stored ID into the name shown in the message.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.frame;
      RelativeLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.image;
      ViewLogo image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_agent_name;
      TextView itemAgentName = ViewBindings.findChildViewById(rootView, id);
      if (itemAgentName == null) {
        break missingId;
      }

      id = R.id.item_call_logo;
      ImageView itemCallLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemCallLogo == null) {
        break missingId;
      }

      id = R.id.item_call_phone;
      // The phone text must exist among the descendants. If it is missing after the five earlier
      // lookups succeed, the message names item_call_phone and status and time go unchecked.
      TextView itemCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemCallPhone == null) {
        break missingId;
      }

      id = R.id.item_call_status;
      TextView itemCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemCallStatus == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // This constructor is reached only after all eight children are found, so every public field
      // of the binding is non-null.
      return new ItemChatCallProgressBinding((LinearLayout) rootView, chatMessageRoot, date, frame,
          image, itemAgentName, itemCallLogo, itemCallPhone, itemCallStatus, time);
    }
    // Resolving the name happens only after a break, so the successful path performs no extra
    // resource queries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
