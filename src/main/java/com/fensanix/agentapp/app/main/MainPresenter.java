/*
 * Presents the main screen and reacts to two kinds of input: calls from the view, and EventBus
 * events delivered on the main thread. Connectivity and reconnect events, and onStart, run the
 * connection check, which shows or hides the network status in the view. New-message, chat-update,
 * read and reconnect events, and onStart, ask the interactor to check feedback. Logout can come
 * from events or from the user, and the user path proceeds only when the connection check passes.
 * Each annotated handler receives events only while this presenter is registered with an EventBus.
 */
package com.fensanix.agentapp.app.main;

import androidx.lifecycle.LiveData;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.connect.AuthorizationFailedEvent;
import com.fensanix.agentapp.app.connect.ReconnectEvent;
import com.fensanix.agentapp.app.core.LogoutEvent;
import com.fensanix.agentapp.app.core.NewMessageEvent;
import com.fensanix.agentapp.app.multidevices.ReadMessage;
import com.fensanix.agentapp.app.network.net.ConnectivityStatusEvent;
import com.fensanix.agentapp.app.provider.ChatsUpdatedEvent;
import com.fensanix.agentapp.app.provider.FeedbackProvider;
import com.fensanix.agentapp.app.provider.IProblemProvider;
import com.fensanix.mobile.network.resource.Resource;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPresenter implements IMainPresenter {

    IMainInteractor mainInteractor;

    private IMainView view;

    public MainPresenter(IMainView appMainView) {
        this.mainInteractor = new MainInteractor();
        this.view = appMainView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent event) {
        // A LogoutEvent can reach several subscribers. The consumed flag lets only the first
        // handler that sees it drive the view, and the flag is set after the view has been told.
        if (event.isConsumed()) {
            return;
        }
        view.onLogout(event);
        event.setConsumed(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(AuthorizationFailedEvent event) {
        // Authorization failures reach the view every time, because this handler has no consumed
        // check.
        view.onLogout(event);
    }

    @Override
    public void onRateClicked() {
        view.showContactUs();
    }

    @Override
    public void onLogout() {
        // User-initiated logout needs the device online and the socket active. Without both, the
        // view shows that logout is unavailable.
        if (mainInteractor.isConnectionAlive()){
            view.performLogout();
        }else{
            view.showLogoutUnavailable();
        }
    }

    @Override
    public LiveData<Resource<Boolean>> logout() {
        // Returns the repository's LiveData directly, so the caller observes the result of the
        // HTTP logout itself.
        return JivoApplication.get().mProfileRepository.logoutByHttp();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedbackPrompted(FeedbackProvider.FeedbackPrompt event) {
        // Shows the prompt first, then records through the interactor that the prompt was shown.
        view.showFeedbackPrompt();
        mainInteractor.feedbackPrompted();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionChange(ConnectivityStatusEvent event) {
        checkIfAlive();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionChange(ReconnectEvent event) {
        checkIfAlive();
        // A reconnect refreshes the network status and also triggers a feedback check.
        mainInteractor.feedbackCheck();
    }

    private void checkIfAlive() {
        final boolean isHasConnection = mainInteractor.isConnectionAlive();
        if (isHasConnection){
            view.hideNetworkStatus();
        }else{
            view.showNetworkStatus();
        }
    }

    @Override
    public void onStart() {
        checkIfAlive();
        mainInteractor.feedbackCheck();
    }

    @Override
    public void onReview() {
        mainInteractor.feedbackWrite();
    }

    @Override
    public void onHelpShown(IProblemProvider.ShowData show, boolean state) {
        mainInteractor.helpShown(show, state);
    }

    @Override
    public void answerCall(String callId) {
        mainInteractor.answerCall(callId);
    }

    @Override
    public void declineCall(String callId) {
        mainInteractor.declineCall(callId);
    }

    @Override
    public void hangUp(String callId) {
        mainInteractor.hangUp(callId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessage(NewMessageEvent event) {
        mainInteractor.feedbackCheck();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessage(ChatsUpdatedEvent event) {
        mainInteractor.feedbackCheck();
    }

    /**
     * Priority 1 makes EventBus deliver ReadMessage here before subscribers with the default
     * priority 0 in the same thread mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onNewMessage(ReadMessage event) {
        mainInteractor.feedbackCheck();
    }
}
