/*
 * Reads and writes MobileLoginRequest JSON for Moshi. fromJson matches each name to an index in
 * options and records which optional fields appeared by clearing bits in mask0. If all five
 * optional fields appear, the primary constructor is used. Otherwise a reflective constructor that
 * applies Kotlin defaults is looked up once and cached in constructorRef. toJson writes all six
 * fields in a fixed order.
 */
package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileLoginRequestJsonAdapter(moshi: Moshi) : JsonAdapter<MobileLoginRequest>() {
  /**
   * The order of these names fixes the indices 0–5 used in fromJson and the bit each optional
   * field clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "method",
      "email",
      "password",
      "tenantId",
      "loginId",
      "pin"
  )

  /**
   * Used only for method, so a JSON null there is rejected instead of accepted.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "method")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "email")

  /**
   * Volatile makes the cached constructor visible across threads. A race costs at most a second
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MobileLoginRequest>? = null

  override fun fromJson(reader: JsonReader): MobileLoginRequest {
    reader.beginObject()
    // All bits start set, meaning "use the default". Reading an optional field clears bits 1–5;
    // bit 0 for method is never cleared.
    var mask0 = -1
    var method: String? = null
    var email: String? = null
    var password: String? = null
    var tenantId: String? = null
    var loginId: String? = null
    var pin: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for method fails here; an absent method fails later at construction.
        0 -> method = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method", "method",
            reader)
        1 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          password = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          tenantId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          loginId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          pin = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 1–5 (62 in total) from -1 leaves -63. If, say, only email is absent, bit 1
    // stays set, mask0 is -61, and the defaults constructor is used.
    if (mask0 == -63) {
      // Every optional property was present, so the primary constructor is enough.
      return MobileLoginRequest(
          method = method ?: throw Util.missingProperty("method", "method", reader),
          email = email,
          password = password,
          tenantId = tenantId,
          loginId = loginId,
          pin = pin
      )
    }
    // Some properties were absent: let the defaults constructor fill them in.
    val localConstructor: Constructor<MobileLoginRequest> = this.constructorRef
        ?: MobileLoginRequest::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Set bits in mask0 tell the constructor which parameters take their declared default (null
    // here). The trailing null fills the marker parameter.
    return localConstructor.newInstance(
        method ?: throw Util.missingProperty("method", "method", reader),
        email,
        password,
        tenantId,
        loginId,
        pin,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: MobileLoginRequest?) {
    // Null values are refused here; a nullable value needs the adapter wrapped with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("method")
    stringAdapter.toJson(writer, value_.method)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("password")
    nullableStringAdapter.toJson(writer, value_.password)
    writer.name("tenantId")
    nullableStringAdapter.toJson(writer, value_.tenantId)
    writer.name("loginId")
    nullableStringAdapter.toJson(writer, value_.loginId)
    writer.name("pin")
    nullableStringAdapter.toJson(writer, value_.pin)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MobileLoginRequest)"
}
