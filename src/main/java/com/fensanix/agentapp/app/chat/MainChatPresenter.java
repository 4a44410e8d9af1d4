/*
 * Drives the chat screen's non-UI behaviour through an IMainInteractor. It forwards the agent's
 * typing state to the server, tracks connection status, marks the chat read on stop, and relays
 * transfers and contact edits. setChatViewModel must be called before onStart, onStop, getChatId
 * or a push event, because each of these dereferences the view model. Subscribe-annotated handlers
 * react to connectivity, reconnect, push, logout and leave events. onStart registers a typing
 * observer that onStop removes, and the isStopped flag makes callbacks arriving between them do
 * nothing.
 */
package com.fensanix.agentapp.app.chat;

import androidx.lifecycle.Observer;

import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.agentapp.app.connect.AuthorizationFailedEvent;
import com.fensanix.agentapp.app.connect.ReconnectEvent;
import com.fensanix.agentapp.app.core.IFullClientInfo;
import com.fensanix.agentapp.app.interfaces.model.client.IChatData;
import com.fensanix.agentapp.app.interfaces.model.server.chat;
import com.fensanix.agentapp.app.main.IMainInteractor;
import com.fensanix.agentapp.app.main.MainInteractor;
import com.fensanix.agentapp.app.network.net.ConnectivityStatusEvent;
import com.fensanix.agentapp.app.push.PushEvent;
import com.fensanix.agentapp.app.util.JivoStringUtils;

