/*
 * Converts ResetPinResponse to and from a JSON object with five nullable string fields: tenantId,
 * userId, loginId, pin and role. fromJson matches each key against the options table and reads its
 * value through one shared nullable string adapter. It clears a mask bit for each field it finds
 * and skips unknown keys. When all five keys were present, it calls the primary constructor
 * directly. Otherwise a cached reflective constructor receives the mask, so absent fields take
 * their declared defaults. toJson writes the five fields in a fixed order.
 */
package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResetPinResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResetPinResponse>() {
  /**
   * The position of each name is the branch number selectName returns in fromJson, and the mask
   * bit positions below follow the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tenantId", "userId", "loginId",
      "pin", "role")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "tenantId")

  /**
   * Looked up on the first object that lacks a key, then reused; Volatile lets other threads see
   * the cached value.
   */
  @Volatile
  private var constructorRef: Constructor<ResetPinResponse>? = null

  override fun fromJson(reader: JsonReader): ResetPinResponse {
    var tenantId: String? = null
    var userId: String? = null
    var loginId: String? = null
    var pin: String? = null
    var role: String? = null
    reader.beginObject()
    // Each bit cleared marks a parameter read from JSON; the others take their defaults.
    var mask = -1
    while (reader.hasNext()) {
      // A repeated key is read again and overwrites the earlier value; clearing its bit twice has
      // no further effect.
      when (reader.selectName(options)) {
        0 -> {
          tenantId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0b0000_0000_0000_0000_0000_0000_0000_0001.inv()
        }
        1 -> {
          userId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0b0000_0000_0000_0000_0000_0000_0000_0010.inv()
        }
        2 -> {
          loginId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0b0000_0000_0000_0000_0000_0000_0000_0100.inv()
        }
        3 -> {
          pin = nullableStringAdapter.fromJson(reader)
          mask = mask and 0b0000_0000_0000_0000_0000_0000_0000_1000.inv()
        }
        4 -> {
          role = nullableStringAdapter.fromJson(reader)
          mask = mask and 0b0000_0000_0000_0000_0000_0000_0001_0000.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Taken only when every key was present: mask -1 with bits 0 to 4 all cleared equals the
    // inverse of 0b11111.
    if (mask == 0b0000_0000_0000_0000_0000_0000_0001_1111.inv()) {
      return ResetPinResponse(
        tenantId = tenantId,
        userId = userId,
        loginId = loginId,
        pin = pin,
        role = role
      )
    }
    // Example: JSON holding only tenantId and pin leaves bits 1, 2 and 4 set, so the constructor
    // uses defaults for userId, loginId and role; the trailing null fills the marker parameter.
    val localConstructor: Constructor<ResetPinResponse> = this.constructorRef
        ?: ResetPinResponse::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
    return localConstructor.newInstance(
      tenantId,
      userId,
      loginId,
      pin,
      role,
      mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, `value_`: ResetPinResponse?) {
    // A null value is refused here; wrapping the adapter with nullSafe is how callers serialize
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tenantId")
    nullableStringAdapter.toJson(writer, value_.tenantId)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.name("loginId")
    nullableStringAdapter.toJson(writer, value_.loginId)
    writer.name("pin")
    nullableStringAdapter.toJson(writer, value_.pin)
    writer.name("role")
    nullableStringAdapter.toJson(writer, value_.role)
    writer.endObject()
  }

  /**
   * 38 is the exact length: 21 characters for the prefix, 16 for the class name and 1 for the
   * bracket.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ResetPinResponse").append(')') }
}
