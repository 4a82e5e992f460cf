/*
 * Converts TenantUserDto to and from JSON with Moshi. It uses one adapter for the required id
 * string and one for the five nullable strings. fromJson tracks in a bitmask which defaulted
 * fields appeared. It calls the plain constructor when all of them did, and otherwise a defaults
 * constructor found by reflection and cached after its first lookup; toJson writes all six fields
 * back in name-table order.
 */
package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated adapter for [TenantUserDto]
 *
 * @see TenantUserDto
 */
public class TenantUserDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TenantUserDto>() {
  /**
   * Positions here must match the when branches in fromJson; selectName gives -1 for names outside
   * this list, and those are skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "email", "pin", "role",
      "loginId", "pinResetAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "email")

  @Volatile
  private var constructorRef: Constructor<TenantUserDto>? = null

  public override fun fromJson(reader: JsonReader): TenantUserDto? {
    var id: String? = null
    var email: String? = null
    var pin: String? = null
    var role: String? = null
    var loginId: String? = null
    var pinResetAt: String? = null
    reader.beginObject()
    // Bits 1 to 5 stand for email through pinResetAt and are cleared as each key is read. Bit 0,
    // for id, is never touched because id has no default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("id", "id", reader)
        1 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          pin = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          role = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          loginId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          pinResetAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc1 has exactly bits 1–5 cleared, so the direct call is taken only when all five
    // optional keys were present, even with null values. For {"id":"a","email":"x"} the mask is
    // 0xfffffffd, so the reflective path runs and pin, role, loginId and pinResetAt get their null
    // defaults.
    if (mask0 == 0xffffffc1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TenantUserDto(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          email = email,
          pin = pin,
          role = role,
          loginId = loginId,
          pinResetAt = pinResetAt
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, passing a mask and a null
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TenantUserDto> = this.constructorRef ?:
          TenantUserDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The trailing mask marks the parameters that the defaults constructor replaces, and null
      // fills the marker parameter. A missing id still throws before the call.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          email,
          pin,
          role,
          loginId,
          pinResetAt,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: TenantUserDto?) {
    // Null input is refused; callers needing null output must wrap the adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("pin")
    nullableStringAdapter.toJson(writer, value.pin)
    writer.name("role")
    nullableStringAdapter.toJson(writer, value.role)
    writer.name("loginId")
    nullableStringAdapter.toJson(writer, value.loginId)
    writer.name("pinResetAt")
    nullableStringAdapter.toJson(writer, value.pinResetAt)
    writer.endObject()
  }

  /**
   * Capacity 35 is the result's length: 21 characters of GeneratedJsonAdapter(, 13 of
   * TenantUserDto and one closing parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TenantUserDto").append(')') }
}
