/*
 * Holds typed references to the views of the newer audio row plus two bindable variables, an
 * AudioMessageViewModel and a NewAudioMessageViewHolder, for the layout's expressions. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout's id, and the bind
 * overloads go through ViewDataBinding's bind with the same id; the variants without a component
 * fill in DataBindingUtil's default component. The variable setters are abstract, so a concrete
 * subclass supplies how values are stored, while the getters here just return the protected
 * fields.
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

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.message.audio.AudioMessageViewModel;
import com.fensanix.agentapp.app.chat.message.audio.NewAudioMessageViewHolder;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

public abstract class ItemChatMediaNewAudioBinding extends ViewDataBinding {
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
  public final TextView fileName;

  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final AppCompatImageView playPause;

  @NonNull
  public final SeekBar position;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout widgets;

  /**
   * Read through getViewModel; the field is protected so a subclass setter can assign it.
   */
  @Bindable
  protected AudioMessageViewModel mViewModel;

  /**
   * Returned unchanged by getView; both variables are nullable, so callers of the getters must
   * handle null.
   */
  @Bindable
  protected NewAudioMessageViewHolder mView;

  protected ItemChatMediaNewAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agentName, ViewLogo avatar, ProgressBar buffering,
      ConstraintLayout chatMessageRoot, TextView download, TextView duration, TextView fileName,
      ConstraintLayout frame, AppCompatImageView playPause, SeekBar position, ImageView status,
      TextView time, LinearLayout widgets) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agentName = agentName;
    this.avatar = avatar;
    this.buffering = buffering;
    this.chatMessageRoot = chatMessageRoot;
    this.download = download;
    this.duration = duration;
    this.fileName = fileName;
    this.frame = frame;
    this.playPause = playPause;
    this.position = position;
    this.status = status;
    this.time = time;
    this.widgets = widgets;
  }

  public abstract void setViewModel(@Nullable AudioMessageViewModel viewModel);

  @Nullable
  public AudioMessageViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setView(@Nullable NewAudioMessageViewHolder view);

  @Nullable
  public NewAudioMessageViewHolder getView() {
    return mView;
  }

  @NonNull
  public static ItemChatMediaNewAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so the deprecated overload taking a component is
    // reached with that value.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMediaNewAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed on to the inflation here rather than handled with a separate addView
    // as in the ViewBinding row classes.
    return ViewDataBinding.<ItemChatMediaNewAudioBinding>inflateInternal(inflater, R.layout.item_chat_media_new_audio, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatMediaNewAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMediaNewAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller adds the root to a container.
    return ViewDataBinding.<ItemChatMediaNewAudioBinding>inflateInternal(inflater, R.layout.item_chat_media_new_audio, null, false, component);
  }

  /**
   * The view is expected to come from this layout, since the lookup below passes its layout id.
   */
  public static ItemChatMediaNewAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatMediaNewAudioBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The returned ViewDataBinding is cast to this type; the layout id tells ViewDataBinding which
    // binding to create for the view.
    return (ItemChatMediaNewAudioBinding)bind(component, view, R.layout.item_chat_media_new_audio);
  }
}
