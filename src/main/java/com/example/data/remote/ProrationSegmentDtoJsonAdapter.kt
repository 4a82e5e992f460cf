/*
 * Reads and writes ProrationSegmentDto as a JSON object with rate and days, using Moshi's
 * primitive double and int adapters. fromJson marks each name it sees in a two-bit mask. When both
 * names arrive, it calls the constructor directly. Otherwise it passes the mask to a cached
 * reflective constructor, so an absent field becomes 0.0 or 0.
 */
package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "RedundantVisibilityModifier", "RedundantUnitReturnType",
    "LocalVariableName", "MemberVisibilityCanBePrivate", "PropertyName")
public class ProrationSegmentDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProrationSegmentDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rate", "days")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "rate")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "days")

  @Volatile
  private var constructorRef: Constructor<ProrationSegmentDto>? = null

  override fun fromJson(reader: JsonReader): ProrationSegmentDto {
    // These starting values are only placeholders; for an absent name the constructor applies the
    // class default instead.
    var rate: Double? = 0.0
    var days: Int? = 0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null throws instead of using the zero default; only a missing name gets
          // the default.
          rate = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rate", "rate", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          days = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("days", "days", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both properties were present, so no defaults are needed.
    if (mask0 == 0xfffffffc.toInt()) {
      return ProrationSegmentDto(
        rate = rate!!,
        days = days!!
      )
    }
    // Parameters are the double and int properties, then the Int mask and the marker type.
    val localConstructor = this.constructorRef ?: ProrationSegmentDto::class.java.getDeclaredConstructor(
        Double::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        rate,
        days,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProrationSegmentDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rate")
    doubleAdapter.toJson(writer, value_.rate)
    writer.name("days")
    intAdapter.toJson(writer, value_.days)
    writer.endObject()
  }

  /**
   * Returns "GeneratedJsonAdapter(ProrationSegmentDto)", 41 characters long.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ProrationSegmentDto").append(')') }
}
