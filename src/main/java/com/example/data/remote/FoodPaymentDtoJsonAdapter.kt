/*
 * Converts FoodPaymentDto to and from a JSON object with Moshi. fromJson matches each key against
 * a fixed name table and reads its value through one of four shared value adapters. It also
 * records in a bit mask which optional properties were seen, and it raises an error when id,
 * amount or paymentDate is null or absent. If every optional key appeared, it calls the
 * constructor directly. Otherwise it calls a reflected, cached defaults constructor so that absent
 * properties take their declared defaults. toJson writes all fourteen properties in one fixed
 * order.
 */
package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "unchecked", "UNCHECKED_CAST", "ReplaceJavaStaticMethodWithKotlinAnalog", "WrongLocalVariableType", "LocalVariableName", "PropertyName")
public class FoodPaymentDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FoodPaymentDto>() {
  /**
   * A name's position in this list is the index selectName returns in fromJson. It also matches
   * the constructor parameter position and the mask bit for that property; for example, notes is
   * index 7 and bit 0x80.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "subscriberId", "amount",
      "paymentDate", "coverageStart", "coverageEnd", "paymentMethod", "notes", "receiptImageUrl",
      "transactionRef", "ocrExtracted", "status", "shareToken", "createdAt")

  /**
   * Shared by the non-null String properties id, paymentDate, paymentMethod, notes and status, so
   * each read is followed by a null check. The "id" argument only names the field in lookup error
   * messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "id")

  /**
   * Used for the seven nullable String properties. A JSON null is stored as null and still counts
   * as supplied in mask0.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "subscriberId")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
      emptySet(), "amount")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "ocrExtracted")

  @Volatile
  private var constructorRef: Constructor<FoodPaymentDto>? = null

  /**
   * Each key is read as it arrives. A repeated key overwrites the earlier value, unknown keys are
   * skipped, and Util errors are thrown for a null in a non-null property or for a missing id,
   * amount or paymentDate.
   */
  override fun fromJson(reader: JsonReader): FoodPaymentDto {
    var id: String? = null
    var subscriberId: String? = null
    var amount: Double? = null
    var paymentDate: String? = null
    var coverageStart: String? = null
    var coverageEnd: String? = null
    var paymentMethod: String? = null
    var notes: String? = null
    var receiptImageUrl: String? = null
    var transactionRef: String? = null
    // This false only reaches a constructor unread when the key was absent. In that case bit 0x400
    // stays set, so the constructor's own default is used instead.
    var ocrExtracted: Boolean? = false
    var status: String? = null
    var shareToken: String? = null
    var createdAt: String? = null
    // With all bits set, the mask means "use the default" for every parameter. Each optional
    // branch clears its own bit, but bits 0x1, 0x4 and 0x8 for id, amount and paymentDate are
    // never cleared because this adapter requires those three.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // id
            id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
            // subscriberId
            subscriberId = nullableStringAdapter.fromJson(reader)
            // Clearing bit 1 (0x2) marks subscriberId as supplied, even when its value was JSON
            // null.
            mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
            // amount
            amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
                reader)
        }
        3 -> {
            // paymentDate
            paymentDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentDate",
                "paymentDate", reader)
        }
        4 -> {
            // coverageStart
            coverageStart = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
            // coverageEnd
            coverageEnd = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
            // paymentMethod
            paymentMethod = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMethod", "paymentMethod", reader)
            mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
            // notes
            notes = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notes", "notes",
                reader)
            mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
            // receiptImageUrl
            receiptImageUrl = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
            // transactionRef
            transactionRef = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
            // ocrExtracted
            ocrExtracted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ocrExtracted", "ocrExtracted", reader)
            mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
            // status
            status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
                reader)
            mask0 = mask0 and 0x00000800.inv()
        }
        12 -> {
            // shareToken
            shareToken = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00001000.inv()
        }
        13 -> {
            // createdAt
            createdAt = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00002000.inv()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Both skips are needed to move past the unrecognized pair. Skipping only the name
            // would leave its value to be read where the next name is expected.
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -0x3ff3 equals ~0x3ff2, meaning the eleven optional bits 0x2 and 0x10 through 0x2000 are all
    // cleared, so every optional key appeared. If only notes is missing, bit 0x80 stays set, mask0
    // becomes -0x3f73, and the else branch runs.
    if (mask0 == -0x3ff3) {
      return FoodPaymentDto(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          subscriberId = subscriberId,
          amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
          paymentDate = paymentDate ?: throw Util.missingProperty("paymentDate", "paymentDate", reader),
          coverageStart = coverageStart,
          coverageEnd = coverageEnd,
          paymentMethod = paymentMethod!!,
          notes = notes!!,
          receiptImageUrl = receiptImageUrl,
          transactionRef = transactionRef,
          ocrExtracted = ocrExtracted!!,
          status = status!!,
          shareToken = shareToken,
          createdAt = createdAt
      )
    } else {
      // The signature is the fourteen property types followed by an Int mask and a
      // DefaultConstructorMarker. That is the shape Kotlin gives a constructor with default
      // arguments, and amount and ocrExtracted use primitive types to match it.
      val localConstructor: Constructor<FoodPaymentDto>? = this.constructorRef
          ?: FoodPaymentDto::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Double::class.javaPrimitiveType, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
              String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // The required properties are checked on this path too, so an empty object fails on id
      // before any reflective call.
      val localParam0 = id ?: throw Util.missingProperty("id", "id", reader)
      val localParam1 = amount ?: throw Util.missingProperty("amount", "amount", reader)
      val localParam2 = paymentDate ?: throw Util.missingProperty("paymentDate", "paymentDate",
          reader)
      // For every bit still set in mask0, the constructor ignores the passed argument and uses the
      // declared default. The trailing null fills the marker parameter.
      return localConstructor!!.newInstance(
          localParam0,
          // subscriberId
          subscriberId,
          localParam1,
          localParam2,
          // coverageStart
          coverageStart,
          // coverageEnd
          coverageEnd,
          // paymentMethod
          paymentMethod,
          // notes
          notes,
          // receiptImageUrl
          receiptImageUrl,
          // transactionRef
          transactionRef,
          // ocrExtracted
          ocrExtracted,
          // status
          status,
          // shareToken
          shareToken,
          // createdAt
          createdAt,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Throws for a null DTO rather than writing JSON null. Keys are written in the same order as the
   * options table, using the same adapters fromJson reads them with.
   */
  override fun toJson(writer: JsonWriter, value_: FoodPaymentDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("subscriberId")
    nullableStringAdapter.toJson(writer, value_.subscriberId)
    writer.name("amount")
    doubleAdapter.toJson(writer, value_.amount)
    writer.name("paymentDate")
    stringAdapter.toJson(writer, value_.paymentDate)
    writer.name("coverageStart")
    nullableStringAdapter.toJson(writer, value_.coverageStart)
    writer.name("coverageEnd")
    nullableStringAdapter.toJson(writer, value_.coverageEnd)
    writer.name("paymentMethod")
    stringAdapter.toJson(writer, value_.paymentMethod)
    writer.name("notes")
    stringAdapter.toJson(writer, value_.notes)
    writer.name("receiptImageUrl")
    nullableStringAdapter.toJson(writer, value_.receiptImageUrl)
    writer.name("transactionRef")
    nullableStringAdapter.toJson(writer, value_.transactionRef)
    writer.name("ocrExtracted")
    booleanAdapter.toJson(writer, value_.ocrExtracted)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("shareToken")
    nullableStringAdapter.toJson(writer, value_.shareToken)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.endObject()
  }

  /**
   * The capacity of 36 is the exact output length: 21 characters for the prefix, 14 for the class
   * name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("FoodPaymentDto").append(')') }
}
