/*
 * Binds one archived chat row: client name, reminder badge, channel icon with site URL or
 * formatted phone, agent and bot avatars, a subtitle and a time label. The subtitle is chosen in
 * order: a failed call in the last message, then a failed call status on the entity, then duration
 * when there is no last message, otherwise the formatted last message. Any exception while
 * formatting falls back to duration. Agent and bot names collected in a builder come before the
 * call-failure and duration subtitles.
 */
package com.fensanix.agentapp.app.features.archive;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.IUserProvider;
import com.fensanix.agentapp.app.chat.resolver.ArchiveCallInfoResolver;
import com.fensanix.agentapp.app.chat.resolver.CallFailInfoResolver;
import com.fensanix.agentapp.app.core.IFullClientInfo;
import com.fensanix.agentapp.app.databinding.ItemArchiveBinding;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.interfaces.model.client.JointType;
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;
import com.fensanix.agentapp.app.interfaces.model.server.message.CallBody;
import com.fensanix.agentapp.app.interfaces.model.server.message.ICallInfo;
import com.fensanix.agentapp.app.model.StubOperator;
import com.fensanix.agentapp.app.provider.IChannelProvider;
import com.fensanix.agentapp.app.reminder.IReminderBody;
import com.fensanix.agentapp.app.reminder.ReminderStatus;
import com.fensanix.agentapp.app.util.ContextViewHolder;
import com.fensanix.agentapp.app.util.JivoDateUtils;
import com.fensanix.agentapp.app.util.JivoImageUtils;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.mobile.model.pojo.message.Message;
import com.fensanix.mobile.model.pojo.rmo.WidgetInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class ArchiveViewHolder extends ContextViewHolder {

    public final ItemArchiveBinding mBinding;

    public ArchiveViewHolder(@NonNull View itemView) {
        super(itemView);
        mBinding = ItemArchiveBinding.bind(itemView);
    }

    public void bind(@NonNull IArchiveEntity archiveEntity, @NonNull IChannelProvider channelProvider, @NonNull IUserProvider userProvider) {
        IFullClientInfo chatEntityInfo = archiveEntity.getUserInfo();

        String archiveType = archiveEntity.getType();

        // Missed chats get their own icon; a channel icon set further down can replace either one.
        if ("missed".equalsIgnoreCase(archiveEntity.getChatType())) {
            mBinding.archiveText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chat_missed, 0, 0, 0);
        } else {
            mBinding.archiveText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chat, 0, 0, 0);
        }

        if (null != chatEntityInfo) {
            mBinding.archiveName.setText(chatEntityInfo.getName());

            // The active marker sits at the end of the name; 0 clears it.
            int drawable = archiveEntity.isActive() ? R.drawable.vic_archive_active : 0;
            mBinding.archiveName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawable, 0);
            IReminderBody reminderData = chatEntityInfo.getReminderData();
            if (reminderData != null) {
                Drawable drawable1;
                if (reminderData.getStatus() == ReminderStatus.FIRED) {
                    drawable1 = JivoImageUtils.getDrawable(getContext(), R.drawable.drwbl_reminder_fired);
                } else {
                    drawable1 = JivoImageUtils.getDrawable(getContext(), R.drawable.drwbl_reminder_set);
                }
                mBinding.reminder.setImageDrawable(drawable1);
                mBinding.reminder.setVisibility(View.VISIBLE);
            } else {
                mBinding.reminder.setVisibility(View.GONE);
            }
            // The client name doubles as the row's transition name.
            ViewCompat.setTransitionName(mBinding.archiveName, chatEntityInfo.getName());
            mBinding.archiveImage.setUser(chatEntityInfo);
            WidgetInfo channelInfo = channelProvider.getChannelInfo(chatEntityInfo.getWidgetId());
            if (null != channelInfo) {
                JointType jointType = JointType.forStringValue(channelInfo.getJointType());
                // Call rows keep the chat icon; other rows take the channel's joint-type icon
                // unless it is NONE.
                if (!"call".equalsIgnoreCase(archiveType) && jointType != JointType.NONE) {
                    mBinding.archiveText.setCompoundDrawablesWithIntrinsicBounds(jointType.getDrawable(), 0, 0, 0);
                }

                String siteUrl = channelInfo.getSiteUrl();
                // Phone channels show a formatted number in place of the raw value.
                if (jointType == JointType.TELEPHONE_2 || jointType == JointType.TELEPHONE) {
                    siteUrl = JivoStringUtils.formatPhoneNumber(siteUrl);
                }
                mBinding.archiveText.setText(siteUrl);
            }


        }

        int[] agentIds = archiveEntity.getAgentIds();
        List<IOperatorInfo> operatorInfo = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        if (null != agentIds) {
            // An unknown agent id still gets a StubOperator avatar and the deleted-agent label, so
            // the avatar count matches the id count.
            for (int agentId : agentIds) {
                IOperatorInfo agent = userProvider.getAgent(agentId);
                if (null == agent) {
                    agent = new StubOperator(agentId);
                    stringBuilder.append(getContext().getResources().getString(R.string.Agent_DisplayName_Deleted));
                } else {
                    stringBuilder.append(agent.getName());
                }
                operatorInfo.add(agent);
                // Each name is followed by a comma and space, and any subtitle text added later
                // comes after the last one.
                stringBuilder.append(", ");
            }
        }

        int[] botIds = archiveEntity.getBotIds();
        if (null != botIds) {
            for (int botId : botIds) {
                // A missing bot adds only the separator, and the null lookup result is still put
                // in the avatar list.
                IOperatorInfo bot = userProvider.getBot(botId);
                if (null != bot) {
                    stringBuilder.append(bot.getName());
                }
                operatorInfo.add(bot);
                stringBuilder.append(", ");
            }
        }

        mBinding.archiveAgentImage.setOperators(operatorInfo);

        MessageModel lastMessage = archiveEntity.getLastMessage();
        Resources resources = itemView.getResources();

        // True when the last message body is call info that has an error or a status of ALL_BUSY,
        // ERROR or MISSED.
        if (lastMessage != null && lastMessage.getBody() instanceof ICallInfo && (((ICallInfo) lastMessage.getBody()).getError() != null || (((ICallInfo) lastMessage.getBody()).getCallStatus() != null && ((ICallInfo) lastMessage.getBody()).getCallStatus().is(CallBody.CallStatus.ALL_BUSY, CallBody.CallStatus.ERROR, CallBody.CallStatus.MISSED)))) {
            ICallInfo callInfo = (ICallInfo) lastMessage.getBody();

            CallFailInfoResolver infoResolver = new CallFailInfoResolver();
            infoResolver.resolveBody(callInfo);

            Drawable drawable = ContextCompat.getDrawable(getContext(), infoResolver.getDrawable());
            // The resolver receives the drawable and the name builder, and that builder then
            // becomes the subtitle.
            infoResolver.prerender(getContext(), drawable, stringBuilder);
            mBinding.archiveAgents.setText(stringBuilder);

        } else if (CallBody.CallStatus.isType(archiveEntity.getCallStatus(), CallBody.CallStatus.ALL_BUSY, CallBody.CallStatus.ERROR, CallBody.CallStatus.MISSED)) {
            // Same rendering, resolved from the entity's own call status when the last message is
            // not a failed call.
            ArchiveCallInfoResolver infoResolver = new ArchiveCallInfoResolver();
            infoResolver.resolveBody(archiveEntity);

            Drawable drawable = ContextCompat.getDrawable(getContext(), infoResolver.getDrawable());
            infoResolver.prerender(getContext(), drawable, stringBuilder);
            mBinding.archiveAgents.setText(stringBuilder);

        } else if (archiveEntity.getLastMessage() == null) {
            formatAsArchive(stringBuilder, archiveEntity, resources);

        } else {
            try {
                // Converting and formatting the message may throw; the catch falls back to the
                // duration subtitle.
                Message message = Message.createFrom(archiveEntity.getLastMessage());
                CharSequence charSequence = JivoApplication.get().mMessageFormatter.format(message, null);
                mBinding.archiveAgents.setText(charSequence);
            } catch (Exception e) {
                Timber.e(e);

                formatAsArchive(stringBuilder, archiveEntity, resources);
            }
        }

        // The time label shows a time only when there is a last message.
        if (null != lastMessage) {
            // Created is in seconds, and 1000L keeps the product a long: 1700000000 gives
            // 1700000000000 ms, which would overflow an int. A null created becomes 0, the epoch,
            // which is not today and so shows as a short date.
            long created = lastMessage.getCreated() == null ? 0 : lastMessage.getCreated().intValue() * 1000L;
            if (JivoDateUtils.isToday(created)) {
                mBinding.archiveTime.setText(JivoDateUtils.TIME_FORMAT.format(new Date(created)));
            } else {
                mBinding.archiveTime.setText(JivoDateUtils.formatShortDate(new Date(created)));
            }
        } else {
            mBinding.archiveTime.setText("");
        }
    }

    /**
     * Appends a compact duration after the names and sets it as the subtitle. A SimpleTime of 0 h
     * 3 min 20 s gives "3 <min> 20 <s>". One of 1 h 0 min 5 s gives only "1 <h>", because seconds
     * are dropped once hours are present.
     */
    private void formatAsArchive(StringBuilder stringBuilder, IArchiveEntity archiveEntity, Resources resources) {

        JivoDateUtils.SimpleTime simpleTime = JivoDateUtils.fromSeconds((archiveEntity.getDuration()));

        StringBuilder sb = new StringBuilder();
        if (simpleTime.getHours() > 0) {
            sb.append(simpleTime.getHours())
                    .append(" ")
                    .append(resources.getString(R.string.Format_Time_Hours_Short));
        }

        if (simpleTime.getMinutes() > 0) {
            // A space separates parts only when something is already in sb.
            sb.append(sb.length() > 0 ? " " :
                    "")
                    .append(simpleTime.getMinutes())
                    .append(" ")
                    .append(resources.getString(R.string.Format_Time_Minutes_Short));
        }

        // Seconds are shown only without hours, so a duration never lists all three units.
        if (simpleTime.getHours() == 0 && simpleTime.getSeconds() > 0) {
            sb.append(sb.length() > 0 ? " " :
                    "")
                    .append(simpleTime.getSeconds())
                    .append(" ")
                    .append(resources.getString(R.string.Format_Time_Second_Short));
        }


        // An all-zero duration still shows a dash with the seconds unit instead of leaving the
        // text empty.
        if (sb.length() == 0) {
            sb.append("—")
                    .append(" ")
                    .append(resources.getString(R.string.Format_Time_Second_Short));
        }

        stringBuilder.append(sb.toString());
        mBinding.archiveAgents.setText(stringBuilder.toString());
    }


}
