/*
 * Wraps the message input bar layout, R.layout.fragment_chat_send, in typed fields. bind looks up
 * eighteen views by id in a fixed order; five of them are handed to their own binding classes'
 * bind, so those fields expose nested bindings instead of raw views. The root itself fills
 * fragChatSendRoot without a lookup. As in FragmentChatMessagesBinding, the first missing id ends
 * bind with a NullPointerException naming it, and inflate always routes through bind.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.ui.chat.mention.JivoEditText;

import ui.view.AiAssistantButton;
import ui.view.AiFrameLayout;

/**
 * Built only by bind through the private constructor; all twenty references, root included, are
 * fixed once set.
 */
public final class FragmentChatSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar aiAssistantLoading;

  @NonNull
  public final AiFrameLayout aiAssistantView;

  /**
   * Holds the binding built from the view found under R.id.attached_file, not that view itself.
   */
  @NonNull
  public final JvInputAttachedFileBinding attachedFile;

  @NonNull
  public final JivoEditText edit;

  @NonNull
  public final JvInputSelectedEmailBinding emailSelector;

  /**
   * The same object as rootView, so getRoot and this field refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout fragChatSendRoot;

  @NonNull
  public final ConstraintLayout input;

  @NonNull
  public final MaterialButton inputType;

  @NonNull
  public final AppCompatImageButton menuActions;

  @NonNull
  public final AiAssistantButton menuAiAssistant;

  @NonNull
  public final AppCompatImageButton menuAiAssistantUndo;

  @NonNull
  public final AppCompatImageButton menuCannedPhrase;

  /**
   * A ConstraintLayout Guideline; it is still a required child and looked up like the others.
   */
  @NonNull
  public final Guideline menuMargin;

  /**
   * Typed as a plain View, so no cast beyond View is applied at lookup.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final JvInputSelectedPhonesBinding phonesSelector;

  @NonNull
  public final JvInputVoicePlayingBinding playing;

  @NonNull
  public final JvInputReplyMessageBinding replyView;

  @NonNull
  public final AppCompatImageButton send;

  @NonNull
  public final AppCompatImageButton voice;

  /**
   * Receives nested bindings, not raw views, for the five included layouts; the argument order
   * must match the call at the end of bind.
   */
  private FragmentChatSendBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar aiAssistantLoading, @NonNull AiFrameLayout aiAssistantView,
      @NonNull JvInputAttachedFileBinding attachedFile, @NonNull JivoEditText edit,
      @NonNull JvInputSelectedEmailBinding emailSelector, @NonNull LinearLayout fragChatSendRoot,
      @NonNull ConstraintLayout input, @NonNull MaterialButton inputType,
      @NonNull AppCompatImageButton menuActions, @NonNull AiAssistantButton menuAiAssistant,
      @NonNull AppCompatImageButton menuAiAssistantUndo,
      @NonNull AppCompatImageButton menuCannedPhrase, @NonNull Guideline menuMargin,
      @NonNull View overlay, @NonNull JvInputSelectedPhonesBinding phonesSelector,
      @NonNull JvInputVoicePlayingBinding playing, @NonNull JvInputReplyMessageBinding replyView,
      @NonNull AppCompatImageButton send, @NonNull AppCompatImageButton voice) {
    this.rootView = rootView;
    this.aiAssistantLoading = aiAssistantLoading;
    this.aiAssistantView = aiAssistantView;
    this.attachedFile = attachedFile;
    this.edit = edit;
    this.emailSelector = emailSelector;
    this.fragChatSendRoot = fragChatSendRoot;
    this.input = input;
    this.inputType = inputType;
    this.menuActions = menuActions;
    this.menuAiAssistant = menuAiAssistant;
    this.menuAiAssistantUndo = menuAiAssistantUndo;
    this.menuCannedPhrase = menuCannedPhrase;
    this.menuMargin = menuMargin;
    this.overlay = overlay;
    this.phonesSelector = phonesSelector;
    this.playing = playing;
    this.replyView = replyView;
    this.send = send;
    this.voice = voice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentChatSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout's own root, which bind then casts to
    // LinearLayout; parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_chat_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; it is cast both for fragChatSendRoot and for the root field.
   */
  @NonNull
  public static FragmentChatSendBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id that was not found; the root
    // cast and the nested bind calls leave it unchanged.
    int id;
    missingId: {
      id = R.id.ai_assistant_loading;
      ProgressBar aiAssistantLoading = ViewBindings.findChildViewById(rootView, id);
      if (aiAssistantLoading == null) {
        break missingId;
      }

      id = R.id.ai_assistant_view;
      AiFrameLayout aiAssistantView = ViewBindings.findChildViewById(rootView, id);
      if (aiAssistantView == null) {
        break missingId;
      }

      id = R.id.attached_file;
      // Found as a plain View and then passed to the nested binding's bind.
      View attachedFile = ViewBindings.findChildViewById(rootView, id);
      if (attachedFile == null) {
        break missingId;
      }
      // The nested binding is created only after the null check, so its bind is never passed a
      // null view.
      JvInputAttachedFileBinding binding_attachedFile = JvInputAttachedFileBinding.bind(attachedFile);

      id = R.id.edit;
      JivoEditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.email_selector;
      View emailSelector = ViewBindings.findChildViewById(rootView, id);
      if (emailSelector == null) {
        break missingId;
      }
      JvInputSelectedEmailBinding binding_emailSelector = JvInputSelectedEmailBinding.bind(emailSelector);

      // No lookup is needed because the root itself is this field; a root of another type throws
      // ClassCastException here, before the remaining lookups.
      LinearLayout fragChatSendRoot = (LinearLayout) rootView;

      id = R.id.input;
      ConstraintLayout input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.input_type;
      MaterialButton inputType = ViewBindings.findChildViewById(rootView, id);
      if (inputType == null) {
        break missingId;
      }

      id = R.id.menu_actions;
      AppCompatImageButton menuActions = ViewBindings.findChildViewById(rootView, id);
      if (menuActions == null) {
        break missingId;
      }

      id = R.id.menu_ai_assistant;
      AiAssistantButton menuAiAssistant = ViewBindings.findChildViewById(rootView, id);
      if (menuAiAssistant == null) {
        break missingId;
      }

      id = R.id.menu_ai_assistant_undo;
      AppCompatImageButton menuAiAssistantUndo = ViewBindings.findChildViewById(rootView, id);
      if (menuAiAssistantUndo == null) {
        break missingId;
      }

      id = R.id.menu_canned_phrase;
      AppCompatImageButton menuCannedPhrase = ViewBindings.findChildViewById(rootView, id);
      if (menuCannedPhrase == null) {
        break missingId;
      }

      id = R.id.menu_margin;
      Guideline menuMargin = ViewBindings.findChildViewById(rootView, id);
      if (menuMargin == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.phones_selector;
      View phonesSelector = ViewBindings.findChildViewById(rootView, id);
      if (phonesSelector == null) {
        break missingId;
      }
      // Same pattern as the other included layouts: null check first, then the nested bind.
      JvInputSelectedPhonesBinding binding_phonesSelector = JvInputSelectedPhonesBinding.bind(phonesSelector);

      id = R.id.playing;
      View playing = ViewBindings.findChildViewById(rootView, id);
      if (playing == null) {
        break missingId;
      }
      JvInputVoicePlayingBinding binding_playing = JvInputVoicePlayingBinding.bind(playing);

      id = R.id.reply_view;
      View replyView = ViewBindings.findChildViewById(rootView, id);
      if (replyView == null) {
        break missingId;
      }
      JvInputReplyMessageBinding binding_replyView = JvInputReplyMessageBinding.bind(replyView);

      id = R.id.send;
      AppCompatImageButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.voice;
      AppCompatImageButton voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the nested bindings go where the
      // constructor expects their types.
      return new FragmentChatSendBinding((LinearLayout) rootView, aiAssistantLoading,
          aiAssistantView, binding_attachedFile, edit, binding_emailSelector, fragChatSendRoot,
          input, inputType, menuActions, menuAiAssistant, menuAiAssistantUndo, menuCannedPhrase,
          menuMargin, overlay, binding_phonesSelector, binding_playing, binding_replyView, send,
          voice);
    }
    // Example: if voice, the last lookup, is absent, id still holds R.id.voice and getResourceName
    // gives its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
