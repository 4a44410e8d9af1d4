/*
 * Contract for the main screen's presenter, covering start, logout, review and rating prompts,
 * answering, declining and hanging up calls by id, and reporting help display.
 */
package com.fensanix.agentapp.app.main;

import androidx.lifecycle.LiveData;

import com.fensanix.agentapp.app.provider.IProblemProvider;
import com.fensanix.mobile.network.resource.Resource;

public interface IMainPresenter {

    void onStart();

    /**
     * The result comes back as LiveData wrapping a Resource, so the caller observes the outcome
     * instead of waiting on it.
     */
    LiveData<Resource<Boolean>> logout();

    void onLogout();

    void onReview();

    void onRateClicked();

    void answerCall(String callId);

    void declineCall(String callId);

    void hangUp(String callId);

    void onHelpShown(IProblemProvider.ShowData showData, boolean expanded);
}
