/*
 * JivoApiException.from returns this for key "user_not_found_or_invalid_password".
 */
package com.fensanix.mobile.network.retrofit.error

class UserNotFoundApiException : JivoApiException()
