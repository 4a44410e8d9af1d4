/*
 * Maps RephraseResponse to and from a JSON object with ok and message keys. fromJson scans keys in
 * any order and skips unknown ones. Absent or null fields stay null, so a missing field never
 * causes a failure.
 */
package network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RephraseResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RephraseResponse>() {
  /**
   * Positions must stay aligned with the when branches: 0 for ok, 1 for message.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ok", "message")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "ok")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RephraseResponse").append(')') }

  override fun fromJson(reader: JsonReader): RephraseResponse {
    var ok: Boolean? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ok = nullableBooleanAdapter.fromJson(reader)
        1 -> message = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader at the next name, even when the unknown
          // value is a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RephraseResponse(
        ok = ok,
        message = message
    )
  }

  /**
   * A null response is rejected here; callers that need null output wrap this adapter with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: RephraseResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ok")
    nullableBooleanAdapter.toJson(writer, value_.ok)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
