/*
 * A REST response type that adds nothing to XRes. It serves as the result type for the credential
 * notification calls.
 */
package com.fensanix.agentapp.app.network;

import com.fensanix.agentapp.app.interfaces.rest.XRes;

public class CredentialResponse extends XRes {
}
