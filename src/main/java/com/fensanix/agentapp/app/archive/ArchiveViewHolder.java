/*
 * Fills one archive list row from an IArchiveEntity. It picks a leading icon for the title from
 * the call or chat type, shows the client's name, avatar and site, builds the agents line (agent
 * names followed by the duration or a failure text), and sets a time label. Channel and agent
 * lookups go through the providers passed to bind, and views are injected by ButterKnife before
 * bind runs.
 */
package com.fensanix.agentapp.app.archive;

import android.content.res.Resources;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.IUserProvider;
import com.fensanix.agentapp.app.chat.resolver.ArchiveCallInfoResolver;
import com.fensanix.agentapp.app.chat.resolver.CallFailInfoResolver;
import com.fensanix.agentapp.app.core.IFullClientInfo;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.interfaces.model.client.JointType;
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;
import com.fensanix.agentapp.app.interfaces.model.server.WidgetInfo;
import com.fensanix.agentapp.app.interfaces.model.server.message.CallBody;
import com.fensanix.agentapp.app.interfaces.model.server.message.ICallInfo;
import com.fensanix.agentapp.app.model.StubOperator;
import com.fensanix.agentapp.app.provider.IChannelProvider;
import com.fensanix.agentapp.app.ui.MultiAgentViewLogo;
import com.fensanix.agentapp.app.ui.app.ViewLogo;
import com.fensanix.agentapp.app.util.ButterknifeViewHolder;
import com.fensanix.agentapp.app.util.JivoDateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ArchiveViewHolder extends ButterknifeViewHolder {
    @BindView(R.id.archive_agents) TextView agentsTextView;
    @BindView(R.id.archive_agent_image) MultiAgentViewLogo agentView;
    @BindView(R.id.archive_image) ViewLogo imageView;
    @BindView(R.id.archive_text) TextView title;
    @BindView(R.id.archive_name) TextView nameView;
    @BindView(R.id.archive_time) TextView timeView;

    public ArchiveViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Called for each row that is shown; every view is set again, so nothing from a recycled row
     * remains, except that name, avatar and site stay unchanged when userInfo is null.
     */
    public void bind(IArchiveEntity chat, IChannelProvider channelProvider, IUserProvider userProvider) {
        IFullClientInfo userInfo = chat.getUserInfo();

        String type = chat.getType();
        if (type != null && IArchiveEntity.TYPE_CALL.equalsIgnoreCase(type)) {

            String callType = chat.getCallType();
            String callStatus = chat.getCallStatus();


            // Missed or unsuccessful calls always get the missed icon; any other status uses the
            // icon for the call direction, and an unknown direction maps to NONE.
            if (callStatus != null && (callStatus.equalsIgnoreCase("missed") || callStatus.equalsIgnoreCase("unsuccessful"))) {
                title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.call_missed, 0, 0, 0);
            } else {
                CallTypes callTypes = CallTypes.forString(callType);
                title.setCompoundDrawablesWithIntrinsicBounds(callTypes.getDrawable(), 0, 0, 0);
            }
        } else {
            // Compares with the enum constant name "MISSED", case-insensitively, so the server
            // value "missed" matches.
            if (ChatTypes.MISSED.name().equalsIgnoreCase(chat.getChatType())) {
                title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chat_missed, 0, 0, 0);
            } else {
                title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chat, 0, 0, 0);
            }
        }


        if (userInfo != null) {
            nameView.setText(userInfo.getName());
            // The client name also becomes the transition name, which lets a shared-element
            // transition match this view with the same name on the next screen.
            ViewCompat.setTransitionName(nameView, userInfo.getName());

            imageView.setUser(userInfo);

            WidgetInfo widgetInfo = channelProvider.getChannelInfo(userInfo.getWidgetId());
            if (widgetInfo != null) {
                // For chats, a known joint type of the channel replaces the icon chosen above;
                // calls keep their call icon.
                if (!IArchiveEntity.TYPE_CALL.equalsIgnoreCase(type)) {

                    JointType type1 = JointType.forStringValue(widgetInfo.getJointType());
                    if (type1 != JointType.NONE) {
                        title.setCompoundDrawablesWithIntrinsicBounds(type1.getDrawable(), 0, 0, 0);
                    }
                }

                // The site URL replaces whatever text the title had, and is set only when the
                // channel is found.
                title.setText(widgetInfo.getSiteUrl());
            }
        }

        int[] ids = chat.getAgentIds();
        List<IOperatorInfo> operatorInfoList = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        // Each agent adds its name followed by ", ", so the duration appended later reads as "Ann,
        // Bob, 5 min". An agent the provider no longer knows gets a placeholder operator for the
        // avatar and a deleted-agent label.
        if (ids != null)
            for (int id : ids) {
                IOperatorInfo operatorInfo = userProvider.getAgent(id);
                if (operatorInfo == null) {
                    operatorInfo = new StubOperator(id);
                    builder.append(getContext().getResources().getString(R.string.Agent_DisplayName_Deleted));
                } else {
                    builder.append(operatorInfo.getName());
                }
                operatorInfoList.add(operatorInfo);
                builder.append(",");
                builder.append(" ");
            }
        agentView.setOperators(operatorInfoList);

        Resources resources = itemView.getResources();
        MessageModel lastMessage = chat.getLastMessage();
        // A call in the last message that has an error, or a status of all busy, error or missed,
        // shows only the resolved failure text; the agent names built above are not displayed.
        if (lastMessage != null && lastMessage.getBody() instanceof ICallInfo && (((ICallInfo) lastMessage.getBody()).getError() != null || ((ICallInfo) lastMessage.getBody()).getCallStatus().is(
                CallBody.CallStatus.ALL_BUSY,
                CallBody.CallStatus.ERROR,
                CallBody.CallStatus.MISSED
        ))) {
            ICallInfo iCallInfo = (ICallInfo) lastMessage.getBody();
            CallFailInfoResolver callFailInfoResolver = new CallFailInfoResolver();
            callFailInfoResolver.resolveBody(iCallInfo);
            builder.append(resources.getString(callFailInfoResolver.getText()));
            agentsTextView.setText(resources.getString(callFailInfoResolver.getText()));
        } else {
            // With no failing call in the last message, the entity's own call status is checked
            // for the same three failure states.
            if (CallBody.CallStatus.isType(chat.getCallStatus(), CallBody.CallStatus.ALL_BUSY, CallBody.CallStatus.ERROR, CallBody.CallStatus.MISSED)) {
                ArchiveCallInfoResolver callFailInfoResolver = new ArchiveCallInfoResolver();
                callFailInfoResolver.resolveBody(chat);
                agentsTextView.setText(resources.getString(callFailInfoResolver.getText()));
            } else {
                // Seconds are shown only when there are no hours. For example, 1 hour, 2 minutes
                // and 5 seconds gives "1 h 2 min", and 0 minutes with 40 seconds gives "40 s"
                // (units as given by the short format strings).
                JivoDateUtils.SimpleTime mm_ss = JivoDateUtils.fromSeconds(chat.getDuration());
                StringBuilder duration = new StringBuilder();
                if (mm_ss.getHours() > 0) {
                    duration.append(mm_ss.getHours());
                    duration.append(" ");
                    duration.append(resources.getString(R.string.Format_Time_Hours_Short));
                }
                if (mm_ss.getMinutes() > 0) {
                    if (duration.length() > 0) {
                        duration.append(" ");
                    }
                    duration.append(mm_ss.getMinutes());
                    duration.append(" ");
                    duration.append(resources.getString(R.string.Format_Time_Minutes_Short));
                }
                if (mm_ss.getHours() == 0 && mm_ss.getSeconds() > 0) {
                    if (duration.length() > 0) {
                        duration.append(" ");
                    }
                    duration.append(mm_ss.getSeconds());
                    duration.append(" ");
                    duration.append(resources.getString(R.string.Format_Time_Second_Short));
                }
                // A zero duration shows a dash with the seconds unit instead of an empty string.
                if (duration.length() == 0) {
                    duration.append("—");
                    duration.append(" ");
                    duration.append(resources.getString(R.string.Format_Time_Second_Short));
                }
                builder.append(duration.toString());

                agentsTextView.setText(builder.toString());
            }
        }

        if (lastMessage != null) {
            // created holds seconds, so it is multiplied by 1000 to get milliseconds; a missing
            // value becomes 0, which is the start of the epoch.
            long created = lastMessage.getCreated() == null ? 0L : lastMessage.getCreated().intValue() * 1000L;

            // Entries from today show only the time of day, older ones a short date.
            if (JivoDateUtils.isToday(created)) {
                timeView.setText(JivoDateUtils.TIME_FORMAT.format(new Date(created)));
            } else {
                timeView.setText(JivoDateUtils.formatShortDate(new Date(created)));
            }
        } else {
            timeView.setText("");
        }
    }
}
