/*
 * Outgoing resume request carrying the session id to resume, with the context-omission flag set to
 * true by default.
 */
package com.fensanix.agentapp.app.connect.resume;

import com.fensanix.agentapp.app.interfaces.sock.NetworkModel;

public class ResumeMsg extends NetworkModel {
    public  static final  String NAME="resume";
    String jv_sess_id;
    boolean omit_rmo_context=true;

    public ResumeMsg(String sessionId) {
        this.name=NAME;
        this.jv_sess_id=sessionId;
    }
}
