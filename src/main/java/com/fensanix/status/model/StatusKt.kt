@file:JvmName("StatusKt")

package com.fensanix.status.model

/**
 * Признак статуса, что он неопределен или отсутствует (id == 0).
 */
fun Status.isNoStatus(): Boolean = id == 0L
