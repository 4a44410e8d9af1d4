/*
 * Resume request carrying a site id and session id, serialized under the jv_sess_id key that
 * login_ok also uses.
 */
package com.fensanix.agentapp.app.interfaces.model.server.sock.auth;

import com.fensanix.agentapp.app.interfaces.sock.NetworkModel;

public class resume extends NetworkModel {
    String site_id;
    String jv_sess_id;

    public resume(String site, String session) {
        site_id = site;
        jv_sess_id = session;
    }

}
