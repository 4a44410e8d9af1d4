package com.fensanix.agentapp.app.model

import com.google.gson.annotations.SerializedName

/**
 * Media of an outgoing message. Each subclass's type default names its kind in the JSON, with the
 * same values MessageModel.MessageMedia reads back.
 */
sealed class Media {

  data class Image(
    @SerializedName("type")
    val type: String = "photo",
    @SerializedName("file")
    val file: String?,
    @SerializedName("file_name")
    val filename: String?,
    @SerializedName("file_size")
    val fileSize: Long?,
    @SerializedName("mime_type")
    val mimeType: String?,
    @SerializedName("width")
    val width: Long,
    @SerializedName("height")
    val height: Long,
    @SerializedName("thumb")
    val thumb: String?
  ) : Media()

  data class Audio(
    @SerializedName("type")
    val type: String = "audio",
    @SerializedName("file")
    val file: String?,
    @SerializedName("file_name")
    val filename: String?,
    @SerializedName("file_size")
    val fileSize: Long?,
    @SerializedName("mime_type")
    val mimeType: String?
  ) : Media()

  data class Voice(
    @SerializedName("type")
    val type: String = "voice",
    @SerializedName("file")
    val file: String?,
    @SerializedName("file_name")
    val filename: String?,
    @SerializedName("file_size")
    val fileSize: Long?,
    @SerializedName("mime_type")
    val mimeType: String?,
    @SerializedName("duration")
    val duration: Int?
  ) : Media()

  data class Video(
    @SerializedName("type")
    val type: String = "video",
    @SerializedName("file")
    val file: String?,
    @SerializedName("file_name")
    val filename: String?,
    @SerializedName("file_size")
    val fileSize: Long?,
    @SerializedName("mime_type")
    val mimeType: String?
  ) : Media()

  data class Document(
    @SerializedName("type")
    val type: String = "document",
    @SerializedName("file")
    val file: String?,
    @SerializedName("file_name")
    val filename: String?,
    @SerializedName("file_size")
    val fileSize: Long?,
    @SerializedName("mime_type")
    val mimeType: String?
  ) : Media()
}
