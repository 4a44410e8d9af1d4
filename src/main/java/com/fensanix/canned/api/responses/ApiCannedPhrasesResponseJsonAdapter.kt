/*
 * Moshi adapter for ApiCannedPhrasesResponse in which every field is optional. fromJson reads the
 * object, keeps each recognised key and skips unknown ones. It builds the response with null for
 * any key that is absent or explicitly null. List elements are parsed by whatever ApiCannedPhrase
 * adapter the Moshi instance supplies, which throws on a phrase with a missing field.
 */
package com.fensanix.canned.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ApiCannedPhrasesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiCannedPhrasesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "canned_phrases",
      "ok",
      "version")

  /**
   * The List<ApiCannedPhrase> type is built at runtime because generic types are erased.
   */
  private val nullableListOfApiCannedPhraseAdapter: JsonAdapter<List<ApiCannedPhrase>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiCannedPhrase::class.java),
      emptySet(), "cannedPhrases")

  /**
   * javaObjectType asks for boxed Boolean, so a JSON null reads as null instead of failing as it
   * would for a primitive.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "ok")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "version")

  override fun toString(): String = "GeneratedJsonAdapter(ApiCannedPhrasesResponse)"

  override fun fromJson(reader: JsonReader): ApiCannedPhrasesResponse {
    var cannedPhrases: List<ApiCannedPhrase>? = null
    var ok: Boolean? = null
    var version: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices 0 to 2 follow the order of names in options, and a repeated key keeps the last
      // value.
      when (reader.selectName(options)) {
        0 -> cannedPhrases = nullableListOfApiCannedPhraseAdapter.fromJson(reader)
        1 -> ok = nullableBooleanAdapter.fromJson(reader)
        2 -> version = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiCannedPhrasesResponse(
        cannedPhrases = cannedPhrases,
        ok = ok,
        version = version
    )
  }

  /**
   * Writes the keys in fixed order; a key whose value is null appears only if the writer
   * serializes nulls.
   */
  override fun toJson(writer: JsonWriter, value_: ApiCannedPhrasesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("canned_phrases")
    nullableListOfApiCannedPhraseAdapter.toJson(writer, value_.cannedPhrases)
    writer.name("ok")
    nullableBooleanAdapter.toJson(writer, value_.ok)
    writer.name("version")
    nullableLongAdapter.toJson(writer, value_.version)
    writer.endObject()
  }
}
