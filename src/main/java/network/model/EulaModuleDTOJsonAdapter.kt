/*
 * Converts EulaModuleDTO to and from JSON objects keyed by module and agent_id, passing each value
 * to an adapter obtained from the supplied Moshi. Reading gathers fields in any order into locals
 * and builds the object only after the closing brace. Missing or null fields simply stay null.
 */
package network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EulaModuleDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EulaModuleDTO>() {
  /**
   * The index order here matches the when branches in fromJson: 0 is module, 1 is agent_id.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("module",
      "agent_id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "module")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "agentId")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("EulaModuleDTO").append(')') }

  override fun fromJson(reader: JsonReader): EulaModuleDTO {
    var module: String? = null
    var agentId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options. A repeated name overwrites the earlier
      // value.
      when (reader.selectName(options)) {
        0 -> module = nullableStringAdapter.fromJson(reader)
        1 -> agentId = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EulaModuleDTO(
        module = module,
        agentId = agentId
    )
  }

  override fun toJson(writer: JsonWriter, value_: EulaModuleDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("module")
    nullableStringAdapter.toJson(writer, value_.module)
    writer.name("agent_id")
    nullableLongAdapter.toJson(writer, value_.agentId)
    writer.endObject()
  }
}
