/*
 * Supplies, as LiveData, the list of team operators that are not offline.
 */
package com.fensanix.agentapp.app.provider;

import androidx.lifecycle.LiveData;

import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;

import java.util.List;

public interface ITeamRepository {
    LiveData<List<IOperatorInfo>> getNotOfflineMembers();
}
