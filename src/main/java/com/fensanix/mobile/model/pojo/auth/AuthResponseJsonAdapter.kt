/*
 * Converts AuthResponse to and from JSON with Moshi, using one delegate adapter per field type.
 * fromJson reads the object in one pass, matches each key to an index in options and keeps the
 * values in locals. It also records in mask0 which defaultable keys were present, then builds the
 * result either directly or through Kotlin's default-argument constructor. toJson writes all nine
 * keys in a fixed order. The only mutable state is the cached constructor, so one instance can be
 * reused for many parses.
 */
package com.fensanix.mobile.model.pojo.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthResponse>() {
    /**
     * The position of each name here is the case number selectName returns in fromJson, so
     * reordering this list breaks the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ok", "error_list", "warning_list",
            "access_token", "endpoint_list", "client_access", "client_info", "session_id",
            "vk_access_token")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "ok")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "errors")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "token")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "endpoints")

    private val nullableClientAccessAdapter: JsonAdapter<ClientAccess?> =
        moshi.adapter(ClientAccess::class.java, emptySet(), "clientAccess")

    private val nullableClientInfoAdapter: JsonAdapter<AuthResponse.ClientInfo?> =
        moshi.adapter(AuthResponse.ClientInfo::class.java, emptySet(), "clientInfo")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "sessionId")

    @Volatile
    private var constructorRef: Constructor<AuthResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AuthResponse)"

    override fun fromJson(reader: JsonReader): AuthResponse {
        var ok: Boolean? = null
        var errors: List<String>? = null
        var warnings: List<String>? = null
        var token: String? = null
        var endpoints: Map<String, String>? = null
        var clientAccess: ClientAccess? = null
        var clientInfo: AuthResponse.ClientInfo? = null
        var sessionId: String? = null
        var vkAccessToken: String? = null
        // When bit n is set, constructor parameter n takes its default. Starting at -1 sets every
        // bit. Each defaultable key that is read clears its bit: bit 1 is errors, 2 is warnings, 3
        // is token and 4 is endpoints.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // ok has no default. An explicit JSON null fails here, and a missing key fails
                // after the loop.
                0 -> ok = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ok", "ok",
                        reader)
                1 -> {
                    // An explicit null is rejected rather than replaced by the empty default; only
                    // an absent key gets the default.
                    errors = listOfStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("errors", "error_list", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    warnings = listOfStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("warnings", "warning_list", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                            "access_token", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    endpoints = mapOfStringStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("endpoints", "endpoint_list", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> clientAccess = nullableClientAccessAdapter.fromJson(reader)
                6 -> clientInfo = nullableClientInfoAdapter.fromJson(reader)
                7 -> sessionId = nullableStringAdapter.fromJson(reader)
                8 -> {
                    vkAccessToken = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // 0xffffffe1 is -1 with bits 1 to 4 cleared. This branch runs only when all four
        // defaultable keys were read, which is what makes the non-null casts below hold.
        if (mask0 == 0xffffffe1.toInt()) {
            return AuthResponse(
                ok = ok ?: throw Util.missingProperty("ok", "ok", reader),
                errors = errors as List<String>,
                warnings = warnings as List<String>,
                token = token as String,
                endpoints = endpoints as Map<String, String>,
                clientAccess = clientAccess,
                clientInfo = clientInfo,
                sessionId = sessionId,
                vkAccessToken = vkAccessToken
            )
        } else {
            // The parameter list repeats the primary constructor, then adds the Int mask and the
            // marker that Kotlin appends for default arguments. MutableList is used because List
            // and MutableList erase to the same JVM type.
            val localConstructor = constructorRef ?:
                AuthResponse::class.java.getDeclaredConstructor(Boolean::class.java,
                    MutableList::class.java, MutableList::class.java, String::class.java,
                    Map::class.java, ClientAccess::class.java, AuthResponse.ClientInfo::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // Example: a body with only ok and access_token leaves mask0 at 0xfffffff7. Errors,
            // warnings and endpoints arrive here as null with their bits still set, so the
            // constructor substitutes emptyList and emptyMap.
            return localConstructor.newInstance(
                ok ?: throw Util.missingProperty("ok", "ok", reader),
                errors,
                warnings,
                token,
                endpoints,
                clientAccess,
                clientInfo,
                sessionId,
                vkAccessToken,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AuthResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All nine keys are written every time, even for null values; whether a null appears in
        // the output depends on the writer's null setting.
        writer.beginObject()
        writer.name("ok")
        booleanAdapter.toJson(writer, value.ok)
        writer.name("error_list")
        listOfStringAdapter.toJson(writer, value.errors)
        writer.name("warning_list")
        listOfStringAdapter.toJson(writer, value.warnings)
        writer.name("access_token")
        stringAdapter.toJson(writer, value.token)
        writer.name("endpoint_list")
        mapOfStringStringAdapter.toJson(writer, value.endpoints)
        writer.name("client_access")
        nullableClientAccessAdapter.toJson(writer, value.clientAccess)
        writer.name("client_info")
        nullableClientInfoAdapter.toJson(writer, value.clientInfo)
        writer.name("session_id")
        nullableStringAdapter.toJson(writer, value.sessionId)
        writer.name("vk_access_token")
        nullableStringAdapter.toJson(writer, value.vkAccessToken)
        writer.endObject()
    }
}
