/*
 * Reads and writes EulaModulesResponse, where ok is optional and module_eula_list is required.
 * Field values go through adapters obtained from Moshi. The list adapter is built from a
 * List<EulaModuleDTO> parameterized type, so each element goes through the module entry adapter.
 * fromJson throws instead of returning an object when the list is absent or null.
 */
package network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EulaModulesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EulaModulesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ok", "module_eula_list")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "ok")

  private val listOfEulaModuleDTOAdapter: JsonAdapter<List<EulaModuleDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EulaModuleDTO::class.java),
      emptySet(), "modules")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("EulaModulesResponse").append(')') }

  override fun fromJson(reader: JsonReader): EulaModulesResponse {
    var ok: Boolean? = null
    var modules: List<EulaModuleDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ok = nullableBooleanAdapter.fromJson(reader)
        // An explicit JSON null for the list fails here at once, naming both the Kotlin property
        // and the JSON key.
        1 -> modules = listOfEulaModuleDTOAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("modules", "module_eula_list", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EulaModulesResponse(
        ok = ok,
        modules = modules ?: throw Util.missingProperty("modules", "module_eula_list", reader)
    )
  }

  /**
   * Writes both keys in a fixed order after rejecting a null response.
   */
  override fun toJson(writer: JsonWriter, value_: EulaModulesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ok")
    nullableBooleanAdapter.toJson(writer, value_.ok)
    writer.name("module_eula_list")
    listOfEulaModuleDTOAdapter.toJson(writer, value_.modules)
    writer.endObject()
  }
}
