/*
 * Wraps a device object, newly built from current values whenever a device_info is created.
 */
package com.fensanix.agentapp.app.interfaces.model.server.sock.auth;

import com.fensanix.agentapp.app.interfaces.sock.NetworkModel;

public class device_info extends NetworkModel {
    public device device = new device();

}
