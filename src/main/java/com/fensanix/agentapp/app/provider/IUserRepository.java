/*
 * Joins the user provider and data-provider subscriber roles with start and clear, per-user
 * invalidation and unblocking, and bulk intake of external client changes.
 */
package com.fensanix.agentapp.app.provider;

import com.fensanix.agentapp.app.chat.IUserProvider;
import com.fensanix.agentapp.app.core.DataProvider;
import com.fensanix.agentapp.app.core.IFullClientInfo;

import java.util.List;

public interface IUserRepository extends IUserProvider, DataProvider.Subscriber {
    void start();

    void invalidateFullClientInfo(int userId);

    void unblockClient(int userId);

    void clear();

    void externalClientChanges(List<IFullClientInfo> fullClientInfos);
}
