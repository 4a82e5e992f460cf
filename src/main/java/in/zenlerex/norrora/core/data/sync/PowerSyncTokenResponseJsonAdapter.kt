/*
 * Reads and writes PowerSyncTokenResponse as a JSON object with the string fields "token" and
 * "powersync_url". One string adapter serves both fields, and the index from selectName picks
 * which local variable gets the value. The response is built only after the whole object is read,
 * so both keys must be present and non-null; unknown keys are skipped.
 */
package `in`.zenlerex.norrora.core.data.sync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PowerSyncTokenResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PowerSyncTokenResponse>() {
  /**
   * The order here sets the indexes used by the when below: 0 is token and 1 is powersync_url, so
   * reordering these names would swap the two fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "powersync_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "token")

  override fun fromJson(reader: JsonReader): PowerSyncTokenResponse {
    var token: String? = null
    var powersyncUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        1 -> powersyncUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("powersyncUrl",
            "powersync_url", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws an error that names both the property and its JSON key. For example,
    // {"token":"t"} fails naming powersyncUrl and powersync_url.
    return PowerSyncTokenResponse(
        token = token ?: throw Util.missingProperty("token", "token", reader),
        powersyncUrl = powersyncUrl ?: throw Util.missingProperty("powersyncUrl", "powersync_url",
            reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: PowerSyncTokenResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("powersync_url")
    stringAdapter.toJson(writer, value_.powersyncUrl)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PowerSyncTokenResponse").append(')') }
}
