/*
 * Converts SetupRequest to and from a JSON object with three required strings: name, email and
 * password. fromJson skips unknown keys and throws on a JSON null for any of the three. Once the
 * object ends, it throws for any of them that never appeared. With no defaults, there is no mask
 * or reflective constructor, and toJson writes all three in order.
 */
package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetupRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SetupRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "email", "password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  override fun fromJson(reader: JsonReader): SetupRequest {
    var name: String? = null
    var email: String? = null
    var password: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("name", "name", reader)
        }
        1 -> {
          email = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("email", "email", reader)
        }
        2 -> {
          password = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("password", "password", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are evaluated in parameter order, so when several keys are missing the error names
    // the first one, name before email.
    return SetupRequest(
      name = name ?: throw Util.missingProperty("name", "name", reader),
      email = email ?: throw Util.missingProperty("email", "email", reader),
      password = password ?: throw Util.missingProperty("password", "password", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value_`: SetupRequest?) {
    // A null value is refused here; wrapping the adapter with nullSafe lets callers serialize
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.endObject()
  }

  /**
   * 34 = 21 for the prefix + 12 for the class name + 1 for the bracket.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SetupRequest").append(')') }
}
