/*
 * Converts a message's Body, Media and Source to and from JSON strings for Room columns. All
 * conversions share one Gson instance per converter object. Body is read through
 * BodyTypeDeserializer, while Media and Source use Gson's default mapping.
 */
package com.fensanix.mobile.db.entities.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.fensanix.mobile.model.pojo.message.Body
import com.fensanix.mobile.model.pojo.message.Media
import com.fensanix.mobile.model.pojo.message.Source
import com.fensanix.mobile.network.retrofit.deserializer.BodyTypeDeserializer

class MessageConverters {
    /**
     * Built on the first conversion and then reused by all six converters.
     */
    private val gson: Gson by lazy {
        GsonBuilder()
            .registerTypeAdapter(Body::class.java, BodyTypeDeserializer())
            .create()
    }

    /**
     * A null value maps to a null column and back, so Gson never receives null.
     */
    @TypeConverter
    fun serializeMessageBody(body: Body?): String? = body?.let { gson.toJson(it) }

    @TypeConverter
    fun deserializeMessageBody(field: String?): Body? = field?.let { gson.fromJson(it, Body::class.java) }

    @TypeConverter
    fun serializeMessageMedia(media: Media?): String? = media?.let { gson.toJson(it) }

    @TypeConverter
    fun deserializeMessageMedia(field: String?): Media? = field?.let { gson.fromJson(it, Media::class.java) }

    @TypeConverter
    fun serializeMessageSource(source: Source?): String? = source?.let { gson.toJson(it) }

    @TypeConverter
    fun deserializeMessageSource(field: String?): Source? = field?.let { gson.fromJson(it, Source::class.java) }
}
