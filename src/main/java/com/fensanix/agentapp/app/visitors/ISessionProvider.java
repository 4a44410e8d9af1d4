/*
 * Exposes the current list of sites as LiveData that callers can observe for changes.
 */
package com.fensanix.agentapp.app.visitors;

import android.arch.lifecycle.LiveData;

import com.fensanix.agentapp.app.interfaces.model.server.SiteModel;

import java.util.List;

public interface ISessionProvider {
    LiveData<List<SiteModel>> getSitesLive();
}
