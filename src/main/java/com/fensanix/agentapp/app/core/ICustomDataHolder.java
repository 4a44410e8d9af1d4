/*
 * Anything that can supply a client's list of custom data entries.
 */
package com.fensanix.agentapp.app.core;

import com.fensanix.agentapp.app.interfaces.model.server.client;

import java.util.List;

public interface ICustomDataHolder {
    List<client.custom_data> getCustomData();
}
