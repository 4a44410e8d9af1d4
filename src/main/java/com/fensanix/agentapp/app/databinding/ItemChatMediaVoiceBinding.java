/*
 * Declares the data-binding class for the voice message chat item. It exposes thirteen typed views
 * and two bindable variables: a VoiceMessageViewHolder and an AudioMessageViewModel. The setters
 * for those variables are abstract, so a concrete subclass stores the values and drives expression
 * updates, while this class keeps only the fields and getters. The inflate and bind overloads all
 * go through ViewDataBinding's internal helpers for R.layout.item_chat_media_voice, using the
 * default component whenever the caller does not supply one.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.message.audio.AudioMessageViewModel;
import com.fensanix.agentapp.app.chat.message.audio.VoiceMessageViewHolder;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

/**
 * Unlike the other item bindings here, instances come from ViewDataBinding's factory methods
 * rather than from a constructor call in a bind method.
 */
public abstract class ItemChatMediaVoiceBinding extends ViewDataBinding {
  @NonNull
  public final TextView agentName;

  @NonNull
  public final ViewLogo avatar;

  @NonNull
  public final ProgressBar buffering;

  @NonNull
  public final ConstraintLayout chatMessageRoot;

  @NonNull
  public final TextView download;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final AppCompatImageView playPause;

  @NonNull
  public final SeekBar position;

  @NonNull
  public final FlexboxLayout reactions;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout widgets;

  /**
   * Read by getView; it changes only through the subclass implementation of setView.
   */
  @Bindable
  protected VoiceMessageViewHolder mView;

  @Bindable
  protected AudioMessageViewModel mViewModel;

  /**
   * _localFieldCount is passed to the superclass, which uses it to size its tracking of observable
   * fields used by the layout's expressions.
   */
  protected ItemChatMediaVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agentName, ViewLogo avatar, ProgressBar buffering,
      ConstraintLayout chatMessageRoot, TextView download, TextView duration,
      ConstraintLayout frame, AppCompatImageView playPause, SeekBar position,
      FlexboxLayout reactions, ImageView status, TextView time, LinearLayout widgets) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agentName = agentName;
    this.avatar = avatar;
    this.buffering = buffering;
    this.chatMessageRoot = chatMessageRoot;
    this.download = download;
    this.duration = duration;
    this.frame = frame;
    this.playPause = playPause;
    this.position = position;
    this.reactions = reactions;
    this.status = status;
    this.time = time;
    this.widgets = widgets;
  }

  /**
   * Nullable, so passing null clears the model. What the layout shows in that case depends on how
   * its expressions handle null.
   */
  public abstract void setViewModel(@Nullable AudioMessageViewModel viewModel);

  @Nullable
  public AudioMessageViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setView(@Nullable VoiceMessageViewHolder view);

  @Nullable
  public VoiceMessageViewHolder getView() {
    return mView;
  }

  @NonNull
  public static ItemChatMediaVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was registered through DataBindingUtil, which
    // may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMediaVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and then binds it, so this fails if the layout's
    // data-binding root does not match this class.
    return ViewDataBinding.<ItemChatMediaVoiceBinding>inflateInternal(inflater, R.layout.item_chat_media_voice, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatMediaVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMediaVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to inflating with a null root and attachToRoot false, so the caller must attach
    // getRoot() itself.
    return ViewDataBinding.<ItemChatMediaVoiceBinding>inflateInternal(inflater, R.layout.item_chat_media_voice, null, false, component);
  }

  @NonNull
  public static ItemChatMediaVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatMediaVoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's protected static bind with the layout id, then casts the result. The
    // view must already be the root of an item_chat_media_voice layout.
    return (ItemChatMediaVoiceBinding)bind(component, view, R.layout.item_chat_media_voice);
  }
}
