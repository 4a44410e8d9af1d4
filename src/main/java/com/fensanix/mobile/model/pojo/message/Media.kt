/*
 * Gson-mapped description of a message attachment. Every constructor parameter has a default, so
 * Kotlin also generates a no-argument constructor, and keys missing from the JSON keep their empty
 * string or zero.
 */
package com.fensanix.mobile.model.pojo.message

import com.google.gson.annotations.SerializedName

data class Media(
    @SerializedName("type") val type: String = "",
    @SerializedName("thumb") val thumb: String = "",
    @SerializedName("file") val file: String = "",
    @SerializedName("file_name") val fileName: String = "",
    @SerializedName("file_url") val fileUrl: String = "",
    @SerializedName("file_size") val fileSize: Long = 0,
    @SerializedName("width") val width: Int = 0,
    @SerializedName("height") val height: Int = 0,
    @SerializedName("text") val text: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("mime_type") val mimeType: String = "") {

    /**
     * Known values for the type field. Because type is a plain String, values outside this set
     * still deserialize.
     */
    companion object {
        const val TYPE_STORY = "story"
        const val TYPE_PHOTO = "photo"
        const val TYPE_DOCUMENT = "document"
        const val TYPE_AUDIO = "audio"
        const val TYPE_VOICE = "voice"
        const val TYPE_ERROR = "error"
    }
}
