/*
 * Converts UpdateSubscriberRequest to and from JSON objects with the keys name, weeklyRate,
 * startDate and active. fromJson accepts the keys in any order and skips unknown ones. It records
 * in a bit mask which fields appeared, then calls the plain constructor if all four did. Otherwise
 * it calls a defaults constructor found by reflection, which fills in the missing fields. That
 * constructor is looked up once and cached in a shared field, and toJson writes all four names in
 * a fixed order.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UpdateSubscriberRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateSubscriberRequest>() {
  /**
   * The order of these names sets the indexes that selectName returns: 0 for name, 1 for
   * weeklyRate, 2 for startDate and 3 for active.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "weeklyRate",
      "startDate", "active")

  /**
   * Shared by name and startDate, since both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "weeklyRate")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "active")

  /**
   * Holds the cached defaults constructor, and is volatile so a lookup made on one thread is seen
   * by others; a race only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<UpdateSubscriberRequest>? = null

  override fun fromJson(reader: JsonReader): UpdateSubscriberRequest {
    var name: String? = null
    var weeklyRate: Double? = null
    var startDate: String? = null
    var active: Boolean? = null
    // All bits start set, and each field that is read clears its bit, so a bit still set means the
    // field was absent and must take its default. An explicit JSON null still clears the bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          name = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x1).inv()
        }
        1 -> {
          weeklyRate = this.nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and (0x2).inv()
        }
        2 -> {
          startDate = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x4).inv()
        }
        3 -> {
          active = this.nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x8).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The low four bits are all clear only if every field appeared: -1 with 0x1, 0x2, 0x4 and 0x8
    // cleared gives 0xfffffff0.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UpdateSubscriberRequest(
          name = name,
          weeklyRate = weeklyRate,
          startDate = startDate,
          active = active
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<UpdateSubscriberRequest> = this.constructorRef ?:
        UpdateSubscriberRequest::class.java.getDeclaredConstructor(String::class.java, Double::class.javaObjectType,
            String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask tells the constructor which arguments to replace with defaults. For example, if
    // only name was sent, mask0 is 0xfffffffe, so weeklyRate, startDate and active take their
    // defaults. The trailing null fills the marker parameter.
    return localConstructor.newInstance(
        name,
        weeklyRate,
        startDate,
        active,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateSubscriberRequest?) {
    // Rejects a null value, so a caller that needs to write null must wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    this.nullableStringAdapter.toJson(writer, value.name)
    writer.name("weeklyRate")
    this.nullableDoubleAdapter.toJson(writer, value.weeklyRate)
    writer.name("startDate")
    this.nullableStringAdapter.toJson(writer, value.startDate)
    writer.name("active")
    this.nullableBooleanAdapter.toJson(writer, value.active)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("UpdateSubscriberRequest").append(')') }
}
