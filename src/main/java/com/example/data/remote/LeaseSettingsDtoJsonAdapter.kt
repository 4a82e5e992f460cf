/*
 * Converts LeaseSettingsDto to and from a JSON object with Moshi. fromJson reads known keys
 * through three shared adapters, one of them for List<RentChangeDto>, skips unknown keys and
 * clears one mask bit per property it sees. Every property is nullable and optional, so neither a
 * JSON null nor a missing key raises an error here; the mask only chooses between the direct
 * constructor and a reflected defaults constructor. toJson writes all seven properties in a fixed
 * order.
 */
package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "unchecked", "UNCHECKED_CAST", "ReplaceJavaStaticMethodWithKotlinAnalog", "WrongLocalVariableType", "LocalVariableName", "PropertyName")
public class LeaseSettingsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LeaseSettingsDto>() {
  /**
   * A name's index here equals its constructor position and the mask bit fromJson clears; for
   * example, rentChanges is index 6 and bit 0x40.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "landlordOwedRent",
      "currentRent", "nextDueDate", "coveredUntilDate", "updatedAt", "rentChanges")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "id")

  /**
   * javaObjectType asks for the boxed Double, so null is a legal value for both rent fields.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "landlordOwedRent")

  /**
   * Types.newParameterizedType builds the List<RentChangeDto> type, so Moshi supplies a list
   * adapter that decodes each element as a RentChangeDto.
   */
  private val nullableListOfRentChangeDtoAdapter: JsonAdapter<List<RentChangeDto>?> = moshi.adapter<List<RentChangeDto>?>(Types.newParameterizedType(List::class.java, RentChangeDto::class.java), emptySet(), "rentChanges")

  @Volatile
  private var constructorRef: Constructor<LeaseSettingsDto>? = null

  /**
   * A repeated key overwrites the earlier value, and an empty object leaves mask0 at -1, so every
   * property takes its default.
   */
  override fun fromJson(reader: JsonReader): LeaseSettingsDto {
    var id: String? = null
    var landlordOwedRent: Double? = null
    var currentRent: Double? = null
    var nextDueDate: String? = null
    var coveredUntilDate: String? = null
    var updatedAt: String? = null
    var rentChanges: List<RentChangeDto>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // id
            id = nullableStringAdapter.fromJson(reader)
            // A JSON null still clears the bit, marking id as supplied.
            mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
            // landlordOwedRent
            landlordOwedRent = nullableDoubleAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
            // currentRent
            currentRent = nullableDoubleAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
            // nextDueDate
            nextDueDate = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
            // coveredUntilDate
            coveredUntilDate = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
            // updatedAt
            updatedAt = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
            // rentChanges
            rentChanges = nullableListOfRentChangeDtoAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000040.inv()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // The value must be skipped as well as the name, or the reader would be left in front
            // of that value when it expects a name.
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -0x80 equals ~0x7f, meaning all seven low bits are cleared and every key appeared. For
    // {"id":"a","currentRent":1200.0}, bits 0x1 and 0x4 are cleared, giving -6, so the else branch
    // runs. Because every default in LeaseSettingsDto is null, both branches produce the same
    // field values.
    if (mask0 == -0x80) {
      return LeaseSettingsDto(
          id = id,
          landlordOwedRent = landlordOwedRent,
          currentRent = currentRent,
          nextDueDate = nextDueDate,
          coveredUntilDate = coveredUntilDate,
          updatedAt = updatedAt,
          rentChanges = rentChanges
      )
    } else {
      // The seven property types are followed by the Int mask and the marker. List::class.java is
      // the erased list class, since reflection has no generic parameter types.
      val localConstructor: Constructor<LeaseSettingsDto>? = this.constructorRef
          ?: LeaseSettingsDto::class.java.getDeclaredConstructor(String::class.java,
              Double::class.javaObjectType, Double::class.javaObjectType, String::class.java, String::class.java,
              String::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // Bits still set in mask0 make the constructor use the declared default (null) instead of
      // the passed argument.
      return localConstructor!!.newInstance(
          id,
          landlordOwedRent,
          currentRent,
          nextDueDate,
          coveredUntilDate,
          updatedAt,
          rentChanges,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Throws for a null DTO. Otherwise it writes each key in the same order as the options table.
   */
  override fun toJson(writer: JsonWriter, value_: LeaseSettingsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("landlordOwedRent")
    nullableDoubleAdapter.toJson(writer, value_.landlordOwedRent)
    writer.name("currentRent")
    nullableDoubleAdapter.toJson(writer, value_.currentRent)
    writer.name("nextDueDate")
    nullableStringAdapter.toJson(writer, value_.nextDueDate)
    writer.name("coveredUntilDate")
    nullableStringAdapter.toJson(writer, value_.coveredUntilDate)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.name("rentChanges")
    nullableListOfRentChangeDtoAdapter.toJson(writer, value_.rentChanges)
    writer.endObject()
  }

  /**
   * The capacity of 38 is the exact output length: 21 characters for the prefix, 16 for the class
   * name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("LeaseSettingsDto").append(')') }
}
