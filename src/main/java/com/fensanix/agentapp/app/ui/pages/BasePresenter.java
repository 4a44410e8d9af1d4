/*
 * Contract for presenters that follow the host screen's resume and pause.
 */
package com.fensanix.agentapp.app.ui.pages;

public interface BasePresenter {
    void onResume();

    void onPause();
}
