/*
 * Request for canned phrases with get_phrases set to 1 and the last known version, which is null
 * when none is held.
 */
package com.fensanix.agentapp.app.canned;

import com.fensanix.agentapp.app.interfaces.sock.NetworkModel;

class GetCannedFrame extends NetworkModel
 {

    public static final String NAME = "canned_phrases";
    int get_phrases = 1;
    Integer version;

    public GetCannedFrame(Integer version) {
        this.name = NAME;
        this.method = NAME;
        this.version = version;
    }
}
