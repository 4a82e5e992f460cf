/*
 * Converts ReactivateTenantResponse to and from JSON, sharing one boolean adapter between ok and
 * aligned. fromJson fills local variables from the fields it finds and tracks the absent defaulted
 * ones in a bit mask. If every defaulted field was present it uses the plain constructor.
 * Otherwise it uses a reflectively found defaults constructor, which is cached in a volatile field
 * so later reads reuse it. Both date strings must be present and non-null, or parsing throws.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReactivateTenantResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReactivateTenantResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ok", "aligned", "firstDueDate",
      "coverageEndDate", "stubDays", "stubAmount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "ok")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstDueDate")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "stubDays")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "stubAmount")

  @Volatile
  private var constructorRef: Constructor<ReactivateTenantResponse>? = null

  override fun fromJson(reader: JsonReader): ReactivateTenantResponse {
    // These locals start at the declared defaults, but an absent field is still resolved through
    // its mask bit by the synthetic constructor. The local value then only fills an argument slot.
    var ok: Boolean? = false
    var aligned: Boolean? = false
    var firstDueDate: String? = null
    var coverageEndDate: String? = null
    var stubDays: Int? = 0
    var stubAmount: Double? = null
    // Bit positions follow constructor parameter order: ok 0, aligned 1, firstDueDate 2,
    // coverageEndDate 3, stubDays 4, stubAmount 5. Only bits 0, 1, 4 and 5 are ever cleared.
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
          // JSON null is not allowed for ok, aligned or stubDays even though they have defaults.
          // Only an omitted key gets the default.
          ok = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ok", "ok", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          aligned = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aligned",
              "aligned", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          firstDueDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "firstDueDate", "firstDueDate", reader)
        }
        3 -> {
          coverageEndDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "coverageEndDate", "coverageEndDate", reader)
        }
        4 -> {
          stubDays = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stubDays",
              "stubDays", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          stubAmount = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0, 1, 4 and 5 from -1 leaves 0xffffffcc, so a match means every defaulted
    // field was read and the non-null assertions below cannot fail.
    if (mask0 == 0xffffffcc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ReactivateTenantResponse(
          ok = ok!!,
          aligned = aligned!!,
          firstDueDate = firstDueDate ?: throw Util.missingProperty("firstDueDate", "firstDueDate",
              reader),
          coverageEndDate = coverageEndDate ?: throw Util.missingProperty("coverageEndDate",
              "coverageEndDate", reader),
          stubDays = stubDays!!,
          stubAmount = stubAmount
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ReactivateTenantResponse::class.java.getDeclaredConstructor(Boolean::class.java,
          Boolean::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Double::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Boolean and Int locals are passed boxed and unboxed by reflection. Because the locals are
      // initialised, absent values are never null. For example, JSON without ok gives mask
      // 0xffffffcd, and ok takes its default.
      return localConstructor.newInstance(
          ok,
          aligned,
          firstDueDate ?: throw Util.missingProperty("firstDueDate", "firstDueDate", reader),
          coverageEndDate ?: throw Util.missingProperty("coverageEndDate", "coverageEndDate", reader),
          stubDays,
          stubAmount,
          mask0,
          null
      )
    }
  }

  /**
   * Every property is written, so stubAmount appears as null when unset, depending on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ReactivateTenantResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ok")
    booleanAdapter.toJson(writer, value_.ok)
    writer.name("aligned")
    booleanAdapter.toJson(writer, value_.aligned)
    writer.name("firstDueDate")
    stringAdapter.toJson(writer, value_.firstDueDate)
    writer.name("coverageEndDate")
    stringAdapter.toJson(writer, value_.coverageEndDate)
    writer.name("stubDays")
    intAdapter.toJson(writer, value_.stubDays)
    writer.name("stubAmount")
    nullableDoubleAdapter.toJson(writer, value_.stubAmount)
    writer.endObject()
  }

  /**
   * The capacity 46 is only an initial buffer size; it does not limit the length of the result.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ReactivateTenantResponse").append(')') }
}
