/*
 * JivoApiException.from returns this when the error map has "account_is_blocked".
 */
package com.fensanix.mobile.network.retrofit.error

class UserBlockedApiException : JivoApiException()
