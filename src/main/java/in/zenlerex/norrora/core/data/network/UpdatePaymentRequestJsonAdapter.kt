/*
 * Reads and writes UpdatePaymentRequest as a JSON object of ten optional keys: amount as a number
 * and the rest as strings. fromJson stores each value it meets and clears that field's bit in
 * mask0. If all ten keys were seen, it calls the constructor directly. Otherwise it calls the
 * reflected Kotlin defaults constructor, cached in constructorRef, so absent fields take their
 * defaults. toJson writes all ten keys in the same order as options.
 */
package `in`.zenlerex.norrora.core.`data`.network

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
   * selectName returns the index in this list, from 0 for amount to 9 for status, or -1 for an
   * unknown key; the when branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "paymentDate",
      "paymentTime", "coverageStart", "coverageEnd", "paymentMethod", "notes", "transactionRef",
      "receiptImageUrl", "status")

  /**
   * The boxed Double type lets a JSON null amount decode to null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")

  /**
   * This single adapter is shared by all nine string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "paymentDate")

  /**
   * Looked up by the first read that omits a key and reused after that; it is volatile so other
   * threads see the stored value.
   */
  @Volatile
  private var constructorRef: Constructor<UpdatePaymentRequest>? = null

  /**
   * 42 is the exact length: a 21-character prefix, a 20-character name and one parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UpdatePaymentRequest").append(')')
    }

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
    // Starts with every bit set; bit n is cleared once the key at options index n is read, so the
    // bits left set mark absent keys.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and its bit is already cleared.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          amount = nullableDoubleAdapter.fromJson(reader)
          // Even an explicit JSON null clears the bit, so the field counts as sent.
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          paymentDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          paymentTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          coverageStart = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          coverageEnd = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          paymentMethod = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          notes = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          transactionRef = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          receiptImageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000200.inv()
        }
      }
    }
    reader.endObject()
    // All ten low bits are cleared only when every key was present. For example, a body with just
    // amount and status clears bits 0 and 9, which gives 0xfffffdfe; bits 1 to 8 stay set and go
    // to the else branch.
    return if (mask0 == 0xfffffc00.toInt()) {
      UpdatePaymentRequest(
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
      // The signature is the ten field types, then the int mask, then the marker class; the marker
      // argument below is null. Because every default in UpdatePaymentRequest is null, this path
      // yields the same field values as the direct call.
      val localConstructor: Constructor<UpdatePaymentRequest> = 
          this.constructorRef ?:
          UpdatePaymentRequest::class.java.getDeclaredConstructor(Double::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it}
      localConstructor.newInstance(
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
        /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UpdatePaymentRequest?) {
    // A null request is refused; wrapping with nullSafe handles nulls instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    // Null fields are written or dropped together with their names, depending on the writer's
    // serializeNulls setting.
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
