/*
 * Holds a client id, a visitor id and an avatar URL, and passes all three to a ViewLogo in one
 * bindLogo call.
 */
package com.fensanix.agentapp.app.util;

import com.fensanix.agentapp.app.ui.app.ViewLogo;

public class ClientAvatarResolver implements IAvatarResolver {

    String avatarUrl;
    int clientId;
    String visitorId;

    public ClientAvatarResolver(int clientId, String visitorId, String avatarUrl) {
        this.clientId = clientId;
        this.visitorId = visitorId;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void bindLogo(ViewLogo viewLogo) {
        viewLogo.setData(clientId, visitorId, avatarUrl);
    }
}
