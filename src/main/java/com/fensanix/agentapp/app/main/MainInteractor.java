/*
 * Forwards the main screen's actions to application-wide providers. The constructor looks up seven
 * providers from the application once, and each method then delegates to one of them. Typing and
 * contact edits go out as frames through the network provider. Call control goes to the telephony
 * provider, and feedback, read, transfer and help events go to their own providers. The class
 * keeps no state beyond those provider references, and the connection check is the only method
 * that combines two sources.
 */
package com.fensanix.agentapp.app.main;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.chat.socket.ChangeContactInfo;
import com.fensanix.agentapp.app.network.AgentTypingFrame;
import com.fensanix.agentapp.app.network.net.socket.ApiSocket;
import com.fensanix.agentapp.app.provider.IConnectivityProvider;
import com.fensanix.agentapp.app.provider.IFeedbackProvider;
import com.fensanix.agentapp.app.provider.IMessageProvider;
import com.fensanix.agentapp.app.provider.INetworkProvider;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.provider.IProblemProvider;
import com.fensanix.agentapp.app.telephony.shared.domain.ITelephonyProvider;

public class MainInteractor implements IMainInteractor {

    IConnectivityProvider connectivityProvider;
    IMessageProvider messageProvider;
    IFeedbackProvider feedbackProvider;
    INetworkProvider networkProvider;
    IPoolManager poolManager;
    IProblemProvider problemProvider;
    ITelephonyProvider telephonyProvider;

    /**
     * The application singleton must already have every one of these providers registered, because
     * all lookups happen only here and nothing looks them up again later.
     */
    public MainInteractor() {
        this.connectivityProvider = JivoApplication.get().getProvider(IConnectivityProvider.class);
        this.messageProvider = JivoApplication.get().getProvider(IMessageProvider.class);
        this.feedbackProvider = JivoApplication.get().getProvider(IFeedbackProvider.class);
        this.networkProvider = JivoApplication.get().getProvider(INetworkProvider.class);
        this.poolManager = JivoApplication.get().getProvider(IPoolManager.class);
        this.problemProvider = JivoApplication.get().getProvider(IProblemProvider.class);
        this.telephonyProvider = JivoApplication.get().getProvider(ITelephonyProvider.class);
    }

    @Override
    public IPoolManager getPoolManager() {
        return poolManager;
    }

    @Override
    public void sendIsTyping(int chatId, int clientId, boolean typing) {
        // Typing state is sent as a socket frame through the network provider, not through the
        // message provider.
        networkProvider.send(new AgentTypingFrame(chatId, clientId, typing));
    }

    @Override
    public void answerCall(String callId) {
        telephonyProvider.answerCall(callId);
    }

    @Override
    public void declineCall(String callId) {
        telephonyProvider.declineCall(callId);
    }

    @Override
    public void hangUp(String callId) {
        telephonyProvider.hangUp(callId);
    }

    @Override
    public boolean isConnectionAlive() {
        // The connection counts as alive only when the device reports a network and the shared
        // socket is active. For example, being online while the socket is inactive gives false.
        final boolean isOnline = connectivityProvider.isOnline();
        final boolean isHasConnection = ApiSocket.isActive();
        return isOnline && isHasConnection;
    }

    @Override
    public void readMessage(int chatId, int clientId) {
        messageProvider.readMessages(chatId, clientId);
    }

    @Override
    public void transferChat(final int chatId, final int receiverId, final int senderId, final boolean isSupervisor, final String toAll) {
        messageProvider.transferChat(chatId, receiverId, senderId, isSupervisor, toAll);
    }

    @Override
    public void feedbackCheck() {
        feedbackProvider.checkIfNeeded();
    }

    @Override
    public void feedbackPrompted() {
        feedbackProvider.setShown();
    }

    @Override
    public void feedbackWrite() {
        feedbackProvider.setWritten();
    }

    @Override
    public void editContactInfo(Integer chatId, String clientName, String clientPhone, String clientEmail, String clientIntro) {
        // Contact edits are sent as a frame through the network provider, and the boxed chatId is
        // passed through as given.
        networkProvider.send(new ChangeContactInfo(chatId, clientName, clientPhone, clientEmail, clientIntro));
    }

    @Override
    public void helpShown(IProblemProvider.ShowData show, boolean state) {
        problemProvider.onShow(show, state);
    }
}
