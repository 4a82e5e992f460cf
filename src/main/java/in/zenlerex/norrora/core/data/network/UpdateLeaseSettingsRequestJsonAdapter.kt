/*
 * Reads and writes UpdateLeaseSettingsRequest as a JSON object of five optional keys: one number
 * and four strings. fromJson keeps each value it finds and clears that field's bit in a mask. If
 * every key was seen, it calls the plain constructor. Otherwise it calls the Kotlin defaults
 * constructor, found by reflection and cached in constructorRef. toJson writes the five keys in a
 * fixed order.
 */
package `in`.zenlerex.norrora.core.`data`.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateLeaseSettingsRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateLeaseSettingsRequest>() {
  /**
   * selectName returns the index in this list, from 0 for landlordOwedRent to 4 for
   * rentChangeNote, or -1 for any other key, so the order here must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("landlordOwedRent",
      "nextDueDate", "coveredUntilDate", "rentEffectiveDate", "rentChangeNote")

  /**
   * The boxed Double type lets a JSON null decode to null instead of failing.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "landlordOwedRent")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "nextDueDate")

  /**
   * Stored by the first read that lacks a key and reused after that; it is volatile so other
   * threads see the stored value.
   */
  @Volatile
  private var constructorRef: Constructor<UpdateLeaseSettingsRequest>? = null

  /**
   * Capacity 48 is the exact length: 21 characters of prefix, 26 of class name and one
   * parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("UpdateLeaseSettingsRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): UpdateLeaseSettingsRequest {
    var landlordOwedRent: Double? = null
    var nextDueDate: String? = null
    var coveredUntilDate: String? = null
    var rentEffectiveDate: String? = null
    var rentChangeNote: String? = null
    // All bits start set; a bit still set at the end marks a key that never appeared, which the
    // defaults constructor reads as use the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          landlordOwedRent = nullableDoubleAdapter.fromJson(reader)
          // An explicit JSON null also clears the bit, so the field keeps null rather than taking
          // its default.
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          nextDueDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          coveredUntilDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          rentEffectiveDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          rentChangeNote = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
      }
    }
    reader.endObject()
    // The low five bits are all cleared only when every key was present. For example, a body with
    // only landlordOwedRent and nextDueDate leaves mask 0xfffffffc, so bits 2 to 4 stay set and
    // the else branch applies defaults to the last three fields.
    return if (mask0 == 0xffffffe0.toInt()) {
      UpdateLeaseSettingsRequest(
        landlordOwedRent = landlordOwedRent,
        nextDueDate = nextDueDate,
        coveredUntilDate = coveredUntilDate,
        rentEffectiveDate = rentEffectiveDate,
        rentChangeNote = rentChangeNote
      )
    } else {
      val localConstructor: Constructor<UpdateLeaseSettingsRequest> = 
          this.constructorRef ?:
          UpdateLeaseSettingsRequest::class.java.getDeclaredConstructor(Double::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it}
      localConstructor.newInstance(
        landlordOwedRent,
        nextDueDate,
        coveredUntilDate,
        rentEffectiveDate,
        rentChangeNote,
        mask0,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UpdateLeaseSettingsRequest?) {
    // A null request is refused here; the nullSafe wrapper is what handles nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("landlordOwedRent")
    // Whether a null field is written or dropped along with its name depends on the writer's
    // serializeNulls setting.
    nullableDoubleAdapter.toJson(writer, value_.landlordOwedRent)
    writer.name("nextDueDate")
    nullableStringAdapter.toJson(writer, value_.nextDueDate)
    writer.name("coveredUntilDate")
    nullableStringAdapter.toJson(writer, value_.coveredUntilDate)
    writer.name("rentEffectiveDate")
    nullableStringAdapter.toJson(writer, value_.rentEffectiveDate)
    writer.name("rentChangeNote")
    nullableStringAdapter.toJson(writer, value_.rentChangeNote)
    writer.endObject()
  }
}
