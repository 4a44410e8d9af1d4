/*
 * Moshi adapter that reads and writes UserTokenResponse over a streaming reader. fromJson reads
 * the three known keys into locals and skips any others. It then builds the object through the
 * plain constructor when error_list was seen, or through the Kotlin default-argument constructor
 * when it was not. toJson always writes all three keys.
 */
package com.fensanix.mobile.model.pojo.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserTokenResponse>() {
    /**
     * selectName returns the position of the matched name in this list, which the when branches in
     * fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ok",
            "error_list", "token")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "ok")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "errors")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "userToken")

    @Volatile
    private var constructorRef: Constructor<UserTokenResponse>? = null

    override fun fromJson(reader: JsonReader): UserTokenResponse {
        var ok: Boolean? = null
        var errors: List<String>? = null
        var userToken: String? = null
        // Each set bit tells the default-argument constructor to use that parameter's default; -1
        // marks every bit, and only errors (bit 1) has a default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ok = booleanAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("ok", "ok", reader)
                1 -> {
                    errors = listOfStringAdapter.fromJson(reader) 
                            ?: throw Util.unexpectedNull("errors", "error_list",
                                    reader)
                    // Clears bit 1 (-1 becomes 0xfffffffd) to record that errors was given.
                    mask = 0xfffffffd.toInt()
                }
                2 -> userToken = stringAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("userToken", "token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only when error_list was read, so the cast below never meets null; a missing ok or
        // token throws missingProperty.
        if (mask == 0xfffffffd.toInt()) {
            return UserTokenResponse(
                ok = ok ?: throw Util.missingProperty("ok", "ok", reader),
                errors = errors as List<String>,
                userToken = userToken ?: throw Util.missingProperty("userToken", "token",
                        reader)
            )
        } else {
            // The constructor is looked up once and then cached, and a race between threads only
            // repeats the lookup.
            val localConstructor = constructorRef ?:
                    UserTokenResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    List::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The last two arguments are the mask and the marker slot; for {"ok":true,"token":"t"}
            // the mask stays -1, so the null errors becomes emptyList().
            return localConstructor.newInstance(
                ok ?: throw Util.missingProperty("ok", "ok", reader),
                errors,
                userToken ?: throw Util.missingProperty("userToken", "token", reader),
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // error_list is written even when errors is empty.
        writer.beginObject()
        writer.name("ok")
        booleanAdapter.toJson(writer, value_.ok)
        writer.name("error_list")
        listOfStringAdapter.toJson(writer, value_.errors)
        writer.name("token")
        stringAdapter.toJson(writer, value_.userToken)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("UserTokenResponse").append(')')
    }
}
