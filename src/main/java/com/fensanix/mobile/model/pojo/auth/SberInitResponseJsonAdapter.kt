/*
 * Converts SberInitResponse to and from a JSON object with six keys, using shared Moshi adapters
 * for the Boolean, string-list and string values. fromJson reads each known key into a nullable
 * local and skips unknown keys. A bit mask records which defaulted fields appeared. When all of
 * them appeared, the plain constructor is called. Otherwise a cached reflective constructor is
 * called, which applies the defaults for the missing fields. toJson writes all six keys, default
 * values included.
 */
package com.fensanix.mobile.model.pojo.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SberInitResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SberInitResponse>() {
    /**
     * The position of each key here is the index that selectName returns in fromJson, from 0 for
     * ok up to 5 for nonce.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ok", "error_list",
        "warning_list", "session_id", "state", "nonce")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "ok")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "errors")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "sessionId")

    @Volatile
    private var constructorRef: Constructor<SberInitResponse>? = null

    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(").append("SberInitResponse").append(')') }

    override fun fromJson(reader: JsonReader): SberInitResponse {
        var ok: Boolean? = null
        var errors: List<String>? = null
        var warnings: List<String>? = null
        var sessionId: String? = null
        var state: String? = null
        var nonce: String? = null
        // Bits 1 to 5 are cleared in turn for error_list, warning_list, session_id, state and
        // nonce. Bit 0 is never cleared because ok has no default and is checked separately.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null or absent ok is an error, while any other field that is absent takes
                    // its default.
                    ok = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ok",
                        "ok", reader)
                }
                1 -> {
                    // error_list and warning_list share one list adapter, and a JSON null for
                    // either one throws instead of giving an empty list.
                    errors = listOfStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("errors", "error_list", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    warnings = listOfStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("warnings", "warning_list", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    sessionId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("sessionId", "session_id", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    state = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("state", "state", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    nonce = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("nonce", "nonce", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all five defaulted keys present, only bit 0 stays set, which gives 0xffffffc1.
        if (mask == 0xffffffc1.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return SberInitResponse(
                ok = ok ?: throw Util.missingProperty("ok", "ok", reader),
                errors = errors as List<String>,
                warnings = warnings as List<String>,
                sessionId = sessionId as String,
                state = state as String,
                nonce = nonce as String
            )
        }

        // If nonce was missing, mask is 0xffffffe1. Bit 5 stays set, so the constructor gives
        // nonce an empty string and uses the values read for the other fields.
        val localConstructor: Constructor<SberInitResponse>? = constructorRef
        val constructor : Constructor<SberInitResponse> = localConstructor
            ?: SberInitResponse::class.java.getDeclaredConstructor(Boolean::class.java,
                List::class.java, List::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }

        // The trailing null fills the marker parameter that sets this constructor apart from the
        // plain one.
        return constructor.newInstance(ok ?: throw Util.missingProperty("ok", "ok", reader),
                errors, warnings, sessionId, state, nonce, mask, null)
    }

    /**
     * A null value throws, and callers must wrap the adapter in nullSafe() to write a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SberInitResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ok")
        booleanAdapter.toJson(writer, value_.ok)
        writer.name("error_list")
        listOfStringAdapter.toJson(writer, value_.errors)
        writer.name("warning_list")
        listOfStringAdapter.toJson(writer, value_.warnings)
        writer.name("session_id")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.name("nonce")
        stringAdapter.toJson(writer, value_.nonce)
        writer.endObject()
    }
}
