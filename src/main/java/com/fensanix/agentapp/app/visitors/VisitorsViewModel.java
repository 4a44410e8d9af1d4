package com.fensanix.agentapp.app.visitors;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.provider.IChannelProvider;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.mobile.model.business.ChatModel;
import com.fensanix.mobile.model.pojo.rmo.Site;
import com.fensanix.mobile.model.repository.ChatsRepository;
import com.fensanix.mobile.model.repository.profile.ProfileRepository;

import java.util.List;

/**
 * State of the visitors page: the live visitors feed, the sites for the tabs, the visitor shown in
 * the drawer and the agent's role.
 */
public class VisitorsViewModel extends ViewModel {

    private VisitorsInteractor interactor;
    private IVisitorsProvider visitorsProvider;
    private IChannelProvider channelProvider;
    private ProfileRepository profileRepository;
    private ChatsRepository chatsRepository;

    private final MutableLiveData<String> visitorId = new MutableLiveData<>();
    private LiveData<IVisitorInfo> visitor;
    private LiveData<Boolean> canInvite;

    /**
     * Repeat calls change nothing.
     */
    public void init(FakeInjector injector) {
        if (interactor == null) {
            interactor = new VisitorsInteractor();
            visitorsProvider = injector.getComponent(IVisitorsProvider.class);
            channelProvider = injector.getComponent(IChannelProvider.class);
            profileRepository = JivoApplication.get().mProfileRepository;
            chatsRepository = JivoApplication.get().getChatsRepository();
            visitor = Transformations.switchMap(visitorId, id -> interactor.getVisitorLive(id));
            // A visitor who is not chatting can be invited; one chatting in the inbox can be taken.
            canInvite = Transformations.map(visitor, info ->
                    info != null && (!VisitorStatus.CHATTING.is(info.getStatus()) || isInInbox(info)));
        }
    }

    public void onStart() {
        interactor.startObserve();
    }

    public void onStop() {
        interactor.pauseObserving();
    }

    public LiveData<VisitorsProvider.VisitorResult> getVisitorsLiveData() {
        return visitorsProvider.getVisitorsLive();
    }

    public LiveData<List<Site>> getWidgetsLive() {
        return channelProvider.getSitesLive();
    }

    public LiveData<IVisitorInfo> getVisitor() {
        return visitor;
    }

    public void setVisitor(String id) {
        visitorId.setValue(id);
    }

    public LiveData<Boolean> canInvite() {
        return canInvite;
    }

    public LiveData<Boolean> isAdmin() {
        return profileRepository.isAdmin();
    }

    public LiveData<Boolean> isOperator() {
        return profileRepository.isOperator();
    }

    public boolean newBillingEnabled() {
        return profileRepository.newBillingEnabled();
    }

    /**
     * The visitor chats, and the chat with its client (if it has one) still waits in the inbox.
     */
    public boolean isInInbox(IVisitorInfo info) {
        if (!VisitorStatus.CHATTING.is(info.getStatus())) {
            return false;
        }
        if (info.getClientId() == 0) {
            return true;
        }
        ChatModel chat = getChatForClient(info.getClientId());
        return chat != null && chat.isInbox(JivoApplication.getAgentId());
    }

    public ChatModel getChatForClient(int clientId) {
        return chatsRepository.getChatForClient(clientId);
    }

    /**
     * Invites the visitor shown in the drawer.
     */
    public void invite() {
        interactor.invite(visitorId.getValue());
    }
}
