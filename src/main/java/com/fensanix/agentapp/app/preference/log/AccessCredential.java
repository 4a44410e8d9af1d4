/*
 * Holds a set of string credential fields for a request to a URL and tells whether they are still
 * fresh. Freshness is judged from the date field.
 */
package com.fensanix.agentapp.app.preference.log;

import com.fensanix.agentapp.app.util.JivoDateUtils;

import java.util.concurrent.TimeUnit;

public class AccessCredential {

    String url;
    String date;
    String policy;
    String credential;
    String algorithm;
    String signature;
    String key;
    String acl;

    /**
     * Millisecond form of date, parsed lazily; 0 means it has not been parsed yet.
     */
    long time;

    public AccessCredential() {
    }

    public AccessCredential(String url, String date, String policy, String credential, String algorithm, String signature, String key, String acl) {
        this.url = url;
        this.date = date;
        this.policy = policy;
        this.credential = credential;
        this.algorithm = algorithm;
        this.signature = signature;
        this.key = key;
        this.acl = acl;
    }

    public String getUrl() {
        return url;
    }

    public String getDate() {
        return date;
    }

    public String getPolicy() {
        return policy;
    }

    public String getCredential() {
        return credential;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public String getSignature() {
        return signature;
    }

    public String getKey() {
        return key;
    }

    public String getAcl() {
        return acl;
    }

    /**
     * The date is parsed on the first call and cached in time. If parsing yields 0, it is parsed
     * again on every later call. The result is true unless JivoDateUtils.isExpired reports that
     * time as expired for a 4-minute span.
     */
    public boolean isNotExpired() {
        if(time == 0) time = JivoDateUtils.getMillisFromAmazonDate(date);
        return !JivoDateUtils.isExpired(time, 4, TimeUnit.MINUTES);
    }
}
