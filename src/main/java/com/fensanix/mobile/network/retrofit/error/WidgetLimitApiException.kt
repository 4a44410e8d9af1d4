/*
 * JivoApiException.from returns this when the error map has "widget_limit".
 */
package com.fensanix.mobile.network.retrofit.error

class WidgetLimitApiException : JivoApiException()
