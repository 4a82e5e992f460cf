/*
 * Converts ProrationDto to and from JSON objects through Moshi, using a per-type adapter for each
 * property. fromJson records which names arrived in a bit mask. If all seven arrived, it calls the
 * primary constructor. Otherwise it calls a reflective constructor that applies the declared
 * defaults; this constructor is cached in constructorRef. toJson always writes all seven names.
 */
package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "RedundantVisibilityModifier", "RedundantUnitReturnType",
    "LocalVariableName", "MemberVisibilityCanBePrivate", "PropertyName")
public class ProrationDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProrationDto>() {
  /**
   * Name order fixes the branch numbers in fromJson, from "prorated" at 0 to "daysNew" at 6;
   * selectName yields -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("prorated", "segments",
      "fromRate", "toRate", "effectiveDate", "daysOld", "daysNew")

  /**
   * Looked up for the primitive boolean, so a JSON null for prorated ends in an error instead of
   * being stored.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "prorated")

  private val nullableListOfProrationSegmentDtoAdapter:
      JsonAdapter<List<ProrationSegmentDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProrationSegmentDto::class.java),
      emptySet(), "segments")

  /**
   * Shared by fromRate and toRate.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "fromRate")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "effectiveDate")

  /**
   * Shared by daysOld and daysNew.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "daysOld")

  /**
   * Filled on the first read that lacks a property and reused afterwards; volatile so other
   * threads see the stored Constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ProrationDto>? = null

  override fun fromJson(reader: JsonReader): ProrationDto {
    var prorated: Boolean? = false
    var segments: List<ProrationSegmentDto>? = null
    var fromRate: Double? = null
    var toRate: Double? = null
    var effectiveDate: String? = null
    var daysOld: Int? = null
    var daysNew: Int? = null
    // Bit i stays set until the name with options index i is read; reading only prorated and
    // segments leaves 0xfffffffc.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null throws a JsonDataException naming prorated rather than falling back
          // to false.
          prorated = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prorated",
              "prorated", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          // A present null still clears the bit, though for these nullable fields the default is
          // also null.
          segments = nullableListOfProrationSegmentDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          fromRate = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          toRate = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          effectiveDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          daysOld = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          daysNew = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All seven properties were present, so no defaults are needed.
    if (mask0 == 0xffffff80.toInt()) {
      return ProrationDto(
        prorated = prorated!!,
        segments = segments,
        fromRate = fromRate,
        toRate = toRate,
        effectiveDate = effectiveDate,
        daysOld = daysOld,
        daysNew = daysNew
      )
    }
    // Looks up Kotlin's default-arguments constructor: the seven property types, then an Int mask
    // and the marker type.
    val localConstructor = this.constructorRef ?: ProrationDto::class.java.getDeclaredConstructor(
        Boolean::class.javaPrimitiveType, List::class.java, Double::class.javaObjectType,
        Double::class.javaObjectType, String::class.java, Int::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // Set bits make the constructor use each property's declared default; with only toRate read,
    // mask0 is 0xfffffff7, so prorated becomes false and the rest null.
    return localConstructor.newInstance(
        prorated,
        segments,
        fromRate,
        toRate,
        effectiveDate,
        daysOld,
        daysNew,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProrationDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes the names in declaration order; how nulls appear is left to each nullable adapter and
    // the writer.
    writer.beginObject()
    writer.name("prorated")
    booleanAdapter.toJson(writer, value_.prorated)
    writer.name("segments")
    nullableListOfProrationSegmentDtoAdapter.toJson(writer, value_.segments)
    writer.name("fromRate")
    nullableDoubleAdapter.toJson(writer, value_.fromRate)
    writer.name("toRate")
    nullableDoubleAdapter.toJson(writer, value_.toRate)
    writer.name("effectiveDate")
    nullableStringAdapter.toJson(writer, value_.effectiveDate)
    writer.name("daysOld")
    nullableIntAdapter.toJson(writer, value_.daysOld)
    writer.name("daysNew")
    nullableIntAdapter.toJson(writer, value_.daysNew)
    writer.endObject()
  }

  /**
   * Returns "GeneratedJsonAdapter(ProrationDto)", exactly 34 characters, the capacity given.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ProrationDto").append(')') }
}
