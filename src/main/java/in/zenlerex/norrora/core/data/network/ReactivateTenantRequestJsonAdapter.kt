/*
 * Converts ReactivateTenantRequest to and from JSON objects. fromJson reads fields in any order,
 * skips unknown names, and records which defaulted parameters appeared in a bit mask. When both
 * optional fields are present it calls the normal constructor. Otherwise it calls the synthetic
 * defaults constructor, which is looked up by reflection once and then cached. toJson always
 * writes all three names, including null values.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReactivateTenantRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ReactivateTenantRequest>() {
  /**
   * Index order here (0, 1, 2) must match the when branches in fromJson; selectName returns -1 for
   * any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("leaseStartDate", "rateType",
      "rentRate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "leaseStartDate")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "rateType")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "rentRate")

  @Volatile
  private var constructorRef: Constructor<ReactivateTenantRequest>? = null

  override fun fromJson(reader: JsonReader): ReactivateTenantRequest {
    var leaseStartDate: String? = null
    var rateType: String? = null
    var rentRate: Double? = null
    // Starts with every bit set. A bit stays set when its parameter was absent and should take its
    // default. Bit 1 is rateType and bit 2 is rentRate. Bit 0 is leaseStartDate, which has no
    // default and is never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is rejected here. A missing key is only caught after the loop,
          // by missingProperty.
          leaseStartDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "leaseStartDate", "leaseStartDate", reader)
        }
        1 -> {
          rateType = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null is kept and
          // does not fall back to the default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          rentRate = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // Clearing bits 1 and 2 from -1 gives 0xfffffff9 (0xffffffff & ~0b110), so equality means both
    // optional keys were present.
    if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ReactivateTenantRequest(
          leaseStartDate = leaseStartDate ?: throw Util.missingProperty("leaseStartDate",
              "leaseStartDate", reader),
          rateType = rateType,
          rentRate = rentRate
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: ReactivateTenantRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Double::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask tells the synthetic constructor which arguments to replace with
      // defaults, e.g. 0xfffffffb (rateType present, rentRate absent) defaults only rentRate.
      return localConstructor.newInstance(
          leaseStartDate ?: throw Util.missingProperty("leaseStartDate", "leaseStartDate", reader),
          rateType,
          rentRate,
          mask0,
          null
      )
    }
  }

  /**
   * A null value is rejected outright; the adapter must be wrapped with nullSafe() to accept one.
   */
  override fun toJson(writer: JsonWriter, value_: ReactivateTenantRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("leaseStartDate")
    stringAdapter.toJson(writer, value_.leaseStartDate)
    writer.name("rateType")
    nullableStringAdapter.toJson(writer, value_.rateType)
    writer.name("rentRate")
    nullableDoubleAdapter.toJson(writer, value_.rentRate)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ReactivateTenantRequest").append(')') }
}
