/*
 * Declares the binding contract for a referral chat message row. It holds public references to the
 * row's views and two bindable variables: a view holder that receives clicks and a view model that
 * supplies the displayed data. The setters are abstract and are implemented by a subclass that
 * tracks what changed and rebinds. The getters only return the last value set. All static inflate
 * and bind overloads resolve to the item_chat_referral layout, and they fall back to
 * DataBindingUtil's default component when none is given.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.message.referral.ReferralMessageViewHolder;
import com.fensanix.agentapp.app.chat.message.referral.ReferralMessageViewModel;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

public abstract class ItemChatReferralBinding extends ViewDataBinding {
  @NonNull
  public final ViewLogo avatar;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final MaterialButton linkBtn;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final FrameLayout notAvailable;

  @NonNull
  public final AppCompatImageView play;

  @NonNull
  public final CardView post;

  @NonNull
  public final LinearLayout postInternal;

  @NonNull
  public final AppCompatImageView preview;

  @NonNull
  public final View replyLine;

  @NonNull
  public final TextView title;

  /**
   * Written only through setView and read by getView; it stays null until a caller provides a
   * holder.
   */
  @Bindable
  protected ReferralMessageViewHolder mView;

  /**
   * Same lifecycle as mView; null until setViewModel is called, in which case nothing from a model
   * can be shown.
   */
  @Bindable
  protected ReferralMessageViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the concrete binding will watch; the views
   * arrive already resolved and are only stored here.
   */
  protected ItemChatReferralBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewLogo avatar, FrameLayout content, ConstraintLayout item, MaterialButton linkBtn,
      TextView messageText, TextView messageTitle, FrameLayout notAvailable, AppCompatImageView play,
      CardView post, LinearLayout postInternal, AppCompatImageView preview, View replyLine,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.content = content;
    this.item = item;
    this.linkBtn = linkBtn;
    this.messageText = messageText;
    this.messageTitle = messageTitle;
    this.notAvailable = notAvailable;
    this.play = play;
    this.post = post;
    this.postInternal = postInternal;
    this.preview = preview;
    this.replyLine = replyLine;
    this.title = title;
  }

  /**
   * Implementations must both store the value and schedule a rebind, since getView merely reads
   * mView.
   */
  public abstract void setView(@Nullable ReferralMessageViewHolder view);

  @Nullable
  public ReferralMessageViewHolder getView() {
    return mView;
  }

  /**
   * Implementations must store the model and trigger a rebind so its data reaches the views.
   */
  public abstract void setViewModel(@Nullable ReferralMessageViewModel viewModel);

  @Nullable
  public ReferralMessageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemChatReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so any binding adapters registered on it apply to this row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_chat_referral and creates the concrete binding for it; the
    // result is typed as this abstract class.
    return ViewDataBinding.<ItemChatReferralBinding>inflateInternal(inflater, R.layout.item_chat_referral, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the row is neither attached nor given
    // parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChatReferralBinding>inflateInternal(inflater, R.layout.item_chat_referral, null, false, component);
  }

  /**
   * The view must already be the root of an inflated item_chat_referral, because that layout id is
   * what selects the binding to create.
   */
  public static ItemChatReferralBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatReferralBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding, so the cast relies on the layout id above matching
    // this type.
    return (ItemChatReferralBinding)bind(component, view, R.layout.item_chat_referral);
  }
}
