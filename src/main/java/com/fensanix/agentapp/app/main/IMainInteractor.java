/*
 * Lists the actions the main screen can hand off: typing and read updates, chat transfer, contact
 * edits, feedback tracking, call control and reporting that help was shown. It also exposes the
 * pool manager.
 */
package com.fensanix.agentapp.app.main;

import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.provider.IProblemProvider;

public interface IMainInteractor {

    void sendIsTyping(int chatId, int agent_id, boolean status);

    void readMessage(int chatId, int mid);

    void transferChat(int type, int id, int agent_id, boolean assist, String msg);

    boolean isConnectionAlive();

    void editContactInfo(Integer id, String notes, String email, String phone, String name);

    void feedbackPrompted();

    void feedbackCheck();

    void feedbackWrite();

    /**
     * The call methods take the chat id as a String, while the chat methods above take an int.
     */
    void answerCall(String chatId);

    void declineCall(String chatId);

    void hangUp(String chatId);

    void helpShown(IProblemProvider.ShowData data, boolean b);

    IPoolManager getPoolManager();
}
