/*
 * Reads and writes UpdateLoginIdRequest as a JSON object with two required string keys, tenantId
 * and loginId. fromJson rejects an explicit null at once, rejects a missing key only after the
 * whole object is read, and skips unknown keys. toJson always writes both keys.
 */
package `in`.zenlerex.norrora.core.`data`.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateLoginIdRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateLoginIdRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tenantId", "loginId")

  /**
   * One String adapter serves both fields. A JSON null comes back from it as null, and the elvis
   * below turns that into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tenantId")

  /**
   * 42 is the exact length: a 21-character prefix, a 20-character name and one parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UpdateLoginIdRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): UpdateLoginIdRequest {
    var tenantId: String? = null
    var loginId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // unexpectedNull builds an error that names the key and the reader's path. A repeated
          // key overwrites the earlier value.
          tenantId = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("tenantId", "tenantId", reader)
        }
        1 -> {
          loginId = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("loginId", "loginId", reader)
        }
      }
    }
    reader.endObject()
    // A key missing from the object leaves its local at null, and missingProperty then fails the
    // read rather than building a half-filled request.
    return UpdateLoginIdRequest(
        tenantId = tenantId ?: throw Util.missingProperty("tenantId", "tenantId", reader),
        loginId = loginId ?: throw Util.missingProperty("loginId", "loginId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateLoginIdRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tenantId")
    stringAdapter.toJson(writer, value_.tenantId)
    writer.name("loginId")
    stringAdapter.toJson(writer, value_.loginId)
    writer.endObject()
  }
}
