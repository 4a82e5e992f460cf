/*
 * Converts ResetSubscriberPinRequest to and from JSON. subscriberId is a required string, and
 * regenerate is a boolean that defaults to true. fromJson reads known keys and skips the others.
 * It throws when either value is JSON null or when subscriberId is absent. Only regenerate carries
 * a mask bit: if it was read, the primary constructor is called, otherwise a cached reflective
 * constructor applies the default.
 */
package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResetSubscriberPinRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResetSubscriberPinRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("subscriberId", "regenerate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "subscriberId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "regenerate")

  @Volatile
  private var constructorRef: Constructor<ResetSubscriberPinRequest>? = null

  override fun fromJson(reader: JsonReader): ResetSubscriberPinRequest {
    var subscriberId: String? = null
    // This placeholder reaches the constructor only when the key is absent, and then the set bit 1
    // tells it to use the default instead.
    var regenerate: Boolean? = false
    reader.beginObject()
    // Bit 1 cleared means "regenerate" was read from JSON; otherwise its default applies.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          subscriberId = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("subscriberId", "subscriberId", reader)
        }
        1 -> {
          regenerate = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("regenerate", "regenerate", reader)
          // Assigning outright is the same as clearing bit 1, because no other bit is ever cleared
          // in this adapter.
          mask = 0b11111111_11111111_11111111_11111101.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // On this path regenerate is non-null: the key was read, and a JSON null would already have
    // thrown.
    if (mask == 0b11111111_11111111_11111111_11111101.toInt()) {
      return ResetSubscriberPinRequest(
        subscriberId = subscriberId ?: throw Util.missingProperty("subscriberId", "subscriberId",
            reader),
        regenerate = regenerate!!
      )
    }
    // Example: {"subscriberId":"a"} leaves mask -1, so regenerate is built as true even though
    // false is passed below.
    val localConstructor: Constructor<ResetSubscriberPinRequest> = this.constructorRef
        ?: ResetSubscriberPinRequest::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
    return localConstructor.newInstance(
      subscriberId ?: throw Util.missingProperty("subscriberId", "subscriberId", reader),
      regenerate,
      mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, `value_`: ResetSubscriberPinRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscriberId")
    stringAdapter.toJson(writer, value_.subscriberId)
    writer.name("regenerate")
    booleanAdapter.toJson(writer, value_.regenerate)
    writer.endObject()
  }

  /**
   * 47 = 21 for the prefix + 25 for the class name + 1 for the bracket.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ResetSubscriberPinRequest").append(')') }
}
