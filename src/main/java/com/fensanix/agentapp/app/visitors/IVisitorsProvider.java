/*
 * Contract for a visitors source that is started and stopped, invites or clears visitors, and
 * exposes visitors directly by widget key or as LiveData.
 */
package com.fensanix.agentapp.app.visitors;

import androidx.lifecycle.LiveData;

public interface IVisitorsProvider {
    void start();
    void stop();
    void inviteVisitor(String widget);
    void clear();
    IVisitorInfo getVisitorInfo(String visitorWidget);
    LiveData<VisitorsProvider.VisitorResult> getVisitorsLive();
    LiveData<IVisitorInfo> getVisitorLive(String visitorWidget);
}
