/*
 * Renders one chat text message into a selectable TextView and, where the layout has one, a
 * preview of the message it replies to. bind builds the displayed text: a styled placeholder for
 * deleted messages, or the processed body with an edited marker appended. It then sets the size,
 * adds links, swaps URL spans for JivoUrlSpan and fills the reply preview. When built with a
 * lifecycle owner and a TextMessageViewModel, each bind hands the chat and message ids to the view
 * model. Reaction chips are redrawn whenever its reaction list changes, and chip taps and long
 * presses go to the view model or to reaction dialogs. formatMessageColor chooses one palette for
 * own, agent and bot messages and another for client messages.
 */
package com.fensanix.agentapp.app.chat.item;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.color.MaterialColors;
import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.ChatViewHolder;
import com.fensanix.agentapp.app.chat.ItemMessage;
import com.fensanix.agentapp.app.core.EBus;
import com.fensanix.agentapp.app.core.MessageShowReplyEvent;
import com.fensanix.agentapp.app.databinding.ItemChatTextFixedBinding;
import com.fensanix.agentapp.app.databinding.ItemChatTextReplyViewBinding;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.interfaces.model.client.IUserInfo;
import com.fensanix.agentapp.app.interfaces.model.client.MediaMessageType;
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;
import com.fensanix.agentapp.app.util.JivoMessageUtils;
import com.fensanix.agentapp.app.util.LayoutWrapContentUpdater;
import com.fensanix.agentapp.app.util.text.JivoUrlSpan;
import com.fensanix.mobile.network.resource.ResourceHandler;
import com.fensanix.mobile.support.extensions.ContextKt;
import com.fensanix.mobile.support.extensions.DrawableKt;
import com.fensanix.mobile.support.extensions.LinkifyKt;
import com.fensanix.mobile.support.message.MessageProcessor;
import com.fensanix.mobile.ui.chat.reaction.TextMessageViewModel;
import com.fensanix.mobile.ui.chat.reactions.ReactionsListFragment;
import com.fensanix.mobile.ui.dialogs.reactions.choose.ChooseReactionFragment;

/**
 * Reacts to taps and long presses on the message text itself, and supplies the reaction chip
 * listeners that the base holder requests.
 */
