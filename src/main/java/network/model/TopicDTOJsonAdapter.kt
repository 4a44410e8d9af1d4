/*
 * Reads and writes TopicDTO as a JSON object with the keys topic_id, parent_id and title. fromJson
 * collects each value into a local nullable while it walks the object, then builds the TopicDTO
 * after endObject. toJson writes all three keys in a fixed order through the same long and string
 * adapters.
 */
package network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TopicDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TopicDTO>() {
  /**
   * selectName returns the index of the matching name in this list, 0 to 2, so the when branches
   * depend on this order; -1 means no name matched.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("topic_id", "parent_id", "title")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "topicId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("TopicDTO").append(')')
  }

  public override fun fromJson(reader: JsonReader): TopicDTO {
    var topicId: Long? = null
    var parentId: Long? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any of the three keys fails at once with unexpectedNull
        // instead of being treated as absent.
        0 -> topicId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topicId",
            "topic_id", reader)
        1 -> parentId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parentId",
            "parent_id", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its whole value lets parsing go on past an unknown key, for
          // example "extra":[1,2].
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared fails here with missingProperty; a key that appears twice keeps
    // its last value.
    return TopicDTO(
        topicId = topicId ?: throw Util.missingProperty("topicId", "topic_id", reader),
        parentId = parentId ?: throw Util.missingProperty("parentId", "parent_id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TopicDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("topic_id")
    longAdapter.toJson(writer, value_.topicId)
    writer.name("parent_id")
    longAdapter.toJson(writer, value_.parentId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
