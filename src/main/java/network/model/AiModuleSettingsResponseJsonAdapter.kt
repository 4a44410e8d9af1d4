/*
 * Moshi adapter for AiModuleSettingsResponse. It reads the ok flag with a nullable Boolean adapter
 * and hands the nested object to the AiModuleSettingsDTO adapter that Moshi resolves, so the
 * nested parsing rules come from that adapter.
 */
package network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AiModuleSettingsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AiModuleSettingsResponse>() {
  /**
   * Index 0 maps to ok and index 1 to ai_module_settings, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ok", "ai_module_settings")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "ok")

  private val nullableAiModuleSettingsDTOAdapter: JsonAdapter<AiModuleSettingsDTO?> =
      moshi.adapter(AiModuleSettingsDTO::class.java, emptySet(), "aiModuleSettings")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AiModuleSettingsResponse").append(')') }

  /**
   * A missing key or a JSON null leaves the field null, so a body of {} gives a response with both
   * fields null.
   */
  override fun fromJson(reader: JsonReader): AiModuleSettingsResponse {
    var ok: Boolean? = null
    var aiModuleSettings: AiModuleSettingsDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ok = nullableBooleanAdapter.fromJson(reader)
        1 -> aiModuleSettings = nullableAiModuleSettingsDTOAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AiModuleSettingsResponse(
        ok = ok,
        aiModuleSettings = aiModuleSettings
    )
  }

  /**
   * Writes both keys even when they are null, and throws only if the whole response is null.
   */
  override fun toJson(writer: JsonWriter, value_: AiModuleSettingsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ok")
    nullableBooleanAdapter.toJson(writer, value_.ok)
    writer.name("ai_module_settings")
    nullableAiModuleSettingsDTOAdapter.toJson(writer, value_.aiModuleSettings)
    writer.endObject()
  }
}
