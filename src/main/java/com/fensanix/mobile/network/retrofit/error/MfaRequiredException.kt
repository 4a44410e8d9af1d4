/*
 * Returned for "mfa_required"; carries sessionId taken from that same map.
 */
package com.fensanix.mobile.network.retrofit.error

class MfaRequiredException(val sessionId: String) : JivoApiException()
