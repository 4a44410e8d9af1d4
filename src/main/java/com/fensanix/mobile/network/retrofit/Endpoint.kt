/*
 * Describes one selectable server by code, title string resource id and host.
 */
package com.fensanix.mobile.network.retrofit

data class Endpoint(
    val code: String,
    val titleResId: Int,
    val host : String,
)
