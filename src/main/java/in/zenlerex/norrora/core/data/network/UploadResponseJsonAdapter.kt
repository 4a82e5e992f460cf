/*
 * Converts UploadResponse to and from JSON with a required url and an optional filename. fromJson
 * fails if url is a JSON null or is absent. It tracks in a bit mask whether filename appeared, and
 * uses the plain constructor if it did or a cached reflective defaults constructor if it did not.
 * toJson writes both names.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UploadResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UploadResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "filename")

  /**
   * The result from this adapter is still checked for null where url is read.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "url")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "filename")

  @Volatile
  private var constructorRef: Constructor<UploadResponse>? = null

  override fun fromJson(reader: JsonReader): UploadResponse {
    // Only bit 1, for filename, is ever cleared; url has no default, so bit 0 stays set.
    var mask0 = -1
    var url: String? = null
    var filename: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          url = this.stringAdapter.fromJson(reader)
          // A JSON null for url fails at once, and the error names the field.
          if (url == null) {
            throw Util.unexpectedNull("url", "url", reader)
          }
        }
        1 -> {
          filename = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (-3)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -3 is -1 with bit 1 cleared, which means filename appeared; url must still have been read.
    if (mask0 == (-3)) {
      if (url == null) {
        throw Util.missingProperty("url", "url", reader)
      } else {
        @Suppress("UNCHECKED_CAST")
        return UploadResponse(
            url = url,
            filename = filename
        )
      }
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<UploadResponse> = this.constructorRef ?:
        UploadResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // A missing url is checked after the constructor lookup but before the constructor is called.
    if (url == null) {
      throw Util.missingProperty("url", "url", reader)
    }
    // If filename was absent, mask0 is -1, and bit 1 being set makes filename take its default.
    return localConstructor.newInstance(
        url,
        filename,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: UploadResponse?) {
    // Rejects a null value, so a caller that needs to write null must wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    this.stringAdapter.toJson(writer, value.url)
    writer.name("filename")
    this.nullableStringAdapter.toJson(writer, value.filename)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UploadResponse").append(')') }
}
