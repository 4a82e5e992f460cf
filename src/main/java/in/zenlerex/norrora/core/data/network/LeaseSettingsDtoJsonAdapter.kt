/*
 * Converts LeaseSettingsDto to and from JSON with Moshi. fromJson reads known names by index into
 * locals and records in a bitmask which fields were present. It then builds the object either
 * directly or through the defaults constructor, which is found by reflection and cached. toJson
 * writes all seven fields in a fixed order through the same delegate adapters, which are resolved
 * once from the Moshi instance.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LeaseSettingsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LeaseSettingsDto>() {
  /**
   * Name order fixes the indices selectName returns, from 0 for id to 6 for rentChanges, and the
   * when branches below depend on this order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "id",
          "landlordOwedRent",
          "currentRent",
          "nextDueDate",
          "coveredUntilDate",
          "updatedAt",
          "rentChanges",
      )

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * The boxed Double class lets the delegate yield null, which the primitive double type cannot.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "landlordOwedRent")

  private val nullableListOfRentChangeDtoAdapter:
      JsonAdapter<List<RentChangeDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          RentChangeDto::class.java), emptySet(), "rentChanges")

  /**
   * Caches the reflected constructor; Volatile makes a value stored by one thread visible to
   * others, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<LeaseSettingsDto>? = null

  override fun fromJson(reader: JsonReader): LeaseSettingsDto {
    var id: String? = null
    var landlordOwedRent: Double? = null
    var currentRent: Double? = null
    var nextDueDate: String? = null
    var coveredUntilDate: String? = null
    var updatedAt: String? = null
    var rentChanges: List<RentChangeDto>? = null
    // Starts with all bits set; bit n is cleared when the property at index n is read, even if its
    // value is null, so bits still set mark absent fields.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown name returns -1, and skipValue discards its whole value, nested objects
      // included.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          landlordOwedRent = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          currentRent = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          nextDueDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          coveredUntilDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          rentChanges = nullableListOfRentChangeDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has only the low seven bits clear, meaning all seven fields appeared. Example:
    // input with only id and currentRent clears bits 0 and 2, giving 0xfffffffa, which fails this
    // test and takes the reflective path.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return LeaseSettingsDto(
          id = id,
          landlordOwedRent = landlordOwedRent,
          currentRent = currentRent,
          nextDueDate = nextDueDate,
          coveredUntilDate = coveredUntilDate,
          updatedAt = updatedAt,
          rentChanges = rentChanges,
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          LeaseSettingsDto::class.java.getDeclaredConstructor(String::class.java, Double::class.javaObjectType, Double::class.javaObjectType, String::class.java, String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask follows the arguments; each parameter whose bit is still set gets its declared
      // default, null for every field here, instead of the passed value.
      return localConstructor.newInstance(
          id,
          landlordOwedRent,
          currentRent,
          nextDueDate,
          coveredUntilDate,
          updatedAt,
          rentChanges,
          mask0,
          /* DefaultConstructorMarker */ null,
      )
    }
  }

  /**
   * Null input is rejected; every field name is emitted, and whether null values appear depends on
   * the writer's serializeNulls setting.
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
   * Capacity 38 is the exact length of the text: 21 for the prefix, 16 for the class name and 1
   * for the parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("LeaseSettingsDto").append(')')
    }
}
