/*
 * Renders one row of the visitor list from an IVisitorInfo: avatar, name, page title, status icon,
 * time on site and avatars of the agents and bots attached to the visitor. bind resolves the
 * linked client and operators through IUserProvider and delegates the operator strip to
 * formatAvatar. formatAvatar also rewrites the status icon's RelativeLayout rules depending on
 * whether any operator avatars are shown.
 */
package com.fensanix.agentapp.app.visitors;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.IUserProvider;
import com.fensanix.agentapp.app.core.IFullClientInfo;
import com.fensanix.agentapp.app.databinding.ItemVisitorBinding;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.model.StubOperator;
import com.fensanix.agentapp.app.util.ContextViewHolder;
import com.fensanix.agentapp.app.util.JivoDateUtils;
import com.fensanix.agentapp.app.util.JivoStringUtils;

import java.util.ArrayList;
import java.util.List;

class VisitorViewHolder extends ContextViewHolder {

    private final ItemVisitorBinding mBinding;

    public VisitorViewHolder(View itemView) {
        super(itemView);
        mBinding = ItemVisitorBinding.bind(itemView);
    }


    /**
     * Обновление VisitorViewHolder по данным посетителя
     *
     * @param info  данные
     * @param userProvider ссылки на клиентов и операторов
     */
    public void bind(IVisitorInfo info, IUserProvider userProvider) {
        // A client id of 0 means no linked client, so no lookup is made. A client without an image
        // also falls back to the visitor's own avatar.
        IFullClientInfo client = null;
        if (info.getClientId() != 0) {
            client = userProvider.getClient(info.getClientId());
        }
        if (client == null || JivoStringUtils.isEmpty(client.getImage())) {
            mBinding.visitorImage.setVisitor(info);
        } else {
            mBinding.visitorImage.setUser(client);
        }
        String userName = info.getName();
        // Falls back to the generic visitor title when getName yields nothing, for example with no
        // name and no geolocation.
        if (JivoStringUtils.isEmpty(userName))
            userName = mBinding.visitorName.getResources().getString(R.string.Visitor_Title);

        // isOpened reports the visible flag; when it is true the name is drawn bold, otherwise the
        // typeface is reset to normal.
        boolean isNewVisitor = info.isOpened();
        mBinding.visitorName.setText(userName);
        if (isNewVisitor) {
            mBinding.visitorName.setTypeface(null, Typeface.BOLD);
        } else {
            mBinding.visitorName.setTypeface(null, Typeface.NORMAL);
        }

        String visitorTitle = info.getTitle();
        // An empty status hides the icon. An unrecognised status shows the on-site icon, since
        // VisitorStatus.get defaults to ON_SITE.
        if (!JivoStringUtils.isEmpty(info.getStatus())) {
            VisitorStatus status = VisitorStatus.get(info.getStatus());
            mBinding.visitorAgentStatus.setImageResource(status.getIcon());
            mBinding.visitorAgentStatus.setVisibility(View.VISIBLE);
        } else {
            mBinding.visitorAgentStatus.setVisibility(View.GONE);
        }
        mBinding.visitorText.setText(visitorTitle);

        JivoDateUtils.SimpleTime simpleTime = JivoDateUtils.fromSeconds(info.getStartupSeconds());
        // There are three formats. 24 hours or more collapses to ">24" plus the hours suffix.
        // Under an hour shows minutes, with "<1" when the minutes are 0. Otherwise hours and
        // minutes are shown, so 2 hours and 5 minutes become "2 <hours> 5 <minutes>" with the
        // localized suffixes.
        if (simpleTime.getHours() >= 24) {
            mBinding.visitorTime.setText(">24" + itemView.getContext().getString(R.string.Format_Time_Hours_Short));
        } else if (simpleTime.getHours() == 0) {
            String minutes = simpleTime.getMinutes() < 1 ? "<1" : "" + simpleTime.getMinutes();
            mBinding.visitorTime.setText(minutes + " " + itemView.getContext().getString(R.string.Format_Time_Minutes_Short));
        } else {
            mBinding.visitorTime.setText(simpleTime.getHours() + " " + itemView.getContext().getString(R.string.Format_Time_Hours_Short) + " " + simpleTime.getMinutes() +
                    " " + itemView.getContext().getString(R.string.Format_Time_Minutes_Short));
        }
        // Only an exact "on_site" status clears the operator avatars. Any other value, including
        // an empty or null status, passes the proactive id, agents and bots on.
        if (!VisitorStatus.ON_SITE.is(info.getStatus())) {
            formatAvatar(info.getProactiveId(), info.getAgents(), info.getBots(), userProvider);
        } else {
            formatAvatar(null, null, null, userProvider);
        }
    }

    private void formatAvatar(Integer proactiveId, int[] agents, int[] bots, IUserProvider provider) {
        // Builds the list in display order: the proactive agent first, then every agent whose id
        // differs from the proactive id, then bots. Ids the provider cannot resolve become
        // StubOperator placeholders. Example: proactive 5, agents [5, 7] and bots [9] give
        // operators 5, 7, 9.
        List<IOperatorInfo> operators = new ArrayList<>();
        // A proactive id of 0 is treated as none.
        if (proactiveId != null && proactiveId != 0) {
            IOperatorInfo proactiveOp = provider.getAgent(proactiveId);
            if (proactiveOp == null) {
                proactiveOp = new StubOperator(proactiveId);
            }
            operators.add(proactiveOp);
        }
        if (agents != null && agents.length > 0) {
            for (int agent : agents) {
                if (proactiveId == null || agent != proactiveId) {
                    IOperatorInfo agentOp = provider.getAgent(agent);
                    if (agentOp == null) {
                        agentOp = new StubOperator(agent);
                    }
                    operators.add(agentOp);
                }
            }
        }
        if (bots != null && bots.length > 0) {
            for (int bot : bots) {
                IOperatorInfo botOp = provider.getBot(bot);
                if (botOp == null) {
                    botOp = new StubOperator(bot);
                }
                operators.add(botOp);
            }
        }
        // With operators present, the status icon is anchored to the left of the agent image and
        // its parent-right rule is cleared. With none, the icon is pinned to the parent's right
        // edge and the agent image is made INVISIBLE, which still reserves its space.
        if (operators.size() > 0) {
            mBinding.visitorAgentImage.setOperators(operators);
            mBinding.visitorAgentImage.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.visitorAgentStatus.getLayoutParams();
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.visitor_agent_image);
            // In RelativeLayout a rule value of 0 turns the rule off.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            mBinding.visitorAgentStatus.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.visitorAgentStatus.getLayoutParams();
            layoutParams.addRule(RelativeLayout.LEFT_OF, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
            mBinding.visitorAgentStatus.setLayoutParams(layoutParams);
            mBinding.visitorAgentImage.setVisibility(View.INVISIBLE);
        }
    }

    private Drawable getDrawable(int id) {
        // Sizes the drawable to its intrinsic width and height, because a new Drawable has empty
        // bounds and callers that draw it directly need them set. A null lookup result is returned
        // unchanged.
        Drawable result = ContextCompat.getDrawable(mBinding.visitorImage.getContext(), id);
        if (result != null) {
            result.setBounds(0, 0, result.getIntrinsicWidth(), result.getIntrinsicHeight());
        }
        return result;
    }
}
