/*
 * JivoApiException.from returns this when the error map has key "timeout".
 */
package com.fensanix.mobile.network.retrofit.error

class TimeoutApiException : JivoApiException()
