/*
 * Lookups of agents, clients, bots and the current user; some have a direct form that returns a
 * value and a LiveData form that lets callers observe changes. The interface also updates or
 * removes the avatar.
 */
package com.fensanix.agentapp.app.chat;

import androidx.lifecycle.LiveData;

import com.fensanix.agentapp.app.core.IClientInfo;
import com.fensanix.agentapp.app.core.IFullClientInfo;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;

import java.util.Collection;
import java.util.List;

public interface IUserProvider {
    List<IOperatorInfo> getAgents();

    IFullClientInfo getClient(int ownClientId);

    IOperatorInfo getAgent(int userId);

    IClientInfo getClientData(int clientId);

    IOperatorInfo getMyUser();

    LiveData<IOperatorInfo> getAgentLive(int userId);

    LiveData<IFullClientInfo> getClientLive(int sendUserId);

    LiveData<List<IOperatorInfo>> getAgentsLive();

    LiveData<IOperatorInfo> getMyUserLive();

    LiveData<IFullClientInfo> getClientFullLive(int chatClientId);

    IOperatorInfo getBot(int sendUserId);

    /**
     * Takes a collection of Integer ids and returns the matching operators as a list.
     */
    List<IOperatorInfo> getAgentsById(Collection<Integer> agents);

    void updateAvatar(String url);

    void removeAvatar();
}
