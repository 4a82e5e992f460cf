/*
 * Converts UpdateTenantRequest to and from JSON objects with the keys name, rentRate, rateType,
 * leaseStartDate, nextDueDate and archived. fromJson accepts the keys in any order and skips
 * unknown ones. It clears one bit in a mask for each field that appears, then builds the object
 * with the plain constructor if all six were seen. Otherwise it uses a defaults constructor found
 * by reflection and cached, which fills in the absent fields. toJson writes all six names in a
 * fixed order.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UpdateTenantRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateTenantRequest>() {
  /**
   * The order of these names sets the indexes that selectName returns, 0 through 5, and each index
   * matches one mask bit, from 0x1 up to 0x20.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "rentRate", "rateType",
      "leaseStartDate", "nextDueDate", "archived")

  /**
   * Shared by the four string fields: name, rateType, leaseStartDate and nextDueDate.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "rentRate")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "archived")

  /**
   * Holds the cached defaults constructor, and is volatile so that a lookup made on one thread is
   * seen by others; a race only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<UpdateTenantRequest>? = null

  override fun fromJson(reader: JsonReader): UpdateTenantRequest {
    // Starts with every bit set, and each key that is read clears its own bit, whether its value
    // is a JSON null or not. A bit still set at the end marks a field to be defaulted.
    var mask0 = -1
    var name: String? = null
    var rentRate: Double? = null
    var rateType: String? = null
    var leaseStartDate: String? = null
    var nextDueDate: String? = null
    var archived: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that matches none of the options returns -1, and both its name and its value are
      // skipped.
      when (reader.selectName(this.options)) {
        0 -> {
          name = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x1).inv()
        }
        1 -> {
          rentRate = this.nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and (0x2).inv()
        }
        2 -> {
          rateType = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x4).inv()
        }
        3 -> {
          leaseStartDate = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x8).inv()
        }
        4 -> {
          nextDueDate = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x10).inv()
        }
        5 -> {
          archived = this.nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x20).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The low six bits are clear only if all six keys appeared: -1 with 0x1 through 0x20 cleared
    // gives 0xffffffc0.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UpdateTenantRequest(
          name = name,
          rentRate = rentRate,
          rateType = rateType,
          leaseStartDate = leaseStartDate,
          nextDueDate = nextDueDate,
          archived = archived
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<UpdateTenantRequest> = this.constructorRef ?:
        UpdateTenantRequest::class.java.getDeclaredConstructor(String::class.java, Double::class.javaObjectType,
            String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // For example, if only rentRate and archived were sent, mask0 is -1 with 0x2 and 0x20 cleared,
    // which is 0xffffffdd. The bits still set make name, rateType, leaseStartDate and nextDueDate
    // take their defaults. The final null fills the marker parameter.
    return localConstructor.newInstance(
        name,
        rentRate,
        rateType,
        leaseStartDate,
        nextDueDate,
        archived,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateTenantRequest?) {
    // Rejects a null value, so a caller that needs to write null must wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    this.nullableStringAdapter.toJson(writer, value.name)
    writer.name("rentRate")
    this.nullableDoubleAdapter.toJson(writer, value.rentRate)
    writer.name("rateType")
    this.nullableStringAdapter.toJson(writer, value.rateType)
    writer.name("leaseStartDate")
    this.nullableStringAdapter.toJson(writer, value.leaseStartDate)
    writer.name("nextDueDate")
    this.nullableStringAdapter.toJson(writer, value.nextDueDate)
    writer.name("archived")
    this.nullableBooleanAdapter.toJson(writer, value.archived)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UpdateTenantRequest").append(')') }
}
