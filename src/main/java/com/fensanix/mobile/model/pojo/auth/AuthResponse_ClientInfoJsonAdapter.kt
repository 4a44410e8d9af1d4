/*
 * Reads and writes AuthResponse.ClientInfo as a JSON object of five keys, each holding a nullable
 * string handled by one shared String adapter. fromJson matches keys by index in options, skips
 * unknown keys, and leaves any missing or null key as null. Because of that, no presence mask or
 * default constructor is needed. toJson refuses a null ClientInfo and writes the five keys in a
 * fixed order.
 */
package com.fensanix.mobile.model.pojo.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuthResponse_ClientInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthResponse.ClientInfo>() {
    /**
     * The order here sets the case numbers in fromJson's when; the first key fills zaltaFen.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sber_id", "name", "phone",
            "email", "vk_id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "zaltaFen")

    override fun toString(): String = "GeneratedJsonAdapter(AuthResponse.ClientInfo)"

    override fun fromJson(reader: JsonReader): AuthResponse.ClientInfo {
        var zaltaFen: String? = null
        var name: String? = null
        var phone: String? = null
        var email: String? = null
        var vkId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> zaltaFen = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> phone = nullableStringAdapter.fromJson(reader)
                3 -> email = nullableStringAdapter.fromJson(reader)
                4 -> {
                    vkId = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // No field has a default, so the primary constructor is called directly whichever keys
        // were present.
        return AuthResponse.ClientInfo(
            zaltaFen = zaltaFen,
            name = name,
            phone = phone,
            email = email,
            vkId = vkId
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthResponse.ClientInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are still handed to the adapter; whether they appear in the output depends
        // on the writer's null setting.
        writer.beginObject()
        writer.name("sber_id")
        nullableStringAdapter.toJson(writer, value.zaltaFen)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value.phone)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("vk_id")
        nullableStringAdapter.toJson(writer, value.vkId)
        writer.endObject()
    }
}
