/*
 * Holds a signature result: a long timestamp, the signature string, a URL and metadata. The full
 * constructor sets them and getters read them. The no-arg constructor leaves ts at 0 and the
 * strings null.
 */
package com.fensanix.agentapp.app.preference.log;

public class SignCredential {
    long ts;
    String sign;
    String url;
    String metadata;

    public SignCredential() {
    }

    public SignCredential(long ts, String sign, String url, String metadata) {
        this.ts = ts;
        this.sign = sign;
        this.url = url;
        this.metadata = metadata;
    }

    public long getTs() {
        return ts;
    }

    public String getSign() {
        return sign;
    }

    public String getMetadata() {
        return metadata;
    }

    public String getUrl() {
        return url;
    }
}
