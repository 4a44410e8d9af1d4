/*
 * Describes one media attachment that Gson reads from JSON; mime type, thumbnail, width and height
 * are optional and stay null when not supplied.
 */
package com.fensanix.mobile.model.pojo.media

import com.google.gson.annotations.SerializedName

data class Media(
        @SerializedName("type") val type: String,
        @SerializedName("file") val file: String,
        @SerializedName("file_size") val fileSize: Int,
        @SerializedName("file_name") val fileName: String,
        @SerializedName("mime_type") val mimeType: String? = null,
        @SerializedName("thumb") val thumb: String? = null,
        @SerializedName("width") val width: Int? = null,
        @SerializedName("height") val height: Int? = null
) {

    /**
     * These are the values for type, but since type is a plain String, nothing rejects other
     * values.
     */
    companion object {
        const val TYPE_PHOTO: String = "photo"
        const val TYPE_AUDIO: String = "audio"
        const val TYPE_VIDEO: String = "video"
        const val TYPE_DOCUMENT: String = "document"
    }
}
