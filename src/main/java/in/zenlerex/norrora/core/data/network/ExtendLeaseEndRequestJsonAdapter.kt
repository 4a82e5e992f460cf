/*
 * Moshi adapter for ExtendLeaseEndRequest, whose only property, exitDate, is required. With no
 * defaulted parameters, it needs no mask or reflection and calls the constructor directly.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExtendLeaseEndRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ExtendLeaseEndRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("exitDate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "exitDate")

  override fun fromJson(reader: JsonReader): ExtendLeaseEndRequest {
    var exitDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped, and a repeated exitDate keeps the last value.
      when (reader.selectName(options)) {
        0 -> exitDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exitDate",
            "exitDate", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without exitDate throws a missing-property error here, while an explicit null has
    // already failed during reading.
    return ExtendLeaseEndRequest(
        exitDate = exitDate ?: throw Util.missingProperty("exitDate", "exitDate", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ExtendLeaseEndRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("exitDate")
    stringAdapter.toJson(writer, value_.exitDate)
    writer.endObject()
  }

  /**
   * 43 is the exact length: 21 for the prefix, 21 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ExtendLeaseEndRequest").append(')')
    }
}
