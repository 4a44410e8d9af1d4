/*
 * JivoApiException.from returns this for key "internal_server_error"; its message differs.
 */
package com.fensanix.mobile.network.retrofit.error

class InvalidServerErrorException : JivoApiException()