import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MainChatPresenter implements IMainChatPresenter {

    private IMainChatView view;
    private IMainInteractor mainInteractor = new MainInteractor();
    private int clientId;
    /**
     * Set by onStart and onStop. agentStateChange checks it, so a value posted after onStop sends
     * nothing.
     */
    boolean isStopped;
    private ChatViewModel chatViewModel;
    /**
     * Kept in a field so that onStop can remove the same Observer object that onStart passed to
     * observeForever. A method reference created anew in onStop would be a different object.
     */
    private Observer<AgentTypingState> agentStateChange = this::agentStateChange;

    public MainChatPresenter(IMainChatView mainChatView) {
        this.view = mainChatView;
    }

    @Override
    public void setClientId(int id) {
        clientId = id;
    }

    @Override
    public void onStart() {
        isStopped = false;
        chatViewModel.getAgentTypingState().observeForever(agentStateChange);
        // Refreshes the network banner right away instead of waiting for the next connectivity
        // event.
        checkIfAlive();
    }

    /**
     * Only a non-null state whose isTyping is true triggers work. It sends typing=true, then
     * schedules a task on the pool manager that, three seconds later, sends typing=false and posts
     * null back into the LiveData. The chat and user ids are captured first, so the delayed reset
     * targets the same chat even if the view model's ids change in the meantime.
     */
    private void agentStateChange(AgentTypingState agentTypingState) {
        if (isStopped) return;
        if (agentTypingState == null) {
            return;
        }
        if (!agentTypingState.isTyping()) {
            return;
        }
        final int chatId = chatViewModel.getChatId();
        final int userId = chatViewModel.getUserId();
        mainInteractor.sendIsTyping(chatId, userId, true);
        // reset the typing state after a short delay
        mainInteractor.getPoolManager().schedule(new Callable() {
            @Override
            public Object call() throws Exception {
                mainInteractor.sendIsTyping(chatId, userId, false);
                // postValue is used because this runs on a pool thread. The null it posts is
                // dropped by the null check at the top of agentStateChange.
                chatViewModel.getAgentTypingState().postValue(null);
                return null;
            }
        }, 3, TimeUnit.SECONDS);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionChange(ConnectivityStatusEvent event) {
        Timber.i("ConnectivityStatusEvent %s", event);
        checkIfAlive();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionChange(ReconnectEvent event) {
        Timber.i("ReconnectEvent %s", event);
        checkIfAlive();
    }

    /**
     * Runs on a background thread at priority 10, ahead of lower-priority subscribers to the same
     * event. It marks the push consumed when the push matches either the open chat id or this
     * presenter's client id.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.BACKGROUND)
    public void onPushEvent(PushEvent event) {
        if (event.getChatId() == chatViewModel.getChatId() || event.getClient() == clientId) {
            event.setConsumed(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(AuthorizationFailedEvent event) {
        // Only server-based authorization failures lead to logout; other failures are ignored
        // here.
        if (event.isServerBased()) view.onLogout(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLeave(LeaveEvent leaveEvent) {
        view.leave();
    }

    /**
     * When the connection is down, the view reloads its data as well as showing the status banner.
     */
    private void checkIfAlive() {
        if (mainInteractor.isConnectionAlive()) {
            view.hideNetworkStatus();
        } else {
            view.showNetworkStatus();
            view.updateData();
        }
    }

    @Override
    public void onStop() {
        isStopped = true;
        // Marks the chat read for this client every time the screen stops.
        mainInteractor.readMessage(chatViewModel.getChatId(), clientId);
        chatViewModel.getAgentTypingState().removeObserver(agentStateChange);
    }

    @Override
    public void onTransfer(int chatId, int operatorId, int operatorGroupId, boolean autoAccept, String reason) {
        // If the chat data has no current value, no transfer request is sent at all.
        IChatData value = chatViewModel.getChatData().getValue();
        if (value != null) {
            Collection<chat.attendee> attendees = value.getAttendees();
            if (attendees != null) {
                for (chat.attendee a : attendees) {
                    if (a.agent_id == operatorId) {
                        // operator already attends this chat
                        return;
                    }
                }
            }
            mainInteractor.transferChat(chatId, operatorId, operatorGroupId, autoAccept, reason);
        }
    }

    /**
     * An empty display name falls back to the stored name. If all four fields then equal the
     * stored values, nothing is announced or sent. Each changed field gets its own EDIT_CONTACT
     * announcement. The edit then goes out with name, phone and email passed through
     * filterUserInput and the comment unfiltered. For example, if only the phone differs, there is
     * one EDIT_CONTACT_PHONE announcement followed by one editContactInfo call carrying all four
     * values.
     */
    @Override
    public void onInfoChange(IFullClientInfo user, String displayName, String phoneNumber, String email, String comment) {
        if (JivoStringUtils.isEmpty(displayName)) {
            displayName = user.getName();
        }

        if ( displayName.equals(user.getName())
                && phoneNumber.equals(user.getPhoneByAgent())
                && email.equals(user.getEmailByAgent())
                && comment.equals(user.getDescription())) {
            return;
        }

        if (!displayName.equals(user.getName())) {
            Herald.announce(Announcement.EDIT_CONTACT_NAME);
        }
        if (!phoneNumber.equals(user.getPhoneByAgent())) {
            Herald.announce(Announcement.EDIT_CONTACT_PHONE);
        }
        if (!email.equals(user.getEmailByAgent())) {
            Herald.announce(Announcement.EDIT_CONTACT_EMAIL);
        }
        if (!comment.equals(user.getDescription())) {
            Herald.announce(Announcement.EDIT_CONTACT_COMMENT);
        }

        mainInteractor.editContactInfo(
                user.getId(),
                JivoStringUtils.filterUserInput(displayName),
                JivoStringUtils.filterUserInput(phoneNumber),
                JivoStringUtils.filterUserInput(email),
                comment
        );
    }

    @Override
    public void setChatViewModel(ChatViewModel chatViewModel) {
        this.chatViewModel = chatViewModel;
    }

    @Override
    public void onDestroy() {
        // Releases the view reference so the presenter no longer holds the screen.
        view = null;
    }

    @Override
    public int getChatId() {
        return chatViewModel.getChatId();
    }

    @Override
    public int getClientId() {
        return clientId;
    }
}
