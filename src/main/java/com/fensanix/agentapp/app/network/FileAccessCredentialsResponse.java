package com.fensanix.agentapp.app.network;

import com.fensanix.agentapp.app.interfaces.rest.XRes;
import com.fensanix.agentapp.app.preference.log.AccessCredential;

public class FileAccessCredentialsResponse extends XRes {
	String url;
	String date;
	String policy;
	String credential;
	String algorithm;
	String signature;
	String key;
	String acl;

	/**
	 * Builds a new AccessCredential on each call. The argument order must match the constructor.
	 */
	public AccessCredential getAccessCredential() {
		return new AccessCredential(url, date, policy, this.credential, algorithm, signature, key, acl);
	}
}
