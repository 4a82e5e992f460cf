/*
 * Converts MobileLoginRequest to and from JSON with Moshi and skips unknown names. method is
 * required, so a JSON null or a missing method throws. The four optional strings record their
 * presence in a bitmask, which chooses between the direct constructor and the cached reflective
 * defaults constructor. toJson writes all five fields in declaration order.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileLoginRequestJsonAdapter(moshi: Moshi) : JsonAdapter<MobileLoginRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("method",
      "email",
      "password",
      "loginId",
      "pin")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "method")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "email")

  @Volatile
  private var constructorRef: Constructor<MobileLoginRequest>? = null

  override fun fromJson(reader: JsonReader): MobileLoginRequest {
    var method: String? = null
    var email: String? = null
    var password: String? = null
    var loginId: String? = null
    var pin: String? = null
    // Bit n tracks the property at index n; bit 0 for method is never cleared, because method has
    // no default and is always passed explicitly.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for method throws here instead of being stored, so afterwards method is
        // either absent or a non-null string.
        0 -> method = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method", "method",
            reader)
        1 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          password = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          loginId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          pin = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffe1 means bits 1 to 4 are clear and bit 0 is still set. Example: a body with only
    // method and pin clears bit 4, giving 0xffffffef, so the reflective path runs.
    if (mask0 == 0xffffffe1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MobileLoginRequest(
          method = method ?: throw Util.missingProperty("method", "method", reader),
          email = email,
          password = password,
          loginId = loginId,
          pin = pin,
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          MobileLoginRequest::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Both paths throw missingProperty when method never appeared, and they do so only after the
      // whole object has been consumed.
      return localConstructor.newInstance(
          method ?: throw Util.missingProperty("method", "method", reader),
          email,
          password,
          loginId,
          pin,
          mask0,
          /* DefaultConstructorMarker */ null,
      )
    }
  }

  /**
   * Null input is rejected; otherwise every field name is written, with password and pin values as
   * given.
   */
  override fun toJson(writer: JsonWriter, value_: MobileLoginRequest?) {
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
    writer.name("loginId")
    nullableStringAdapter.toJson(writer, value_.loginId)
    writer.name("pin")
    nullableStringAdapter.toJson(writer, value_.pin)
    writer.endObject()
  }

  /**
   * Capacity 40 matches the text: 21 for the prefix, 18 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("MobileLoginRequest").append(')')
    }
}
