/*
 * Moshi adapter that reads and writes ApiCannedPhrase as a JSON object with four required keys.
 * fromJson stores each key in a nullable local as the reader passes it, then builds the object
 * after the closing brace, so key order does not matter. A JSON null for a key throws at once,
 * while a key that never appears throws only when the object is built.
 */
package com.fensanix.canned.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiCannedPhraseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiCannedPhrase>() {
  /**
   * The index of each name here is the number selectName returns, and the when branches in
   * fromJson depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "message",
      "message_hash_id",
      "score",
      "timestamp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "message")

  /**
   * One shared Long adapter serves both score and timestamp.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "score")

  override fun toString(): String = "GeneratedJsonAdapter(ApiCannedPhrase)"

  override fun fromJson(reader: JsonReader): ApiCannedPhrase {
    var message: String? = null
    var messageHashId: String? = null
    var score: Long? = null
    var timestamp: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> message = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("message", "message", reader)
        1 -> messageHashId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("messageHashId", "message_hash_id", reader)
        2 -> score = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("score", "score", reader)
        3 -> timestamp = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("timestamp", "timestamp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped, so extra server fields do not fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in field order; for example, {"message":"hi"} fails with missingProperty for
    // messageHashId, not score.
    return ApiCannedPhrase(
        message = message ?: throw Util.missingProperty("message", "message", reader),
        messageHashId = messageHashId ?: throw Util.missingProperty("messageHashId",
            "message_hash_id", reader),
        score = score ?: throw Util.missingProperty("score", "score", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
    )
  }

  /**
   * Always writes all four keys in fixed order, and rejects a null object unless the adapter is
   * wrapped with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: ApiCannedPhrase?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("message_hash_id")
    stringAdapter.toJson(writer, value_.messageHashId)
    writer.name("score")
    longAdapter.toJson(writer, value_.score)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
}
