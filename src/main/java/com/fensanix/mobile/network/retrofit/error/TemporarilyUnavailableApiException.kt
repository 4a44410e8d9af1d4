/*
 * JivoApiException.from returns this for key "temporarily_unavailable".
 */
package com.fensanix.mobile.network.retrofit.error

class TemporarilyUnavailableApiException : JivoApiException()
