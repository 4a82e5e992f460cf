/*
 * Reads and writes ResetPasswordResponse JSON with one non-null String adapter shared by both
 * fields. fromJson fills email and password from their keys, skips any other key, and builds the
 * response only after the object is closed. toJson writes both fields in the same order.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ResetPasswordResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<ResetPasswordResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("email", "password")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "email")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ResetPasswordResponse").append(')') }

  override fun fromJson(reader: JsonReader): ResetPasswordResponse = reader.run {
    var email: String? = null
    var password: String? = null
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        -1 -> {
          // Keys outside options are skipped together with their values, so extra fields do not
          // cause an error.
          skipName()
          skipValue()
        }
        0 -> {
          // A JSON null here throws, while a missing key is reported only after the loop.
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
              reader)
        }
        1 -> {
          password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
              "password", reader)
        }
        else -> {
        }
      }
    }
    endObject()
    // Both properties are required and have no defaults, so the primary constructor always
    // suffices and no mask is kept.
    ResetPasswordResponse(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader)
    )
  }

  /**
   * A null value throws instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: ResetPasswordResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.endObject()
  }
}
