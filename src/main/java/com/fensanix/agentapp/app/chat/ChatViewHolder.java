/*
 * Base view holder for one chat message row. bind stores the item, then runs a fixed series of
 * format steps that set the date header, time, sender avatar and name, left or right placement,
 * bubble background, time color, frame opacity, and delivery ticks with channel icons. Only then
 * does it pass the raw ChatMessage to the subclass's bind. Every step reads the shared message
 * field, so bind must run before any of them. Views are looked up once in the constructor and may
 * be absent from a given layout, so each step skips a missing view. Frame and avatar taps report
 * through the IActionListener set from outside, and overridable helpers build reaction chips.
 */
package com.fensanix.agentapp.app.chat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.color.MaterialColors;
import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.interfaces.model.client.IUserInfo;
import com.fensanix.agentapp.app.interfaces.model.client.JointType;
import com.fensanix.agentapp.app.interfaces.model.client.MessageSource;
import com.fensanix.agentapp.app.interfaces.model.client.MessageStatusType;
import com.fensanix.agentapp.app.interfaces.model.server.MessageStatus;
import com.fensanix.agentapp.app.provider.IChannelProvider;
import com.fensanix.agentapp.app.ui.app.ViewLogo;
import com.fensanix.agentapp.app.util.ContextViewHolder;
import com.fensanix.agentapp.app.util.JivoDateUtils;
import com.fensanix.agentapp.app.util.JivoMessageUtils;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.agentapp.app.util.dates;
import com.fensanix.mobile.model.pojo.rmo.WidgetInfo;
import com.fensanix.mobile.support.extensions.DrawableKt;
import com.fensanix.mobile.support.view.BotTextView;
import com.fensanix.mobile.ui.chat.reaction.TextMessageViewModel;

import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

import timber.log.Timber;

public abstract class ChatViewHolder extends ContextViewHolder {
    /**
     * Receives frame and avatar taps. When it is null, frame clicks are ignored and frame long
     * clicks return false.
     */
    protected IActionListener actionListener;
    public TextView date;
    public ImageView statusView;
    public ViewLogo avatar;
    protected TextView agentName;
    protected ViewGroup mRepliedView;
    public ViewGroup frame;
    public ViewGroup root;
    /**
     * The item currently bound. It is set first in bind and read by every format step and click
     * handler.
     */
    protected ItemMessage message;
    public TextView time;
    public FlexboxLayout reactionsContainer;
    public LinearLayout mWidgetsLayout;
    /**
     * Resolved once per holder at construction and used only to turn widget ids into channel
     * icons.
     */
    protected IChannelProvider mChannelProvider = JivoApplication.get().getProvider(IChannelProvider.class);
    /**
     * Tint for the channel icons. Field initializers run after super(itemView), so getContext can
     * already reach itemView here.
     */
    protected int mPrimaryColor = ContextCompat.getColor(getContext(), R.color.green);

