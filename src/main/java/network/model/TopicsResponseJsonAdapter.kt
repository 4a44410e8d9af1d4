/*
 * Reads and writes TopicsResponse as a JSON object with the keys ok and topic_list. Both
 * properties are nullable, so fromJson leaves a missing key or an explicit null as null instead of
 * throwing. List elements are parsed by whichever adapter Moshi supplies for TopicDTO.
 */
package network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TopicsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TopicsResponse>() {
  /**
   * Index 0 is ok and index 1 is topic_list, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ok", "topic_list")

  /**
   * The boxed Boolean type is requested so that the adapter can read and write null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "ok")

  /**
   * A parameterized List<TopicDTO> type is built so that Moshi gives an adapter for the whole
   * list.
   */
  private val nullableListOfTopicDTOAdapter: JsonAdapter<List<TopicDTO>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TopicDTO::class.java), emptySet(),
      "topicsList")

  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("TopicsResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): TopicsResponse {
    var ok: Boolean? = null
    var topicsList: List<TopicDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ok = nullableBooleanAdapter.fromJson(reader)
        1 -> topicsList = nullableListOfTopicDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // An empty object {} yields TopicsResponse(ok = null, topicsList = null).
    reader.endObject()
    return TopicsResponse(
        ok = ok,
        topicsList = topicsList
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TopicsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ok")
    nullableBooleanAdapter.toJson(writer, value_.ok)
    writer.name("topic_list")
    nullableListOfTopicDTOAdapter.toJson(writer, value_.topicsList)
    writer.endObject()
  }
}