public class TextMessageViewHolder extends ChatViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public TextView messageText;
    /**
     * Set only by the three-argument constructor; it scopes both the reaction list observer and
     * the replied-photo observer.
     */
    private LifecycleOwner mLifecycleOwner;
    private TextMessageViewModel mViewModel;

    /**
     * Taken once per holder from the application; bind passes each message's raw text through it
     * together with the markdown flag.
     */
    protected MessageProcessor messageProcessor = JivoApplication.get().getMessageProcessor();

    public TextMessageViewHolder(View v) {
        super(v);
        messageText = v.findViewById(R.id.text);

        // Unlike the three-argument constructor, this one tolerates a layout with no text view and
        // then registers no listeners.
        if (messageText != null) {
            messageText.setOnClickListener(this);
            messageText.setOnLongClickListener(this);
        }
    }

    public TextMessageViewHolder(View v, LifecycleOwner viewLifecycleOwner, TextMessageViewModel textMessageViewModel) {
        super(v);
        messageText = v.findViewById(R.id.text);

        mLifecycleOwner = viewLifecycleOwner;
        mViewModel = textMessageViewModel;
        // Registered once per holder rather than once per bind, so every update is drawn for
        // whatever message the holder holds at that moment.
        mViewModel.getReactionsList().observe(mLifecycleOwner, emotionLabelList -> {
            if (reactionsContainer != null) {
                formatReactions(reactionsContainer, message, emotionLabelList);
            }
        });

        messageText.setOnClickListener(this);
        messageText.setOnLongClickListener(this);

        // Only this constructor wires the reply preview click.
        initReplyOnClickListener();
    }

    @Override
    protected boolean isReactionsAvailable() {
        return mViewModel.getReactionsAvailable();
    }

    @Override
    protected View.OnClickListener getChipClickListener() {
        // The chip's tag carries the reaction string, which is handed to the view model for the
        // message id set by the last bind.
        return v -> {
            String reaction = (String) v.getTag();
            mViewModel.changeReaction(reaction);
        };
    }

    @Override
    protected View.OnLongClickListener getChipLongClickListener() {
        return v -> {
            // If no FragmentActivity is found, no dialog opens, yet the long press is still
            // reported as consumed by returning true.
            FragmentActivity activity = ContextKt.findActivity(getContext());
            if (activity != null) {
                ReactionsListFragment.show(activity.getSupportFragmentManager(), mViewModel.getMsgId());
            }
            return true;
        };
    };

    @Override
    protected View.OnClickListener getChipAddClickListener() {
        return v -> {
            FragmentActivity activity = ContextKt.findActivity(getContext());
            if (activity != null) {
                ChooseReactionFragment.show(activity.getSupportFragmentManager(), mViewModel.getChatId(), mViewModel.getMsgId());
            }
        };
    }

    @Override
    protected void bind(final ChatMessage _message) {
        // The ids are pushed first so that chip listeners and reaction dialogs act on this
        // message; this happens only when the holder was built with a view model.
        if (mViewModel != null) {
            mViewModel.setChatId(_message.chat);
            mViewModel.setMsgId(_message.getId());
        }

        ViewGroup.LayoutParams params;
        if (frame instanceof LinearLayout && ((LinearLayout) frame).getOrientation() == LinearLayout.VERTICAL) {
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
        } else {
            params = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1
            );
        }

        CharSequence body;
        // A deleted message shows only the localized placeholder, coloured and italic across its
        // full length, and its reactions are hidden.
        if (_message.isDeleted()) {
            SpannableString spannableString = new SpannableString(getContext().getString(R.string.Message_Deleted));
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.msg_deleted)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.ITALIC), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            body = spannableString;
            if (reactionsContainer != null) {
                reactionsContainer.setVisibility(View.GONE);
            }
        } else {
            Bundle options = new Bundle();
            // The processor receives the markdown flag under the key "isMarkdown" and parses the
            // text accordingly.
            options.putBoolean("isMarkdown", _message.isMarkdown());
            body = messageProcessor.process(_message.text, options);
            // A non-zero updatedBy marks an edit, so a space and the edited label are appended in
            // the deleted colour; for example, "Hi" becomes "Hi " followed by the label.
            if (_message.updatedBy() != 0) {
                SpannableString spannableString = new SpannableString(getContext().getString(R.string.Message_Edited));
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.msg_deleted)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(body);
                spannableStringBuilder.append(" ").append(spannableString);
                body = spannableStringBuilder;
            }
            // Reactions are shown again explicitly because a recycled holder may have hidden them
            // while bound to a deleted message.
            if (reactionsContainer != null) {
                reactionsContainer.setVisibility(View.VISIBLE);
            }
        }

        // make it selectable
        messageText.setTextIsSelectable(true);
        messageText.setText(body);
        // Size in sp is the integer resource plus twice the modifier of the holder's message; for
        // example, a base of 16 with a modifier of 1 gives 18sp.
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, getContext().getResources().getInteger(R.integer.textsize_big_raw) + 2 * message.getTextModifiedSize());

        // Only non-markdown text is auto-linked, because Linkify.addLinks on a nonzero mask
        // removes existing URLSpans first and would strip links that the processor produced.
        if (!_message.isMarkdown()) {
            int mask = Linkify.WEB_URLS |
                    Linkify.EMAIL_ADDRESSES |
                    Linkify.PHONE_NUMBERS |
                    Linkify.MAP_ADDRESSES;
            Linkify.addLinks(messageText, mask);
        }

        // remove links for mentions
        Linkify linkify = new Linkify();
        // Runs after auto-linking so that mention text picked up as a link loses that link.
        LinkifyKt.removeLinksForMentions(linkify, messageText);

        // make links clickable
        messageText.setMovementMethod(LinkMovementMethod.getInstance());

        // replace URL spans with own clickable spans
        CharSequence charSequence = messageText.getText();
        // The view's text is normally already Spannable after setting a spanned body; otherwise a
        // SpannableString copy is made to read and edit spans on.
        Spannable spannable = charSequence instanceof Spannable ? (Spannable) charSequence : new SpannableString(charSequence);
        URLSpan[] spans = spannable.getSpans(0, charSequence.length(), URLSpan.class);
        // Each URLSpan is covered by a JivoUrlSpan with the same URL, range and flags.
        for (URLSpan urlSpan : spans) {
            int start = spannable.getSpanStart(urlSpan);
            int end = spannable.getSpanEnd(urlSpan);
            int flags = spannable.getSpanFlags(urlSpan);
            spannable.setSpan(new JivoUrlSpan(urlSpan.getURL()), start, end, flags);
        }
        // Originals are removed in a second pass, leaving only the custom span on each linked
        // range.
        for (int i = spans.length - 1; i >= 0; i--) {
            spannable.removeSpan(spans[i]);
        }

        bindReplyView(_message);

        // The text and reply preview can change the content size on every bind, so wrap-content
        // sizing is recomputed from the root.
        LayoutWrapContentUpdater.wrapContentAgain(root, true);
    }

    // region Reply
    private void bindReplyView(ChatMessage _message) {
        // Subclasses whose layout has no reply block return false, and the reply binding is never
        // touched.
        if (!hasReplyView()) return;

        ItemChatTextReplyViewBinding binding = getReplyBinding();

        // Show replied message and its author
        ChatMessage repliedMessage = _message.getRepliedMessage() != null ?
            new ChatMessage(_message.getRepliedMessage(), _message) : null;

        // The reply preview shows only when the message carries a replied message; otherwise the
        // whole block is hidden at the end.
        if (repliedMessage != null) {

            // The palette follows the bound message: own or agent messages get muted on-surface
            // colours, and the rest get white with the name at 75% alpha.
            if (this.message.isSelf() || this.message.isFromAgent()) {
                binding.replyLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.jv_on_surface_disabled));
                binding.replyIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.jv_surface_gray)));
                binding.replyIcon.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.jv_on_surface_disabled)));
                binding.replyAgentName.setTextColor(ContextCompat.getColor(getContext(), R.color.jv_on_surface_medium_emphasis));
                binding.replyAgentName.setAlpha(1f);
                binding.replyText.setTextColor(ContextCompat.getColor(getContext(), R.color.jv_on_surface_high_emphasis));
            } else {
                binding.replyLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                binding.replyIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.jv_green_500)));
                binding.replyIcon.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
                binding.replyAgentName.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                binding.replyAgentName.setAlpha(0.75f);
                binding.replyText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            }

            MessageModel.MessageMedia media = repliedMessage.getMedia();
            // The view is reset first because the holder may be recycled: any earlier Glide load
            // is cleared, and the type icon is shown in place of the thumbnail.
            if (media != null) {
                binding.replyContent.setVisibility(View.VISIBLE);
                Glide.with(binding.replyImage).clear(binding.replyImage);
                binding.replyImage.setVisibility(View.GONE);
                binding.replyIcon.setVisibility(View.VISIBLE);

                // Only photos load a thumbnail; the other types just set an icon and a generic
                // label.
                if (MediaMessageType.PHOTO.is(media.getType())) {
                    binding.replyIcon.setImageResource(R.drawable.jv_vic_image_24);
                    binding.replyText.setText(R.string.Chat_Media_Image);

                    final ItemMessage boundMessage = this.message;
                    JivoApplication.get().mediaRepository.getMedia(media.getFileUrl())
                            .observe(mLifecycleOwner, mediaResource -> ResourceHandler.of(mediaResource)
                                    .result(loadedMedia -> {
                                        // The holder may have been rebound before the media
                                        // resolved, so a result for an older message is dropped by
                                        // reference comparison.
                                        if (message != boundMessage) return;
                                        Context context = getContext();
                                        if (context == null) return;
                                        // A 40dp thumbnail is requested, and the image view
                                        // replaces the icon only once it is ready.
                                        Glide.with(context)
                                                .load(loadedMedia.thumb(DrawableKt.getDpInt(40)))
                                                .centerCrop()
                                                .addListener(new RequestListener<Drawable>() {
                                                    @Override
                                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                        return false;
                                                    }

                                                    @Override
                                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                        binding.replyImage.setVisibility(View.VISIBLE);
                                                        binding.replyIcon.setVisibility(View.GONE);
                                                        // Returning false lets Glide still put the drawable
                                                        // into the target after the visibility swap.
                                                        return false;
                                                    }
                                                })
                                                .transform(new CenterCrop(), new RoundedCorners(DrawableKt.getDpInt(10)))
                                                .into(binding.replyImage);
                                    }).handle());
                } else if (MediaMessageType.VOICE.is(media.getType())) {
                    binding.replyIcon.setImageResource(R.drawable.jv_vic_voice_24);
                    binding.replyText.setText(R.string.Chat_Media_Voice);
                } else if (MediaMessageType.VIDEO.is(media.getType())) {
                    binding.replyIcon.setImageResource(R.drawable.jv_vic_video_24);
                    binding.replyText.setText(R.string.Chat_Media_Video);
                } else if (MediaMessageType.AUDIO.is(media.getType())) {
                    binding.replyIcon.setImageResource(R.drawable.jv_vic_audio_24);
                    binding.replyText.setText(R.string.Chat_Media_Audio);
                } else {
                    binding.replyIcon.setImageResource(R.drawable.jv_vic_file);
                    binding.replyText.setText(R.string.Chat_Media_Document);
                }

                // A media title, when present, replaces the generic type label.
                if (!TextUtils.isEmpty(media.title)) {
                    binding.replyText.setText(media.title);
                }
            } else {
                // Without media, the replied message's plain text is shown and the content row is
                // hidden.
                binding.replyContent.setVisibility(View.GONE);
                binding.replyText.setText(repliedMessage.text);
            }

            // A resolved user shows "You" for one's own messages or else the user's name; an
            // unresolved sender gets a generic label, checked as agent, then bot, then client as
            // the fallback.
            IUserInfo user = getUser(repliedMessage.getSource(), repliedMessage.getSourceId());
            if (user != null) {
                if (JivoMessageUtils.isFromMe(repliedMessage)) {
                    binding.replyAgentName.setText(R.string.Message_Sender_You);
                } else {
                    binding.replyAgentName.setText(user.getName());
                }
            } else {
                if (JivoMessageUtils.isFromAgent(repliedMessage)) {
                    binding.replyAgentName.setText(R.string.Chat_Reply_FromAgent);
                } else if (JivoMessageUtils.isFromBot(repliedMessage)) {
                    binding.replyAgentName.setText(R.string.Chat_Reply_FromBot);
                } else {
                    binding.replyAgentName.setText(R.string.Chat_Reply_FromClient);
                }
            }

            binding.replyView.setVisibility(View.VISIBLE);
        } else {
            binding.replyView.setVisibility(View.GONE);
        }
    }
    // endregion Reply

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onAttached() {
        // Disabling and then re-enabling the text on each attach leaves it enabled while resetting
        // the TextView's enabled state.
        if (messageText != null) {
            messageText.setEnabled(false);
            messageText.setEnabled(true);
        }
    }

    @Override
    protected void formatMessageColor() {
        super.formatMessageColor();

        int textColor, linkColor, selectedColor;
        // Own, agent and bot messages share one palette: the theme's textColor, falling back to
        // the outgoing text colour, with green links. Client messages use white for both text and
        // links.
        if (message.isSelf() || JivoMessageUtils.isFromAgent(message.getMessage()) || JivoMessageUtils.isFromBot(message.getMessage())) {
            textColor = MaterialColors.getColor(
                    getContext(),
                    android.R.attr.textColor,
                    ContextCompat.getColor(getContext(), R.color.chat_msg_outgoing_text)
            );

            linkColor = ContextCompat.getColor(getContext(), R.color.jv_green_500);
            selectedColor = ContextCompat.getColor(getContext(), R.color.text_highlight);
        } else {
            textColor = ContextCompat.getColor(getContext(), R.color.white);
            linkColor = ContextCompat.getColor(getContext(), R.color.white);
            selectedColor = ContextCompat.getColor(getContext(), R.color.blue_grey);
        }

        messageText.setTextColor(textColor);
        messageText.setLinkTextColor(linkColor);
        messageText.setHighlightColor(selectedColor);
    }

    @Override
    public boolean onLongClick(View v) {
        // A deleted message consumes the long press without any action, so no item menu opens.
        if (message.getMessage().isDeleted()) {
            return true;
        }
        if (actionListener != null) {
            // Otherwise the listener's result decides whether the press is consumed; with no
            // listener it is consumed anyway.
            return actionListener.onItemLongClicked(message);
        }
        return true;
    }

    protected ItemChatTextReplyViewBinding getReplyBinding() {
        // Binds the item view as the fixed text layout on every call; subclasses with another
        // layout override this.
        return ItemChatTextFixedBinding.bind(itemView).replyView;
    }

    protected void initReplyOnClickListener() {
        if (hasReplyView()) {
            // The click reads the holder's current message when it fires, so after rebinding it
            // posts the replied msg_id of the newly bound message.
            getReplyBinding().replyView.setOnClickListener(v -> EBus.post(new MessageShowReplyEvent(message.getMessage().getRepliedMessage().msg_id)));
        }
    }

    /**
     * @return true, if layout supports Reply function
     */
    protected boolean hasReplyView() {
        // Defaults to true, so reply binding and the reply click assume the layout includes the
        // reply view.
        return true;
    }
}
