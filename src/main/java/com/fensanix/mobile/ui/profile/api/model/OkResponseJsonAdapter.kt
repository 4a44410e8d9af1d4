/*
 * Converts OkResponse to and from JSON. Parsing matches each name against a one-entry option
 * table, reads the ok key through a boxed Boolean adapter and skips every other key. Writing
 * always emits an object with the ok name.
 */
package com.fensanix.mobile.ui.profile.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OkResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OkResponse>() {
    /**
     * Prebuilt options let selectName return 0 for "ok" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ok")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "ok")

    override fun toString(): String =
        StringBuilder(32).append("GeneratedJsonAdapter(").append("OkResponse").append(')').toString()

    override fun fromJson(reader: JsonReader): OkResponse {
        // Stays null when the key is absent; a repeated ok key overwrites it, so the last one
        // wins.
        var ok: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ok = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OkResponse(
            ok = ok
        )
    }

    override fun toJson(writer: JsonWriter, value_: OkResponse?) {
        // Writing null is refused; callers must wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ok")
        nullableBooleanAdapter.toJson(writer, value_.ok)
        writer.endObject()
    }
}
