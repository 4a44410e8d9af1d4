/*
 * Converts ClientAccess to and from a JSON object with the keys access_token and endpoint_list,
 * passing each value to an adapter taken from the Moshi instance. fromJson reads the object once
 * and records in a bit mask which keys it saw. It then calls the plain constructor, or a cached
 * reflective constructor that fills in the class defaults for absent keys.
 */
package com.fensanix.mobile.model.pojo.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClientAccessJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClientAccess>() {
    /**
     * The order of these keys sets the indices that selectName returns: 0 for access_token and 1
     * for endpoint_list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token",
        "endpoint_list")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "token")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        String::class.java), emptySet(), "endpoints")

    /**
     * Looked up on the first read that has an absent key, then reused; threads that race here only
     * repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ClientAccess>? = null

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(").append("ClientAccess").append(')') }

    override fun fromJson(reader: JsonReader): ClientAccess {
        var token: String? = null
        var endpoints: Map<String, String>? = null
        // Every bit starts set. Reading access_token clears bit 0 and reading endpoint_list clears
        // bit 1; if a key repeats, the later value wins.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here; only a key that is absent falls back to
                    // the default.
                    token = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("token", "access_token", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    endpoints = mapOfStringStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("endpoints", "endpoint_list", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Seeing both keys leaves 0xfffffffc, so both locals are non-null and the casts hold.
        if (mask == 0xfffffffc.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return ClientAccess(
                token = token as String,
                endpoints = endpoints as Map<String, String>
            )
        }

        // If only access_token was given, mask is 0xfffffffe. The set bit 1 makes Kotlin's
        // default-argument constructor use emptyMap() and ignore the null passed for endpoints.
        val localConstructor: Constructor<ClientAccess>? = constructorRef
        val constructor : Constructor<ClientAccess> = localConstructor ?:
        ClientAccess::class.java.getDeclaredConstructor(
                String::class.java, Map::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }

        return constructor.newInstance(token, endpoints, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ClientAccess?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("endpoint_list")
        mapOfStringStringAdapter.toJson(writer, value_.endpoints)
        writer.endObject()
    }
}
