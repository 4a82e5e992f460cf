/*
 * Converts DeliveryWeekDto to and from JSON objects by key with Moshi. Reading matches each key
 * against a fixed option list and hands each value to a per-type adapter. A bitmask records which
 * defaulted properties appeared. That mask then picks between the plain constructor and Kotlin's
 * default-argument constructor, which is found by reflection and cached. Writing emits all six
 * keys in a fixed order.
 */
package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DeliveryWeekDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeliveryWeekDto>() {
  /**
   * Key order here fixes the indexes that selectName returns, and the when branches in fromJson
   * depend on those indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "subscriberId", "weekStart",
      "amountDue", "status", "payment")

  /**
   * One String adapter serves id, weekStart and status, and each of those reads rejects a JSON
   * null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      kotlin.collections.emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      kotlin.collections.emptySet(), "subscriberId")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      kotlin.collections.emptySet(), "amountDue")

  private val nullableFoodPaymentDtoAdapter: JsonAdapter<FoodPaymentDto?> =
      moshi.adapter(FoodPaymentDto::class.java, kotlin.collections.emptySet(), "payment")

  /**
   * Caches the default-argument constructor lookup; volatile so other threads see it once stored,
   * while concurrent first calls may each look it up and store an equal result.
   */
  @Volatile
  private var constructorRef: Constructor<DeliveryWeekDto>? = null

  override fun toString(): String = "GeneratedJsonAdapter(DeliveryWeekDto)"

  override fun fromJson(reader: JsonReader): DeliveryWeekDto {
    var id: String? = null
    var subscriberId: String? = null
    var weekStart: String? = null
    var amountDue: Double? = 0.0
    var status: String? = null
    var payment: FoodPaymentDto? = null
    // Starts with every bit set; clearing bit n marks constructor parameter n as supplied, and
    // only the defaulted parameters 1, 3, 4 and 5 are tracked. A repeated key just overwrites the
    // earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          subscriberId = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null still counts as supplied, so the property stays null instead of
          // taking its default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          weekStart = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weekStart",
              "weekStart", reader)
        }
        3 -> {
          amountDue = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amountDue",
              "amountDue", reader)
          // A JSON null amount throws rather than falling back to the 0.0 default.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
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
    // 0xffffffc5 has only bits 0 and 2 left set, meaning all four defaulted keys were read, so
    // every argument is known and amountDue and status cannot be null on this path.
    return if (mask0 == 0xffffffc5.toInt()) {
      DeliveryWeekDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        subscriberId = subscriberId,
        weekStart = weekStart ?: throw Util.missingProperty("weekStart", "weekStart", reader),
        amountDue = amountDue!!,
        status = status!!,
        payment = payment
      )
    } else {
      // Otherwise Kotlin's default-argument constructor is used, and each still-set bit makes it
      // apply that parameter's default. Example: JSON with only id, weekStart and amountDue leaves
      // mask 0xfffffff7, so subscriberId and payment become null, status becomes "due", and the
      // null status passed below is ignored.
      val localConstructorRef = constructorRef
      val constructor: Constructor<DeliveryWeekDto> = localConstructorRef ?:
          DeliveryWeekDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Double::class.javaPrimitiveType, String::class.java,
          FoodPaymentDto::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      // id and weekStart have no defaults, so their absence throws on this path too; the trailing
      // null fills the marker parameter.
      constructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader),
          subscriberId, weekStart ?: throw Util.missingProperty("weekStart", "weekStart", reader),
          amountDue, status, payment, mask0, null)
    }
  }

  /**
   * Writes every property, including null ones; whether nulls appear in the output depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: DeliveryWeekDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("subscriberId")
    nullableStringAdapter.toJson(writer, value_.subscriberId)
    writer.name("weekStart")
    stringAdapter.toJson(writer, value_.weekStart)
    writer.name("amountDue")
    doubleAdapter.toJson(writer, value_.amountDue)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("payment")
    nullableFoodPaymentDtoAdapter.toJson(writer, value_.payment)
    writer.endObject()
  }
}
