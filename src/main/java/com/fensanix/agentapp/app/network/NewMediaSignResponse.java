/*
 * A response carrying a URL, a signature, metadata and a timestamp, which getSignCredential packs
 * into a SignCredential in the order ts, sign, url, metadata.
 */
package com.fensanix.agentapp.app.network;

import com.fensanix.agentapp.app.interfaces.rest.XRes;
import com.fensanix.agentapp.app.preference.log.SignCredential;

public class NewMediaSignResponse extends XRes {
    String url;
    String sign;
    String metadata;
    long ts;

    public SignCredential getSignCredential() {
        return new SignCredential(ts, sign, url, metadata);
    }
}
