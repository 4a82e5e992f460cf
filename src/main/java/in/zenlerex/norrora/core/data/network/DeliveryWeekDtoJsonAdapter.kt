/*
 * Converts DeliveryWeekDto to and from JSON, where id and weekStart are required non-null strings
 * and the other four fields have declared defaults. fromJson reads keys in any order, throws on a
 * null for any non-nullable field, and tracks in a bit mask which defaulted fields appeared. If
 * all four appeared it calls the constructor directly; otherwise it passes the mask to a cached
 * reflective defaults constructor. toJson writes all six keys in declaration order.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeliveryWeekDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeliveryWeekDto>() {
  /**
   * Positions 0 to 5 match the when branches and the bit numbers used in mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "subscriberId", "weekStart",
      "amountDue", "status", "payment")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subscriberId")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "amountDue")

  private val nullableFoodPaymentDtoAdapter: JsonAdapter<FoodPaymentDto?> =
      moshi.adapter(FoodPaymentDto::class.java, emptySet(), "payment")

  @Volatile
  private var constructorRef: Constructor<DeliveryWeekDto>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"DeliveryWeekDto"})"

  override fun fromJson(reader: JsonReader): DeliveryWeekDto {
    var id: String? = null
    var subscriberId: String? = null
    var weekStart: String? = null
    // These are placeholders only: when amountDue or status is absent, its mask bit stays set and
    // the constructor uses 0.0 or "due" instead.
    var amountDue: Double? = 0.0
    var status: String? = null
    var payment: FoodPaymentDto? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Required keys clear no mask bit. A JSON null for them throws here, while an absent key
        // throws missingProperty after the loop.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          // subscriberId
          subscriberId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> weekStart = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weekStart",
            "weekStart", reader)
        3 -> {
          // amountDue
          amountDue = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amountDue",
              "amountDue", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // status
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // payment
          payment = nullableFoodPaymentDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc5 leaves only bits 0 and 2 (id and weekStart) set, which means subscriberId,
    // amountDue, status and payment all appeared. Example: input with only id, weekStart and
    // status gives 0xffffffef, so the defaults constructor sets subscriberId and payment to null
    // and amountDue to 0.0.
    if (mask0 == 0xffffffc5.toInt()) {
      return DeliveryWeekDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        subscriberId = subscriberId,
        weekStart = weekStart ?: throw Util.missingProperty("weekStart", "weekStart", reader),
        amountDue = amountDue!!,
        status = status!!,
        payment = payment
      )
    }
    // The constructor is cached in the volatile field after the first lookup; a race at most
    // repeats the lookup.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<DeliveryWeekDto> = this.constructorRef ?:
        DeliveryWeekDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Double::class.javaPrimitiveType, String::class.java,
        FoodPaymentDto::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
        also { this.constructorRef = it }
    // The trailing null fills the marker parameter, which only gives this synthetic constructor
    // its own signature.
    return localConstructor.newInstance(
      id ?: throw Util.missingProperty("id", "id", reader),
      subscriberId,
      weekStart ?: throw Util.missingProperty("weekStart", "weekStart", reader),
      amountDue,
      status,
      payment,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, `value`: DeliveryWeekDto?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, `value`.id)
    writer.name("subscriberId")
    nullableStringAdapter.toJson(writer, `value`.subscriberId)
    writer.name("weekStart")
    stringAdapter.toJson(writer, `value`.weekStart)
    writer.name("amountDue")
    doubleAdapter.toJson(writer, `value`.amountDue)
    writer.name("status")
    stringAdapter.toJson(writer, `value`.status)
    writer.name("payment")
    nullableFoodPaymentDtoAdapter.toJson(writer, `value`.payment)
    writer.endObject()
  }
}
