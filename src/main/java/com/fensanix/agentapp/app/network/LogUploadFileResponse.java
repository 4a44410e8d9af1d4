/*
 * A REST response type that adds no fields or behavior to XRes.
 */
package com.fensanix.agentapp.app.network;

import com.fensanix.agentapp.app.interfaces.rest.XRes;

public class LogUploadFileResponse extends XRes {
}
