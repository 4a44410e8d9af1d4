/*
 * JivoApiException.from returns this when the error map has key "dns".
 */
package com.fensanix.mobile.network.retrofit.error

class DnsApiException : JivoApiException()
