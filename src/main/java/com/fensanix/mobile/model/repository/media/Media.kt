/*
 * Describes a media file and builds its URL, adding ts and sign query values when a signature is
 * needed. A signature is treated as stale 300 seconds after its timestamp.
 */
package com.fensanix.mobile.model.repository.media

data class Media(
    val path: String = "",
    val needSignature: Boolean = false,
    val sign: String = "",
    val timestamp: Long = System.currentTimeMillis() / 1000,
    val type: MediaType = MediaType.Initial
) {

    val isExpired: Boolean
        get() = timestamp + 300 < System.currentTimeMillis() / 1000 // 5 minutes

    val url: String
        get() = if (needSignature) "$path?ts=$timestamp&sign=$sign" else path

    fun thumb(width: Int): String {
        val thumbUrl = url
        return if (needSignature) "$thumbUrl&width=$width&thumb" else thumbUrl
    }

}
