/*
 * Empty NetworkModel subclass that adds no fields or behaviour to its base.
 */
package com.fensanix.agentapp.app.interfaces.model.server.sock.auth;

import com.fensanix.agentapp.app.interfaces.sock.NetworkModel;

public class agent_deleted extends NetworkModel {
}
