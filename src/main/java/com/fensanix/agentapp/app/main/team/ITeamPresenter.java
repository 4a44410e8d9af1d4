/*
 * Presenter contract for the team page; it adds nothing to BasePresenter.
 */
package com.fensanix.agentapp.app.main.team;

import com.fensanix.agentapp.app.ui.pages.BasePresenter;

interface ITeamPresenter extends BasePresenter {
}
