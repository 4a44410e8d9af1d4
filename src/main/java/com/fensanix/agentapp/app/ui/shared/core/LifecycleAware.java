/*
 * Callbacks for when a page becomes visible or hidden to the user.
 */
package com.fensanix.agentapp.app.ui.shared.core;

public interface LifecycleAware {
    void onShow();
    void onHide();
}