    /**
     * Any looked-up view can be null when the inflated layout lacks that id, and the format
     * methods check for this before touching them.
     */
    public ChatViewHolder(View itemView) {
        super(itemView);
        this.root = itemView.findViewById(R.id.chat_message_root);
        this.frame = (ViewGroup) itemView.findViewById(R.id.frame);
        this.time = (TextView) itemView.findViewById(R.id.time);
        this.date = (TextView) itemView.findViewById(R.id.date);
        this.agentName = (TextView) itemView.findViewById(R.id.item_agent_name);
        this.avatar = (ViewLogo) itemView.findViewById(R.id.image);
        this.reactionsContainer = (FlexboxLayout) itemView.findViewById(R.id.reactions);
        this.statusView = (ImageView) itemView.findViewById(R.id.status);
        this.mWidgetsLayout = (LinearLayout) itemView.findViewById(R.id.widgets);
        // Listeners go on the frame rather than the whole row. They forward to the overridable
        // onClick and onLongClick, so the deleted and reminder checks there always apply.
        if (this.frame != null) {
            this.frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ChatViewHolder.this.onClick();
                }
            });
            this.frame.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {
                    return ChatViewHolder.this.onLongClick();
                }
            });
        }
    }

    /**
     * The message field must be set first because every format step reads it. The abstract bind
     * runs after the shared formatting, so a subclass sees the row already placed and colored and
     * can change it further.
     */
    public void bind(ItemMessage message) {
        this.message = message;
        formatDate();
        formatTime();
        formatUser();
        formatSide();
        formatBackground();
        formatMessageColor();
        formatStatus();
        formatMessageStatus();
        bind(message.getMessage());
        // The animate flag is cleared before the shake starts, so a later rebind of the same item,
        // for example after scrolling, does not shake it again.
        if (message.isAnimate() && this.frame != null) {
            message.setAnimate(false);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
            this.frame.startAnimation(animation);
        }
    }

    /**
     * Shows delivery ticks only for agent messages in client chats that carry a status; any other
     * message hides the status icon. Channel icons are rebuilt from scratch on each bind, since a
     * recycled row still holds the previous message's icons.
     */
    private void formatMessageStatus() {
        if (this.mWidgetsLayout != null) {
            this.mWidgetsLayout.removeAllViewsInLayout();
        }
        // The widget icons were already cleared above, so returning here still leaves no old icons
        // behind.
        if (this.statusView == null) {
            return;
        }
        String status = this.message.getMessage().getMessageStatus();
        if (status != null && this.message.isFromAgent()) {
            if (this.message.getMessage().isClientChat) {
                if (this.mChannelProvider != null && this.mWidgetsLayout != null) {
                    List<MessageStatus> messageStatuses = this.message.getMessage().messageStatusList;
                    if (messageStatuses != null && !messageStatuses.isEmpty()) {
                        // One channel icon per distinct widget, skipping the agent app's own channel
                        Set<Integer> widgetIds = messageStatuses.stream()
                                .filter(messageStatus -> !"rmo".equals(messageStatus.getChannelType()))
                                .map(MessageStatus::getWidgetId)
                                .collect(Collectors.toSet());
                        // Each distinct widget id yields at most one icon. For example, statuses
                        // for widgets 4, 4 and 9 give two icons, and ids with no channel info are
                        // skipped.
                        for (Integer widgetId : widgetIds) {
                            WidgetInfo info = this.mChannelProvider.getChannelInfo(widgetId);
                            if (info != null) {
                                JointType jointType = JointType.forStringValue(info.getJointType());
                                ImageView icon = new ImageView(this.mWidgetsLayout.getContext());
                                icon.setScaleType(ImageView.ScaleType.CENTER);
                                icon.setImageTintList(ColorStateList.valueOf(this.mPrimaryColor));
                                // The drawable comes from the channel's joint type, so two widgets
                                // of the same type show the same icon.
                                icon.setImageResource(jointType.getDrawable());
                                // -2 is WRAP_CONTENT for both width and height.
                                this.mWidgetsLayout.addView(icon, new LinearLayout.LayoutParams(-2, -2));
                            }
                        }
                    }
                    // Runs even when no icons were added, since the layout was emptied above
                    // without requesting a layout pass.
                    this.mWidgetsLayout.requestLayout();
                }
                // 0 and 8 passed to setVisibility are View.VISIBLE and View.GONE. The mapping is
                // one check for delivered, two for seen and an error icon for error; any other
                // status string hides the icon.
                switch (status) {
                    case "delivered":
                        this.statusView.setVisibility(0);
                        this.statusView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.vic_lenta_check_one));
                        break;
                    case "seen":
                        this.statusView.setVisibility(0);
                        this.statusView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.vic_lenta_check_double));
                        break;
                    case "error":
                        this.statusView.setVisibility(0);
                        this.statusView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.vic_lenta_error));
                        break;
                    default:
                        this.statusView.setVisibility(8);
                        break;
                }
            } else {
                this.statusView.setVisibility(8);
            }
        } else {
            this.statusView.setVisibility(8);
        }
    }

    /**
     * Sets frame opacity from the send status: 0.75 while still sending locally, full for
     * local-delivered through seen, and 0.5 for any other status. An empty or missing status
     * leaves the alpha as it is.
     */
    protected void formatStatus() {
        String msgStatus = this.message.getMessage().getStatus();
        if (this.frame != null && !TextUtils.isEmpty(msgStatus)) {
            MessageStatusType status = MessageStatusType.forStringValue(msgStatus);
            // Starts true so that only the listed statuses escape the dimmed 0.5 fallback below.
            boolean dim = true;
            switch (status) {
                case LOCAL_SENDING:
                    dim = false;
                    this.frame.setAlpha(0.75f);
                    break;
                case LOCAL_DELIVERED:
                case SENT:
                case RECEIVED:
                case DELIVERED:
                case SEEN:
                    dim = false;
                    this.frame.setAlpha(1.0f);
                    break;
            }
            if (dim) {
                this.frame.setAlpha(0.5f);
            }
        }
    }

    /**
     * Client messages, meaning neither own nor from an agent or a bot, get a medium-emphasis time
     * color at half opacity. All others get full opacity, with white over images and the theme's
     * secondary text color otherwise.
     */
    protected void formatMessageColor() {
        if (this.time == null) {
            return;
        }
        if (!this.message.isSelf() && !JivoMessageUtils.isFromAgent(this.message.getMessage()) && !JivoMessageUtils.isFromBot(this.message.getMessage())) {
            int color = ContextCompat.getColor(getContext(), R.color.jv_on_primary_medium_emphasis);
            this.time.setTextColor(color);
            this.time.setAlpha(0.5f);
            return;
        }
        int color = this.message.isImage() ?
                ContextCompat.getColor(getContext(), R.color.jv_white) :
                MaterialColors.getColor(getContext(), android.R.attr.textColorSecondary, -7829368);
        this.time.setTextColor(color);
        this.time.setAlpha(1.0f);
    }

    protected abstract void bind(ChatMessage chatMessage);

    @Override
    protected Context getContext() {
        return this.itemView.getContext();
    }

    public abstract void onAttached();

    /**
     * Card-style frames are gray for own or agent messages and green for everything else, bots
     * included. Plain frames instead treat bots as outgoing, alongside own and agent messages.
     */
    protected void formatBackground() {
        if (this.frame == null) {
            return;
        }
        if (this.frame instanceof CardView) {
            if (this.message.isSelf() || JivoMessageUtils.isFromAgent(this.message.getMessage())) {
                ((CardView) this.frame).setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.jv_surface_gray));
            } else {
                ((CardView) this.frame).setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.jv_green_500));
            }
        } else if (this.message.isSelf() || JivoMessageUtils.isFromAgent(this.message.getMessage()) || JivoMessageUtils.isFromBot(this.message.getMessage())) {
            this.frame.setBackgroundResource(R.drawable.msg_outgoing);
        } else {
            this.frame.setBackgroundResource(R.drawable.msg_incoming);
        }
    }

    /**
     * Proactive messages hide both avatar and name and return without calling setUser. Otherwise
     * own messages hide the avatar, and messages flagged to show it get it with an agent-only
     * click handler. The rest keep it INVISIBLE, so it still takes up its space.
     */
    protected void formatUser() {
        if (this.avatar == null) {
            return;
        }
        if (this.message.getMessage().isProactive) {
            this.avatar.setVisibility(View.GONE);
            if (this.agentName != null) {
                this.agentName.setVisibility(View.GONE);
                return;
            }
            return;
        }
        IUserInfo info = this.message.getUser();
        if (this.message.isSelf()) {
            this.avatar.setVisibility(View.GONE);
        } else if (this.message.isShowAvatar()) {
            this.avatar.setVisibility(View.VISIBLE);
            if (this.message.isFromAgent()) {
                // Reports the agent's id. This relies on actionListener having been set through
                // setItemActionListener.
                this.avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        Herald.announce(Announcement.AGENT_TAP.tag("tap_avatar"));
                        ChatViewHolder.this.actionListener.onAgentClick(ChatViewHolder.this.message.getUser().getId().intValue());
                    }
                });
            } else {
                // Cleared so a recycled avatar that last showed an agent does not keep reporting
                // taps.
                this.avatar.setOnClickListener(null);
            }
        } else {
            this.avatar.setVisibility(View.INVISIBLE);
        }
        if (this.agentName != null) {
            // Own agent messages get the You label but stay hidden, while other agents show their
            // name. The bot flag is reset so a recycled name view loses its bot styling.
            if (JivoMessageUtils.isFromAgent(this.message.getMessage()) && this.message.isShowName() && info != null) {
                if (this.message.isSelf()) {
                    this.agentName.setText(R.string.Message_Sender_You);
                    this.agentName.setVisibility(View.GONE);
                } else {
                    this.agentName.setText(info.getName());
                    this.agentName.setVisibility(View.VISIBLE);
                }
                if (this.agentName instanceof BotTextView) {
                    ((BotTextView) this.agentName).setBot(false);
                }
            } else if (JivoMessageUtils.isFromBot(this.message.getMessage()) && this.message.isShowName()) {
                // Bot names fall back to the generic bot label when there is no user info or the
                // name is empty.
                this.agentName.setVisibility(View.VISIBLE);
                String botSender = getContext().getString(R.string.Message_Sender_Bot);
                if (info != null) {
                    String name = info.getName();
                    if (!TextUtils.isEmpty(name)) {
                        this.agentName.setText(name);
                    } else {
                        this.agentName.setText(botSender);
                    }
                } else {
                    this.agentName.setText(botSender);
                }
                if (this.agentName instanceof BotTextView) {
                    ((BotTextView) this.agentName).setBot(true);
                }
            } else {
                // With no name to show and no user info, the avatar is hidden entirely, even if it
                // was made visible above.
                this.agentName.setVisibility(View.GONE);
                if (info == null) {
                    this.avatar.setVisibility(View.GONE);
                }
            }
        }
        // Runs for every non-proactive message, including when info is null.
        this.avatar.setUser(info);
    }

    /**
     * Picks the provider lookup by author type; any type that is neither agent nor bot is treated
     * as a client.
     */
    protected IUserInfo getUser(String authorType, Integer authorId) {
        IUserProvider userProvider = JivoApplication.get().getProvider(IUserProvider.class);
        if (MessageSource.AGENT.is(authorType)) {
            return userProvider.getAgent(authorId);
        }
        if (MessageSource.BOT.is(authorType)) {
            return userProvider.getBot(authorId);
        }
        return userProvider.getClient(authorId);
    }

    /**
     * Does nothing without a frame. The frame's params must be RelativeLayout params.
     */
    public void formatSide() {
        if (this.frame == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.frame.getLayoutParams();
        Resources res = getContext().getResources();
        if (this.message.isSelf()) {
            // Each side removes the opposite rule first, because recycled params may still carry
            // it from the last message and both alignments would otherwise apply at once.
            params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.leftMargin = res.getDimensionPixelSize(R.dimen.chat_msg_margin_left_self);
            params.rightMargin = res.getDimensionPixelSize(R.dimen.chat_msg_margin_right_self);
            if (this.reactionsContainer != null) {
                // 1 is the flexbox FLEX_END value, so own reactions line up on the right; the
                // other branch uses 0, FLEX_START.
                this.reactionsContainer.setJustifyContent(1);
            }
        } else {
            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.leftMargin = res.getDimensionPixelSize(R.dimen.chat_msg_margin_left);
            params.rightMargin = res.getDimensionPixelSize(R.dimen.chat_msg_margin_right);
            if (this.reactionsContainer != null) {
                this.reactionsContainer.setJustifyContent(0);
            }
        }
        // Reassigning the params makes the changed rules and margins take effect.
        this.frame.setLayoutParams(params);
        if (this.agentName != null) {
            if (this.message.isSelf()) {
                // 5 and 3 are Gravity.RIGHT and Gravity.LEFT, matching the side of the bubble.
                this.agentName.setGravity(5);
            } else {
                this.agentName.setGravity(3);
            }
        }
    }

    /**
     * Only header items carry a date; for any other item the date view is left untouched.
     */
    private void formatDate() {
        if (this.date != null) {
            ItemMessage itemMessage = this.message;
            if (itemMessage instanceof HeaderItem) {
                setDaysAgo(JivoDateUtils.formatShortHeaderDate(((HeaderItem) itemMessage).getDate()));
            }
        }
    }

    /**
     * The text is the capitalized header string, and the view is hidden when that string is null.
     */
    private void setDaysAgo(String days) {
        this.date.setText(JivoStringUtils.capitalizeFirst(days));
        this.date.setVisibility(days == null ? View.GONE : View.VISIBLE);
    }

    protected void formatTime() {
        if (this.time != null) {
            this.time.setText(getFormattedTime());
        }
    }

    /**
     * 24-hour hours and minutes in the device locale; for example, a message at 2:05 pm shows
     * 14:05.
     */
    protected String getFormattedTime() {
        return dates.getText(this.message.getMessage().getDate(), "HH:mm", Locale.getDefault());
    }

    public void setItemActionListener(IActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Deleted messages and reminders never reach the listener.
     */
    public void onClick() {
        if (this.actionListener != null && !this.message.getMessage().isDeleted() && !this.message.isReminder()) {
            this.actionListener.onItemClicked(this.message);
        }
    }

    /**
     * A deleted message consumes the long press without calling the listener. With no listener,
     * the press is reported as unhandled.
     */
    public boolean onLongClick() {
        if (this.message.getMessage().isDeleted()) {
            return true;
        }
        if (this.actionListener != null) {
            return this.actionListener.onItemLongClicked(this.message);
        }
        return false;
    }

    /**
     * Empty or null input gives the widget-call label. Otherwise the shown text is the formatted
     * number, while the tel: link keeps the raw input and spans the whole text; 33 is
     * SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    protected CharSequence getPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return getContext().getString(R.string.Message_Call_ToWidget);
        }
        String phoneNumber = JivoStringUtils.formatPhoneNumber(phone);
        SpannableString result = new SpannableString(phoneNumber);
        result.setSpan(new URLSpan("tel:" + phone), 0, phoneNumber.length(), 33);
        return result;
    }

    /**
     * Rebuilds the chips on every call. The container is visible only for a non-deleted message
     * with at least one reaction, and only when isReactionsAvailable is true. An add chip follows
     * the reaction chips whenever the list is non-empty.
     */
    protected void formatReactions(FlexboxLayout container, ItemMessage message, List<TextMessageViewModel.ReactionInfo> reactions) {
        container.removeAllViewsInLayout();
        Context context = container.getContext();
        View.OnClickListener clickListener = getChipClickListener();
        View.OnLongClickListener longClickListener = getChipLongClickListener();
        for (TextMessageViewModel.ReactionInfo reactionInfo : reactions) {
            Chip chip = createChip(context, reactionInfo, clickListener, longClickListener);
            container.addView(chip);
        }
        container.setVisibility(message != null && message.getMessage() != null && !message.getMessage().isDeleted() && !reactions.isEmpty() && isReactionsAvailable() ? View.VISIBLE : View.GONE);
        if (!reactions.isEmpty()) {
            Chip addChip = createAddChip(context, getChipAddClickListener());
            container.addView(addChip);
        }
    }

    /**
     * The base holder returns false, so formatReactions hides the container unless an override
     * returns true.
     */
    protected boolean isReactionsAvailable() {
        return false;
    }

    /**
     * Shared chip style: 5 dp side margins, 2 dp top and bottom margins and 24 dp height. The
     * Material minimum touch target is turned off so the chip can really be 24 dp tall rather than
     * being padded larger.
     */
    protected Chip createEmptyChip(Context context) {
        Chip chip = new Chip(context);
        int marginH = DrawableKt.getDpInt(5);
        int margin = DrawableKt.getDpInt(2);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(-2, -2);
        params.topMargin = margin;
        params.bottomMargin = margin;
        params.leftMargin = marginH;
        params.rightMargin = marginH;
        chip.setLayoutParams(params);
        chip.setHeight(DrawableKt.getDpInt(24));
        chip.setChipMinHeight(DrawableKt.getDp(24));
        chip.setTextAppearanceResource(R.style.ReactionTextAppearance);
        chip.setEnsureMinTouchTargetSize(false);
        // These padding values are raw pixels, unlike the dp-converted sizes around them.
        chip.setPadding(0, 4, 0, 4);
        chip.setTextStartPadding(DrawableKt.getDp(4));
        chip.setChipIconSize(DrawableKt.getDp(16));
        chip.setChipBackgroundColor(ContextCompat.getColorStateList(getContext(), R.color.reaction_color_bg));
        chip.setChipStrokeColor(ContextCompat.getColorStateList(getContext(), R.color.reaction_color_border));
        // Half of one dp, giving a hairline border.
        chip.setChipStrokeWidth(DrawableKt.getDp(1) / 2.0f);
        chip.setChipCornerRadius(DrawableKt.getDp(16));
        chip.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.reaction_color_text));
        return chip;
    }

    protected Chip createChip(Context context, TextMessageViewModel.ReactionInfo reactionInfo, View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
        Chip chip = createEmptyChip(context);
        // The text is the emoji, a space and the count; for example, a count of 3 shows the emoji
        // followed by " 3".
        chip.setText(reactionInfo.getEmoji() + " " + reactionInfo.getMessageReaction().getCount());
        // The tag holds the reaction's icon key so a shared click listener can tell chips apart;
        // the add chip uses the tag "add" instead.
        chip.setTag(reactionInfo.getMessageReaction().getIcon());
        // Selected marks a reaction flagged as the user's own, which picks the selected colors
        // from the state lists.
        chip.setSelected(reactionInfo.getMessageReaction().getMy());
        chip.setOnClickListener(clickListener);
        chip.setOnLongClickListener(longClickListener);
        return chip;
    }

    /**
     * The base listeners do nothing and serve as hooks that can be overridden.
     */
    protected View.OnClickListener getChipClickListener() {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
            }
        };
    }

    protected View.OnClickListener getChipAddClickListener() {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
            }
        };
    }

    protected View.OnLongClickListener getChipLongClickListener() {
        return new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
                // Returning true marks the long press as handled.
                return true;
            }
        };
    }

    /**
     * An icon-only chip: text and text padding are zeroed so that only the add icon and its own
     * padding remain.
     */
    protected Chip createAddChip(Context context, View.OnClickListener clickListener) {
        Chip chip = createEmptyChip(context);
        chip.setText("");
        chip.setTextStartPadding(0.0f);
        chip.setTextEndPadding(0.0f);
        chip.setIconStartPadding(DrawableKt.getDpInt(6));
        chip.setIconEndPadding(DrawableKt.getDpInt(4));
        chip.setTag("add");
        chip.setSelected(false);
        chip.setOnClickListener(clickListener);
        chip.setChipIconResource(R.drawable.vic_reactions_add_24dp);
        return chip;
    }

    /**
     * Only writes an error-level log line; the shake animation itself is started in bind.
     */
    public void animateFrame() {
        Timber.e("MessageProvider: ANIMATE SHAKE", new Object[0]);
    }
}
