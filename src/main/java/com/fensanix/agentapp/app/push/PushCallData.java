/*
 * Gathers the call details a push notification shows. The start time always comes from the call
 * state. The name, avatar URL and, when the avatar is empty, a logo id come from the client the
 * user provider finds for the call's client id.
 */
package com.fensanix.agentapp.app.push;

import com.fensanix.agentapp.app.chat.IUserProvider;
import com.fensanix.agentapp.app.core.IFullClientInfo;
import com.fensanix.agentapp.app.telephony.shared.entity.ICallState;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoImageUtils;
import com.fensanix.agentapp.app.util.JivoStringUtils;

public class PushCallData {
    long startTime;
    String name;
    private String avatarUrl;
    private long logoId;

    public long getStartTime() {
        return startTime;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public long getLogoId() {
        return logoId;
    }

    public static PushCallData fromCallState(ICallState callState) {
        IUserProvider userProvider = new FakeInjector().getComponent(IUserProvider.class);
        PushCallData data = new PushCallData();
        IFullClientInfo client = userProvider.getClient(callState.getClientId());
        // An unknown client leaves name and avatarUrl null and logoId 0, but the start time is
        // still copied.
        if (client != null) {
            data.avatarUrl = client.getImage();
            data.name = client.getName();
            // logoId is set only when the client has no image, so it is the fallback for a missing
            // avatar.
            if (JivoStringUtils.isEmpty(client.getImage())) {
                data.logoId = JivoImageUtils.getLogoId(client);
            }
        }
        data.startTime = callState.getStartTime();

        return data;
    }
}
