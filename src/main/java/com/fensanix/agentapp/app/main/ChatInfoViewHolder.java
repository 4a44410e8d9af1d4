package com.fensanix.agentapp.app.main;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.resolver.CallFailInfoResolver;
import com.fensanix.agentapp.app.chat.resolver.CallInfoResolver;
import com.fensanix.agentapp.app.chat.resolver.Resolver;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.interfaces.model.client.MediaMessageType;
import com.fensanix.agentapp.app.interfaces.model.client.UserState;
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;
import com.fensanix.agentapp.app.interfaces.model.server.message.CallBody;
import com.fensanix.agentapp.app.interfaces.model.server.message.ICallInfo;
import com.fensanix.agentapp.app.model.IMessage;
import com.fensanix.agentapp.app.reminder.IReminderBody;
import com.fensanix.agentapp.app.reminder.ReminderBodyResolver;
import com.fensanix.agentapp.app.ui.app.ViewLogo;
import com.fensanix.agentapp.app.ui.app.ViewStateUser;
import com.fensanix.agentapp.app.util.ContextViewHolder;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoDateUtils;
import com.fensanix.agentapp.app.util.JivoImageUtils;
import com.fensanix.agentapp.app.util.JivoMessageUtils;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.agentapp.app.util.VerticalImageSpan;
import com.fensanix.agentapp.app.util.dates;

import java.util.Date;

/**
 * Row view for one chat in the list. Because rows are reused, bind sets both states of each
 * indicator so a row never keeps the previous chat's badge, reminder or call icon.
 */
public class ChatInfoViewHolder extends ContextViewHolder {

    View callIndicator;
    ImageView reminderIndicator;

    protected View frame;
    protected TextView time;
    protected TextView textView;
    protected TextView count;
    protected TextView name;
    protected ViewLogo image;
    protected ViewStateUser online;

    public ChatInfoViewHolder(View itemView) {
        super(itemView);

        frame = itemView.findViewById(R.id.frame);
        time = (TextView) itemView.findViewById(R.id.time);
        textView = (TextView) itemView.findViewById(R.id.text);
        count = (TextView) itemView.findViewById(R.id.count);
        name = (TextView) itemView.findViewById(R.id.name);
        image = (ViewLogo) itemView.findViewById(R.id.image);
        online = (ViewStateUser) itemView.findViewById(R.id.online);

        callIndicator = itemView.findViewById(R.id.in_call);
        reminderIndicator = itemView.findViewById(R.id.reminder);
    }

    public void bind(IChatInfo info, SearchParam searchParam) {
        String visitorId = info.getVisitorId();
        // An empty visitor id falls back to the chat id. Otherwise the last three characters are
        // dropped and the rest is read as hex, e.g. "1a2b001" gives "1a2b", which is 6699. An id
        // of exactly three characters throws NumberFormatException, and a shorter one throws
        // StringIndexOutOfBoundsException.
        image.setUserUrl(
                JivoStringUtils.isEmpty(visitorId) ? info.getId() : Long.parseLong(visitorId.substring(0, visitorId.length() - 3), 16),
                info.getAvatarUrl(), false);
        name.setText(info.getName());

        Drawable right = null;
        switch(info.getReminderState()) {
            case IChatInfo.NO_REMINDER:
                reminderIndicator.setVisibility(View.GONE);
                break;
            // Falls through on purpose to share the code that shows the indicator. Because right
            // is already set, the null check below keeps the fired icon. Unknown states get the
            // "set" icon.
            case IChatInfo.REMINDER_FIRED:
                right = JivoImageUtils.getDrawable(getContext(), R.drawable.drwbl_reminder_fired);
            case IChatInfo.REMINDER_PRESENT:
            default:
                if(right == null) right = JivoImageUtils.getDrawable(getContext(), R.drawable.drwbl_reminder_set);
                reminderIndicator.setImageDrawable(right);
                reminderIndicator.setVisibility(View.VISIBLE);
                break;
        }

        // Cleared here because formatMessage returns before formatTime when there is no last
        // message.
        time.setText(null);

        online.setState(UserState.OFFLINE, info.isWorkState());

        int unreadMessageCount = info.getUnreadMessageCount();
        // Zero or a negative count hides the badge. INVISIBLE keeps its space so the row layout
        // does not shift.
        if (unreadMessageCount > 0) {
            count.setVisibility(View.VISIBLE);
            count.setText(String.valueOf(unreadMessageCount));
        } else {
            count.setVisibility(View.INVISIBLE);
        }

        // The row is drawn as active only when the visitor is online or the chat is email, and the
        // chat is not removed.
        boolean isWorkState = info.getState() == UserState.ONLINE || info.isEmail();
        boolean isRemoved = info.isRemoved();
        formatGone(isWorkState && !isRemoved);

        formatMessage(info);

        callIndicator.setVisibility(info.hasActiveCall() ? View.VISIBLE : View.INVISIBLE);

        // Runs after name.setText because highlight builds its spans from the text currently
        // shown.
        if(searchParam != null) {
            highlight(name, searchParam.getQuery());
        }
    }

    protected void formatGone(boolean normal) {
        image.setOffline(!normal);
        name.setTextAppearance(normal ? R.style.TextDark_Big : R.style.TextNormal_Big);
    }

