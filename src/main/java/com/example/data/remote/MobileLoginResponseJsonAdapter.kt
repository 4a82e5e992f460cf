/*
 * Reads and writes MobileLoginResponse JSON for Moshi. All three properties are required. An
 * explicit null fails while reading, with unexpectedNull. A property that never appears fails
 * after the object closes, with missingProperty. toJson writes token, expiresAt and user in that
 * order, and the user object goes through the SessionUserDto adapter.
 */
package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MobileLoginResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MobileLoginResponse>() {
  /**
   * The name order matches the indices 0–2 in the when branches of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "expiresAt", "user")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "expiresAt")

  private val sessionUserDtoAdapter: JsonAdapter<SessionUserDto> =
      moshi.adapter(SessionUserDto::class.java, emptySet(), "user")

  override fun fromJson(reader: JsonReader): MobileLoginResponse {
    reader.beginObject()
    var token: String? = null
    var expiresAt: Long? = null
    var user: SessionUserDto? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        // expiresAt must be a JSON number readable as a Long; a null value throws immediately.
        1 -> expiresAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresAt",
            "expiresAt", reader)
        2 -> user = sessionUserDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user",
            "user", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Constructed only after endObject, so a missing field is reported once the whole object has
    // been consumed.
    return MobileLoginResponse(
        token = token ?: throw Util.missingProperty("token", "token", reader),
        expiresAt = expiresAt ?: throw Util.missingProperty("expiresAt", "expiresAt", reader),
        user = user ?: throw Util.missingProperty("user", "user", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MobileLoginResponse?) {
    // Null values are refused; the adapter must be wrapped with nullSafe() to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("expiresAt")
    longAdapter.toJson(writer, value_.expiresAt)
    writer.name("user")
    sessionUserDtoAdapter.toJson(writer, value_.user)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MobileLoginResponse)"
}
