/*
 * Converts UpdatePaymentRequest to and from a JSON object with ten optional keys. fromJson reads
 * each known key into a local, clears that key's bit in a mask, and skips unknown keys. If every
 * key was present, it calls the constructor directly. Otherwise it passes the mask to Kotlin's
 * synthetic defaults constructor, which is found by reflection once and cached, so absent fields
 * take their declared defaults. toJson writes all ten keys in a fixed order.
 */
package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdatePaymentRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdatePaymentRequest>() {
  /**
   * The position of each name is its branch number in fromJson and the bit it clears in mask0, so
   * reordering the names breaks that mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "paymentDate",
      "paymentTime", "coverageStart", "coverageEnd", "paymentMethod", "notes", "transactionRef",
      "receiptImageUrl", "status")

  /**
   * Double::class.javaObjectType requests the boxed Double, so a JSON null can be read as null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "amount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "paymentDate")

  /**
   * Volatile makes a constructor cached by one thread visible to the others; threads that race may
   * each look it up, which only repeats the same result.
   */
  @Volatile
  private var constructorRef: Constructor<UpdatePaymentRequest>? = null

  override fun toString(): String = "GeneratedJsonAdapter(UpdatePaymentRequest)"

  override fun fromJson(reader: JsonReader): UpdatePaymentRequest {
    var amount: Double? = null
    var paymentDate: String? = null
    var paymentTime: String? = null
    var coverageStart: String? = null
    var coverageEnd: String? = null
    var paymentMethod: String? = null
    var notes: String? = null
    var transactionRef: String? = null
    var receiptImageUrl: String? = null
    var status: String? = null
    // A set bit i means field i was absent; starting at -1 sets all 32 bits, and only the low ten
    // are ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          amount = nullableDoubleAdapter.fromJson(reader)
          // A key that is present clears its bit even when its value is JSON null, so an explicit
          // null still counts as supplied.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          paymentDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          paymentTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          coverageStart = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          coverageEnd = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          paymentMethod = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          notes = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          transactionRef = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          receiptImageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All ten low bits cleared means every key appeared. For example, if only amount is present,
    // the mask is 0xfffffffe, which fails this test and takes the reflective path.
    if (mask0 == 0xfffffc00.toInt()) {
      return UpdatePaymentRequest(
          amount = amount,
          paymentDate = paymentDate,
          paymentTime = paymentTime,
          coverageStart = coverageStart,
          coverageEnd = coverageEnd,
          paymentMethod = paymentMethod,
          notes = notes,
          transactionRef = transactionRef,
          receiptImageUrl = receiptImageUrl,
          status = status
      )
    } else {
      // The synthetic constructor takes the ten fields, the mask as an int, and a
      // DefaultConstructorMarker; this parameter list must match the class's parameters exactly.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UpdatePaymentRequest> = this.constructorRef ?:
          UpdatePaymentRequest::class.java.getDeclaredConstructor(Double::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker slot; inside the constructor, each field whose mask bit
      // is set is replaced by its default.
      return localConstructor.newInstance(
          amount,
          paymentDate,
          paymentTime,
          coverageStart,
          coverageEnd,
          paymentMethod,
          notes,
          transactionRef,
          receiptImageUrl,
          status,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UpdatePaymentRequest?) {
    // A null request is rejected; callers that need null output must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    // Null fields go through the nullable adapters as JSON null; whether the key then appears
    // depends on the writer's serializeNulls setting.
    nullableDoubleAdapter.toJson(writer, value_.amount)
    writer.name("paymentDate")
    nullableStringAdapter.toJson(writer, value_.paymentDate)
    writer.name("paymentTime")
    nullableStringAdapter.toJson(writer, value_.paymentTime)
    writer.name("coverageStart")
    nullableStringAdapter.toJson(writer, value_.coverageStart)
    writer.name("coverageEnd")
    nullableStringAdapter.toJson(writer, value_.coverageEnd)
    writer.name("paymentMethod")
    nullableStringAdapter.toJson(writer, value_.paymentMethod)
    writer.name("notes")
    nullableStringAdapter.toJson(writer, value_.notes)
    writer.name("transactionRef")
    nullableStringAdapter.toJson(writer, value_.transactionRef)
    writer.name("receiptImageUrl")
    nullableStringAdapter.toJson(writer, value_.receiptImageUrl)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
