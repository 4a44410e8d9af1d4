/*
 * Gives the visitors screen one place to reach the visitors provider and the chat provider, both
 * fetched from FakeInjector when the instance is built. Start and pause pass straight to the
 * provider; invite records an analytics event and then asks the provider to invite.
 */
package com.fensanix.agentapp.app.visitors;

import androidx.lifecycle.LiveData;

import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.agentapp.app.interfaces.model.client.IChatData;
import com.fensanix.agentapp.app.ui.pages.IChatProvider;
import com.fensanix.agentapp.app.util.FakeInjector;

class VisitorsInteractor {

    IVisitorsProvider provider = new FakeInjector().getComponent(IVisitorsProvider.class);
    IChatProvider chatProvider = new FakeInjector().getComponent(IChatProvider.class);

    public void startObserve() {
        provider.start();
    }

    public void pauseObserving() {
        provider.stop();
    }

    public LiveData<IVisitorInfo> getVisitorLive(String visitorId) {
        return provider.getVisitorLive(visitorId);
    }

    public void invite(String visitorId) {
        // The analytics event is sent before the invite is requested.
        Herald.announce(Announcement.VISITOR_INVITE);
        provider.inviteVisitor(visitorId);
    }

    public IChatData getChatForClient(int clientId) {
        return chatProvider.findChatForClient(clientId);
    }
}
