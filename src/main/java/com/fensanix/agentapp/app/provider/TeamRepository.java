package com.fensanix.agentapp.app.provider;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.fensanix.agentapp.app.core.DataProvider;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.interfaces.model.client.UserState;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Team members taken from the agents the DataProvider keeps.
 */
public class TeamRepository implements ITeamRepository {

    private final DataProvider dataProvider;

    public TeamRepository(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    @Override
    public LiveData<List<IOperatorInfo>> getNotOfflineMembers() {
        return Transformations.map(dataProvider.getAllAgentsLive(), (Function1<List<IOperatorInfo>, List<IOperatorInfo>>) agents -> {
            List<IOperatorInfo> members = new ArrayList<>();
            if (agents != null) {
                for (IOperatorInfo agent : agents) {
                    if (agent.getState() != UserState.OFFLINE) {
                        members.add(agent);
                    }
                }
            }
            return members;
        });
    }
}
