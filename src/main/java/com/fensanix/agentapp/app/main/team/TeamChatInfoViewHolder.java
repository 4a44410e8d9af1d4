/*
 * Binds one team row: info and email text, name with a self marker, avatar and an online
 * indicator, plus query highlighting in the info text when searching.
 */
package com.fensanix.agentapp.app.main.team;

import android.view.View;
import android.widget.TextView;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.interfaces.model.client.UserState;
import com.fensanix.agentapp.app.main.ChatInfoViewHolder;
import com.fensanix.agentapp.app.main.IChatInfo;
import com.fensanix.agentapp.app.main.SearchParam;
import com.fensanix.agentapp.app.util.JivoStringUtils;

class TeamChatInfoViewHolder extends ChatInfoViewHolder {


    public TeamChatInfoViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void formatGone(boolean isOperator) {
    }

    @Override
    public void bind(IChatInfo item, SearchParam searchParam) {
        textView.setText(item.getInfo() + "\n" + item.getEmail());
        super.bind(item, searchParam);

        String youString = getContext().getResources().getString(R.string.Message_Sender_You);
        // The row for the current user gets the lower-cased Message_Sender_You string in
        // parentheses after the name.
        name.setText(item.getName() +
                (item.isSelf() ? " (" + youString.toLowerCase() + ")" : ""));

        image.setUserUrl(item.getId(), item.getAvatarUrl(), true);

        UserState itemState = item.getState();
        online.setState(itemState, item.isWorkState());
        // Offline agents and agents in an active call have the indicator hidden with INVISIBLE.
        // The indicator keeps its space, so the row layout does not shift.
        if (itemState == UserState.OFFLINE || item.hasActiveCall()) {
            online.setVisibility(View.INVISIBLE);
        } else {
            online.setVisibility(View.VISIBLE);
        }

        // highlight the query in the info/email text when the name doesn't contain it
        if (searchParam != null && !JivoStringUtils.isEmpty(searchParam.getQuery())) {
            String query = searchParam.getQuery();
            // String.contains is case-sensitive here, unlike the view model filter. A query "anna"
            // is treated as absent from the name "Anna", so the info/email line gets highlighted.
            if (!item.getName().contains(query)) {
                String email = item.getEmail();
                if (!JivoStringUtils.isEmpty(email)) {
                    textView.setText(item.getInfo() + "\n" + email);
                    highlight(textView, query);
                }
            }
        }
    }

    @Override
    public void highlight(TextView textView, String query) {
        super.highlight(textView, query);
    }
}
