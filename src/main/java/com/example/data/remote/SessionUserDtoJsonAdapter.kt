/*
 * Converts SessionUserDto to and from JSON. id and role are required strings, read through a
 * non-null adapter that throws on JSON null. name, email and tenantId go through a nullable
 * adapter, and each clears its mask bit when read. After the object ends, a missing id or role
 * throws. If all three optional keys appeared, the primary constructor is used; otherwise a cached
 * reflective constructor receives the mask. Unknown keys are skipped, and a repeated key keeps its
 * last value.
 */
package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SessionUserDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SessionUserDto>() {
  /**
   * Bit positions match the parameter order, so id and role own bits 0 and 3 but never clear them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "email", "role",
      "tenantId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<SessionUserDto>? = null

  override fun fromJson(reader: JsonReader): SessionUserDto {
    var id: String? = null
    var name: String? = null
    var email: String? = null
    var role: String? = null
    var tenantId: String? = null
    reader.beginObject()
    // Each bit cleared marks an optional parameter read from JSON; the others take their defaults.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Required fields clear no bit; their presence is checked after the loop instead.
          id = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 0b0000_0000_0000_0000_0000_0000_0000_0010.inv()
        }
        2 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask = mask and 0b0000_0000_0000_0000_0000_0000_0000_0100.inv()
        }
        3 -> {
          role = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("role", "role", reader)
        }
        4 -> {
          tenantId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0b0000_0000_0000_0000_0000_0000_0001_0000.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The inverse of 0b10110 means bits 1, 2 and 4 (name, email and tenantId) were all cleared,
    // while bits 0 and 3 stay set.
    if (mask == 0b0000_0000_0000_0000_0000_0000_0001_0110.inv()) {
      return SessionUserDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name,
        email = email,
        role = role ?: throw Util.missingProperty("role", "role", reader),
        tenantId = tenantId
      )
    }
    // Example: {"id":"u","role":"admin"} leaves mask -1, so the constructor sets name, email and
    // tenantId to their null defaults.
    val localConstructor: Constructor<SessionUserDto> = this.constructorRef
        ?: SessionUserDto::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
    return localConstructor.newInstance(
      id ?: throw Util.missingProperty("id", "id", reader),
      name,
      email,
      role ?: throw Util.missingProperty("role", "role", reader),
      tenantId,
      mask,
      null
    )
  }

  /**
   * Every field is written in constructor order, the nullable ones included.
   */
  override fun toJson(writer: JsonWriter, `value_`: SessionUserDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("role")
    stringAdapter.toJson(writer, value_.role)
    writer.name("tenantId")
    nullableStringAdapter.toJson(writer, value_.tenantId)
    writer.endObject()
  }

  /**
   * 36 = 21 for the prefix + 14 for the class name + 1 for the bracket.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SessionUserDto").append(')') }
}
