/*
 * Converts SignEulaResponse to and from JSON, where ok may be missing or null but module_eula must
 * be present and non-null. The nested object goes through the EulaModuleDTO adapter from Moshi.
 * Its own fields stay nullable, while this wrapper enforces that the object is present.
 */
package network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SignEulaResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SignEulaResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ok", "module_eula")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "ok")

  private val eulaModuleDTOAdapter: JsonAdapter<EulaModuleDTO> =
      moshi.adapter(EulaModuleDTO::class.java, emptySet(), "module")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SignEulaResponse").append(')') }

  override fun fromJson(reader: JsonReader): SignEulaResponse {
    var ok: Boolean? = null
    var module: EulaModuleDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ok = nullableBooleanAdapter.fromJson(reader)
        // An explicit null for module_eula throws here, reporting property module and key
        // module_eula.
        1 -> module = eulaModuleDTOAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("module", "module_eula", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SignEulaResponse(
        ok = ok,
        module = module ?: throw Util.missingProperty("module", "module_eula", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SignEulaResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ok")
    nullableBooleanAdapter.toJson(writer, value_.ok)
    writer.name("module_eula")
    // Hands off the nested writing, which produces an object with module and agent_id keys.
    eulaModuleDTOAdapter.toJson(writer, value_.module)
    writer.endObject()
  }
}
