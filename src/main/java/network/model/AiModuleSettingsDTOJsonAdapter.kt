/*
 * Moshi adapter that reads and writes AiModuleSettingsDTO by hand. It matches keys against a
 * prebuilt options table and passes each value to a nullable Boolean or Long adapter taken from
 * the Moshi instance.
 */
package network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AiModuleSettingsDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AiModuleSettingsDTO>() {
  /**
   * selectName returns the index of a key in this list, so this order must match the 0 to 3
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("enable_ai_assistant",
      "site_id", "created_ts", "updated_ts")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

  /**
   * This one nullable Long adapter serves siteId, createdAt and updatedAt.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "siteId")

  /**
   * The capacity is the text's exact length: 21 characters for the prefix, 19 for the class name
   * and 1 for the closing parenthesis, making 41.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AiModuleSettingsDTO").append(')') }

  /**
   * A missing key and an explicit JSON null both leave the field null. If a key repeats, its last
   * value wins.
   */
  override fun fromJson(reader: JsonReader): AiModuleSettingsDTO {
    var enabled: Boolean? = null
    var siteId: Long? = null
    var createdAt: Long? = null
    var updatedAt: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> enabled = nullableBooleanAdapter.fromJson(reader)
        1 -> siteId = nullableLongAdapter.fromJson(reader)
        2 -> createdAt = nullableLongAdapter.fromJson(reader)
        3 -> updatedAt = nullableLongAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AiModuleSettingsDTO(
        enabled = enabled,
        siteId = siteId,
        createdAt = createdAt,
        updatedAt = updatedAt
    )
  }

  /**
   * Always writes all four keys, including null ones. Only the object itself must be non-null.
   */
  override fun toJson(writer: JsonWriter, value_: AiModuleSettingsDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enable_ai_assistant")
    nullableBooleanAdapter.toJson(writer, value_.enabled)
    writer.name("site_id")
    nullableLongAdapter.toJson(writer, value_.siteId)
    writer.name("created_ts")
    nullableLongAdapter.toJson(writer, value_.createdAt)
    writer.name("updated_ts")
    nullableLongAdapter.toJson(writer, value_.updatedAt)
    writer.endObject()
  }
}
