/*
 * JivoApiException.from returns this when the error map has key "invalid_token".
 */
package com.fensanix.mobile.network.retrofit.error

class InvalidTokenApiException : JivoApiException()
