/*
 * JivoApiException.from returns this when the error map has key "tech_error".
 */
package com.fensanix.mobile.network.retrofit.error

class TechnicalApiException : JivoApiException()
