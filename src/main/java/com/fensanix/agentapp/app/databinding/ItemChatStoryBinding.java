/*
 * Abstract data binding for the item_chat_story layout. It exposes the layout's twelve child views
 * as final fields and keeps two bindable variables, a StoryMessageViewModel and a
 * StoryMessageViewHolder, whose setters are left to a concrete subclass. The static inflate and
 * bind overloads all go through ViewDataBinding with R.layout.item_chat_story. The overloads
 * without a component argument substitute DataBindingUtil's default component.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.message.instagram.StoryMessageViewHolder;
import com.fensanix.agentapp.app.chat.message.instagram.StoryMessageViewModel;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

public abstract class ItemChatStoryBinding extends ViewDataBinding {
  @NonNull
  public final ViewLogo avatar;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final TextView message;

  @NonNull
  public final ConstraintLayout messageContainer;

  @NonNull
  public final LinearLayout notAvailable;

  @NonNull
  public final AppCompatImageView play;

  @NonNull
  public final AppCompatImageView preview;

  @NonNull
  public final View replyLine;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeMention;

  @NonNull
  public final TextView title;

  /**
   * Written only by the subclass's setViewModel; getViewModel returns null until a model has been
   * set.
   */
  @Bindable
  protected StoryMessageViewModel mViewModel;

  /**
   * Written only by the subclass's setView; ItemChatStoryBindingImpl reads it when the preview is
   * clicked and calls its show().
   */
  @Bindable
  protected StoryMessageViewHolder mView;

  /**
   * The views arrive already resolved, so this constructor only stores them; _localFieldCount is
   * the number of observable slots the subclass tracks (ItemChatStoryBindingImpl passes 7).
   */
  protected ItemChatStoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewLogo avatar, FrameLayout content, ConstraintLayout item, TextView message,
      ConstraintLayout messageContainer, LinearLayout notAvailable, AppCompatImageView play,
      AppCompatImageView preview, View replyLine, TextView time, TextView timeMention,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.content = content;
    this.item = item;
    this.message = message;
    this.messageContainer = messageContainer;
    this.notAvailable = notAvailable;
    this.play = play;
    this.preview = preview;
    this.replyLine = replyLine;
    this.time = time;
    this.timeMention = timeMention;
    this.title = title;
  }

  /**
   * Abstract so that the concrete class can mark its dirty bit, notify observers and request a
   * rebind along with storing the value.
   */
  public abstract void setViewModel(@Nullable StoryMessageViewModel viewModel);

  @Nullable
  public StoryMessageViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setView(@Nullable StoryMessageViewHolder view);

  @Nullable
  public StoryMessageViewHolder getView() {
    return mView;
  }

  @NonNull
  public static ItemChatStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload with the default component, so both paths inflate
    // the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_chat_story into root according to attachToRoot and
    // returns the binding created for the inflated layout root.
    return ViewDataBinding.<ItemChatStoryBinding>inflateInternal(inflater, R.layout.item_chat_story, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with no parent and no attaching; the caller must add the returned
    // root to a container itself.
    return ViewDataBinding.<ItemChatStoryBinding>inflateInternal(inflater, R.layout.item_chat_story, null, false, component);
  }

  @NonNull
  public static ItemChatStoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatStoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an item_chat_story layout, since bind(component,
    // view, layoutId) picks the binding class by that layout id.
    return (ItemChatStoryBinding)bind(component, view, R.layout.item_chat_story);
  }
}
