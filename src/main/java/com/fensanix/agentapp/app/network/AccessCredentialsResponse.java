/*
 * A REST response extending XRes that carries the AccessCredential read from the
 * "access_credential" JSON key.
 */
package com.fensanix.agentapp.app.network;

import com.google.gson.annotations.SerializedName;
import com.fensanix.agentapp.app.interfaces.rest.XRes;
import com.fensanix.agentapp.app.preference.log.AccessCredential;

public class AccessCredentialsResponse extends XRes {

	@SerializedName("access_credential")
	AccessCredential accessCredential;

	public AccessCredential getAccessCredential(){
		return accessCredential;
	}
}
