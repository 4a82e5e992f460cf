/*
 * Converts between an OcrRequest and a JSON object with one required string key, image, using
 * Moshi's String adapter for the value; other keys are skipped when reading.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OcrRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OcrRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("image")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "image")

  public override fun fromJson(reader: JsonReader): OcrRequest {
    var image: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for image fails here, while a missing key fails only after the whole object
        // has been read.
        0 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a nested object or array whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OcrRequest(
      image = image ?: throw Util.missingProperty("image", "image", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value: OcrRequest?) {
    // Writing a null request throws; callers that need null support must wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OcrRequest)"
}
