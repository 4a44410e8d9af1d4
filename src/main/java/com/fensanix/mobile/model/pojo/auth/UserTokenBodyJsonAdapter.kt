/*
 * Reads and writes UserTokenBody JSON through Moshi's streaming reader and writer, passing each
 * value to a String or primitive long adapter. fromJson records which keys appeared in a bit mask.
 * It uses the plain constructor when both keys were read, and otherwise a cached constructor that
 * applies defaults. toJson always writes both keys, id first.
 */
package com.fensanix.mobile.model.pojo.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UserTokenBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserTokenBody>() {
  /**
   * The indices match the when branches in fromJson: 0 is id and 1 is site_id.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "site_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "siteId")

  /**
   * Looked up by reflection on the first partial object and reused after that; volatile so other
   * threads see the cached value.
   */
  @Volatile
  private var constructorRef: Constructor<UserTokenBody>? = null

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("UserTokenBody").append(')') }

  public override fun fromJson(reader: JsonReader): UserTokenBody {
    var id: String? = null
    var siteId: Long = 0L
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for id throws here instead of falling back to the default.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          siteId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("siteId", "site_id",
              reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from -1 and clearing bits 0 and 1 gives -4, so this holds only when both keys were
    // read.
    if (mask0 == -4) {
      return UserTokenBody(
          id = id as String,
          siteId = siteId
      )
    } else {
      // Some properties were missing: use the synthetic constructor that applies defaults.
      val localConstructor: Constructor<UserTokenBody> = this.constructorRef
          ?: UserTokenBody::class.java.getDeclaredConstructor(String::class.java,
              Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 tells the constructor which arguments to replace with defaults. For example, it is
      // -2 when only site_id is missing. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          id,
          siteId,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: UserTokenBody?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("site_id")
    longAdapter.toJson(writer, value_.siteId)
    writer.endObject()
  }
}
