/*
 * JivoApiException.from returns this for key "service_unavailable_for_country".
 */
package com.fensanix.mobile.network.retrofit.error

class UnavailableForCountryApiException : JivoApiException()
