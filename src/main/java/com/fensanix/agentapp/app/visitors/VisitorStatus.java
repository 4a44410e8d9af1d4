/*
 * Maps the server's status strings to a drawable for the status icon and a string resource for its
 * label. get scans the constants in declaration order and returns the first exact match. Unknown
 * or null input falls back to ON_SITE, so a new server status displays as on-site.
 */
package com.fensanix.agentapp.app.visitors;

import com.fensanix.agentapp.app.R;

public enum VisitorStatus {

    ON_SITE("on_site", R.drawable.vi_onsite, R.string.Details_Visitor_Onsite),
    PROACTIVE("proactive_show", R.drawable.vi_proactive, R.string.Details_Visitor_Proactive),
    INVITED("invite_sent", R.drawable.vi_invite, R.string.Details_Visitor_Invited),
    CHATTING("on_chat", R.drawable.vi_onchat, R.string.Details_Visitor_Onchat),
    ONCALL("on_call", R.drawable.vi_oncall, R.string.Details_Visitor_Oncall);

    private String chatting;
    private int icon;
    private int resName;

    VisitorStatus(String chatting, int res, int resName) {
        this.chatting = chatting;
        this.icon = res;
        this.resName = resName;
    }

    public boolean is(String status) {
        // Case-sensitive; a null status never matches, because String.equals returns false for
        // null.
        return this.chatting.equals(status);
    }

    public static VisitorStatus get(String status) {
        for (VisitorStatus visitorStatus : values()) {
            if (visitorStatus.is(status)) return visitorStatus;
        }
        return ON_SITE;
    }

    public int getName() {
        return resName;
    }

    public int getIcon() {
        return icon;
    }
}
