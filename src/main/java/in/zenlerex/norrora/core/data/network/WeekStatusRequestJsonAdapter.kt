/*
 * Converts WeekStatusRequest to and from a JSON object that has one string field, "status".
 * fromJson walks the object's names through the options table and fills a local variable. It
 * builds the request only after endObject, so a missing or null status throws an exception rather
 * than giving a partial object.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class WeekStatusRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WeekStatusRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): WeekStatusRequest {
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "status" and -1 for any other name. Unknown keys, as in
      // {"status":"x","extra":1}, are skipped, and if "status" is repeated the last value wins.
      when (reader.selectName(options)) {
        0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WeekStatusRequest(
        status = status ?: throw Util.missingProperty("status", "status", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: WeekStatusRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("WeekStatusRequest").append(')') }
}
