/*
 * Binds view_chat_title, a ConstraintLayout root with thirteen child views: three
 * AppCompatImageViews, two ImageViews, a ViewLogo, an EmojiTextView, two TextViews, two
 * FrameLayouts, a LinearLayout and a ProgressBar. inflate builds the tree and hands it to bind.
 * bind looks up every child by id in field order and stops at the first one not found, throwing a
 * NullPointerException with that id's resource name. Only after all thirteen are found is the root
 * cast and the binding constructed.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

public final class ViewChatTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView audioCallBtn;

  @NonNull
  public final ViewLogo avatar;

  @NonNull
  public final EmojiTextView avatarText;

  @NonNull
  public final TextView description;

  @NonNull
  public final FrameLayout infoView;

  @NonNull
  public final AppCompatImageView jazzCall;

  @NonNull
  public final FrameLayout jazzLayout;

  @NonNull
  public final ProgressBar jazzProgress;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final ImageView reminder;

  @NonNull
  public final ImageView state;

  @NonNull
  public final AppCompatImageView videoCallBtn;

  private ViewChatTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView audioCallBtn, @NonNull ViewLogo avatar,
      @NonNull EmojiTextView avatarText, @NonNull TextView description,
      @NonNull FrameLayout infoView, @NonNull AppCompatImageView jazzCall,
      @NonNull FrameLayout jazzLayout, @NonNull ProgressBar jazzProgress, @NonNull TextView name,
      @NonNull LinearLayout nameLayout, @NonNull ImageView reminder, @NonNull ImageView state,
      @NonNull AppCompatImageView videoCallBtn) {
    this.rootView = rootView;
    this.audioCallBtn = audioCallBtn;
    this.avatar = avatar;
    this.avatarText = avatarText;
    this.description = description;
    this.infoView = infoView;
    this.jazzCall = jazzCall;
    this.jazzLayout = jazzLayout;
    this.jazzProgress = jazzProgress;
    this.name = name;
    this.nameLayout = nameLayout;
    this.reminder = reminder;
    this.state = state;
    this.videoCallBtn = videoCallBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent makes the addView call below throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_chat_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatTitleBinding bind(@NonNull View rootView) {
    int id;
    // The thirteen lookups run in order, and a break after any of them leaves id at that view's
    // id; if infoView is missing, the first four were found and the last eight are never searched.
    missingId: {
      // Ids are written exactly as declared in the layout, mixing forms such as audioCallBtn and
      // jazz_call, so renaming one in the layout needs the same change here.
      id = R.id.audioCallBtn;
      // findChildViewById is generic and returns the view through an unchecked cast, so if the
      // layout gave this id to a view of another class, the assignment throws ClassCastException
      // rather than taking the missing-id path.
      AppCompatImageView audioCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (audioCallBtn == null) {
        break missingId;
      }

      id = R.id.avatar;
      ViewLogo avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarText;
      EmojiTextView avatarText = ViewBindings.findChildViewById(rootView, id);
      if (avatarText == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.infoView;
      FrameLayout infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.jazz_call;
      AppCompatImageView jazzCall = ViewBindings.findChildViewById(rootView, id);
      if (jazzCall == null) {
        break missingId;
      }

      // jazzLayout is bound on its own; the lookups for jazzCall and jazzProgress each search from
      // the root, not through this FrameLayout.
      id = R.id.jazzLayout;
      FrameLayout jazzLayout = ViewBindings.findChildViewById(rootView, id);
      if (jazzLayout == null) {
        break missingId;
      }

      id = R.id.jazz_progress;
      ProgressBar jazzProgress = ViewBindings.findChildViewById(rootView, id);
      if (jazzProgress == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.reminder;
      ImageView reminder = ViewBindings.findChildViewById(rootView, id);
      if (reminder == null) {
        break missingId;
      }

      id = R.id.state;
      ImageView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.videoCallBtn;
      AppCompatImageView videoCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoCallBtn == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all lookups, so a root of another type fails with
      // ClassCastException only once every child exists.
      return new ViewChatTitleBinding((ConstraintLayout) rootView, audioCallBtn, avatar, avatarText,
          description, infoView, jazzCall, jazzLayout, jazzProgress, name, nameLayout, reminder,
          state, videoCallBtn);
    }
    // getResourceName gives a package-qualified name for the message, and throws
    // Resources.NotFoundException instead if the id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