    /**
     * Builds the preview line from the last message. With no last message the text view keeps
     * whatever it showed before.
     */
    private void formatMessage(final IChatInfo info) {
        ChatMessage chatMessage = info.getLastMessage();
        if (chatMessage == null) {
            return;
        }
        int imageResource = info.isEmail() ? R.drawable.email : 0;
        String text;
        MessageModel.MessageMedia media = chatMessage.getMedia();
        if (media != null) {
            String type = media.getType();
            // A sticker without an emoji falls back to its text. A photo uses the message, and any
            // other media shows its filename.
            if (MediaMessageType.STICKER.isType(type)) {
                if (JivoStringUtils.isEmpty(media.getEmoji())) {
                    ChatMessage message = (ChatMessage) chatMessage;
                    text = chatMessage.getText();
                } else {
                    text = media.getEmoji();
                }

            } else if (MediaMessageType.PHOTO.isType(type)) {
                text = chatMessage.getMessage();
            } else {
                text = media.getFilename();
            }
        } else {
            text = chatMessage.getMessage();
        }

        Resolver resolver = null;

        final String type = chatMessage.getType();
        // The request string gets an empty argument. The original text is appended in «» quotes
        // only if it is non-empty.
        if (ChatMessage.MSG_TRANSFER_TOUS.equals(type)) {
            MessageModel.MessageBody body = chatMessage.getBody();
            boolean emptyText = JivoStringUtils.isEmpty(text);
            if (body.isAssistant()) {
                text = getContext().getString(R.string.Chat_System_Assist_AgentToYouRequest, "")
                        + (!emptyText ? " «" + text + "»" : "");
            } else {
                text = getContext().getString(R.string.Chat_System_Transfer_AgentToYouRequest, "")
                        + (!emptyText ? " «" + text + "»" : "");
            }
            imageResource = body.isAssistant()
                    ? R.drawable.icon_invite : R.drawable.icon_transfer;
        } else if (ChatMessage.MSG_CALL.equals(type)) {
            ICallInfo body = chatMessage.getBody(ICallInfo.class);
            CallBody.CallStatus callStatus = body.getCallStatus();
            // Any error, or an ALL_BUSY, ERROR or MISSED status, is shown as a failed call.
            if (body.getError() != null  ||
                    (callStatus != null && callStatus.is(CallBody.CallStatus.ALL_BUSY, CallBody.CallStatus.ERROR, CallBody.CallStatus.MISSED))) {
                resolver = new CallFailInfoResolver();
                resolver.resolveBody(body);
            } else {
                resolver = new CallInfoResolver();
                resolver.resolveBody(body);
            }
        } else if (ChatMessage.MSG_REMINDER.equals(type)) {
            IReminderBody body = (IReminderBody) chatMessage.getBody(IReminderBody.class);
            resolver = new ReminderBodyResolver(new FakeInjector(), chatMessage.getSourceId());
            resolver.resolveBody(body);
        }

        // Messages not from the client get a sender prefix, and the agent's own messages use the
        // "you" string. MSG_TAKEN replaces the whole text instead. No prefix is added when the
        // chat is self.
        if (!JivoMessageUtils.isFromClient((IMessage) chatMessage)) {
            String agent;
            if (chatMessage.getSourceId() == JivoApplication.getAgentId()) {
                agent = getContext().getString(R.string.Message_Sender_You);
            } else {
                agent = info.getSenderName();
            }
            if (ChatMessage.MSG_TAKEN.equals(type)) {
                text = getContext().getString(R.string.Chat_System_Invitation_CancelByAgent, agent);
            } else if (!info.isSelf()) {
                text = agent + ": " + text;
            }
        }

        // When a resolver is set, its text replaces everything built above, including the sender
        // prefix. The drawable is mutated so prerender can change it without affecting other users
        // of the same resource.
        Drawable drawable = null;
        if (resolver != null) {
            int res = resolver.getDrawable();
            if (res != 0) {
                drawable = JivoImageUtils.getDrawable(getContext(), res).mutate();
            }
            String format = getContext().getString(resolver.getText());
            StringBuilder sb = new StringBuilder(format);
            resolver.prerender(getContext(), drawable, sb);
            text = sb.toString();
        }

        // The email or transfer icon takes the place of any resolver drawable.
        if (imageResource != 0) {
            drawable = JivoImageUtils.getDrawable(getContext(), imageResource);
        }

        if (drawable != null) {
            // The image span covers only the first of the three spaces. The other two leave a gap
            // before the text.
            String str = "   " + text;
            SpannableStringBuilder builder = new SpannableStringBuilder(str);
            VerticalImageSpan span = new VerticalImageSpan(drawable);
            builder.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(builder);
        } else {
            textView.setText(text);
        }

        formatTime(chatMessage.getDate());
    }

    private void formatTime(Date date) {
        String time;
        // Messages older than today show a date header. Today's messages show only the time.
        if (dates.daysAgo(date) > 0)
            time = JivoDateUtils.formatShortHeaderDate(date);
        else time = JivoDateUtils.TIME_FORMAT.format(date);
        this.time.setText(time);
    }

    /**
     * Highlights only the first case-insensitive match. A null or empty query, or no match, leaves
     * the view unchanged. CharacterStyle.wrap gives each setSpan call its own span object.
     */
    public void highlight(TextView tv, String highlight) {
        if (highlight == null || highlight.isEmpty()) {
            return;
        }

        String toHighlight = tv.getText().toString().toLowerCase();
        int tStart = toHighlight.indexOf(highlight.toLowerCase());
        if (tStart < 0) return;

        int textColor = ContextCompat.getColor(tv.getContext(), R.color.chat_msg_count);

        Spannable spannableText = new SpannableString(tv.getText());

        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.WHITE);
        BackgroundColorSpan bcs = new BackgroundColorSpan(textColor);

        spannableText.setSpan(CharacterStyle.wrap(fcs), tStart, tStart + highlight.length(), 0);
        spannableText.setSpan(CharacterStyle.wrap(bcs), tStart, tStart + highlight.length(), 0);

        tv.setText(spannableText);
    }
}
