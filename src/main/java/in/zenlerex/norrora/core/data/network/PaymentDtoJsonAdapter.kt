/*
 * Converts PaymentDto to and from JSON with Moshi. fromJson walks the object once and stores each
 * known field in a local. For every defaulted field it meets, it clears one bit of mask0. After
 * the object closes, it checks the required fields and uses the mask to pick a constructor: the
 * primary one when all eight defaulted fields were present, otherwise a cached reflective one that
 * fills the absent fields with class defaults. toJson writes all fourteen fields in a fixed order.
 */
package `in`.zenlerex.norrora.core.`data`.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentDto>() {
  /**
   * Option indices 0 to 13 follow this order and are the case labels in fromJson. Adding or
   * reordering a name means changing those cases, the masks and the constructor signature
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "tenantId", "amount",
      "paymentDate", "coverageStart", "coverageEnd", "paymentMethod", "notes", "receiptImageUrl",
      "transactionRef", "ocrExtracted", "status", "shareToken", "createdAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "amount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "receiptImageUrl")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "ocrExtracted")

  @Volatile
  private var constructorRef: Constructor<PaymentDto>? = null

  override fun fromJson(reader: JsonReader): PaymentDto {
    // Locals start null so that a missing required field can be detected after the loop.
    // ocrExtracted starts false only as a placeholder, which the constructor ignores while its bit
    // stays set.
    var id: String? = null
    var tenantId: String? = null
    var amount: Double? = null
    var paymentDate: String? = null
    var coverageStart: String? = null
    var coverageEnd: String? = null
    var paymentMethod: String? = null
    var notes: String? = null
    var receiptImageUrl: String? = null
    var transactionRef: String? = null
    var ocrExtracted: Boolean? = false
    var status: String? = null
    var shareToken: String? = null
    var createdAt: String? = null
    // Bit n matches constructor parameter n, so bits 6 to 13 belong to paymentMethod through
    // createdAt. A bit still set makes the defaults constructor use the declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required field given as JSON null throws here, while an absent one throws
        // missingProperty after the loop. A repeated key overwrites the earlier value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> tenantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tenantId",
            "tenantId", reader)
        2 -> amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
            "amount", reader)
        3 -> paymentDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentDate",
            "paymentDate", reader)
        4 -> coverageStart = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverageStart",
            "coverageStart", reader)
        5 -> coverageEnd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverageEnd",
            "coverageEnd", reader)
        // An explicit null for a defaulted non-null field throws instead of falling back to "Bank
        // Transfer".
        6 -> {
          paymentMethod = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("paymentMethod", "paymentMethod", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          notes = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("notes", "notes", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // JSON null is accepted and still clears the bit, so null is passed in place of the
          // default; the default is null too, so the result matches.
          receiptImageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          transactionRef = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          ocrExtracted = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("ocrExtracted", "ocrExtracted", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          shareToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields do not fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffc03f has every bit set except 6 through 13, which happens only when all eight
    // defaulted fields appeared. Example: the six required fields plus notes leave mask0 at
    // 0xffffff7f. That value fails this test and takes the reflective path, where paymentMethod
    // becomes "Bank Transfer" and status becomes "completed".
    if (mask0 == 0xffffc03f.toInt()) {
      return PaymentDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        tenantId = tenantId ?: throw Util.missingProperty("tenantId", "tenantId", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        paymentDate = paymentDate ?: throw Util.missingProperty("paymentDate", "paymentDate",
            reader),
        coverageStart = coverageStart ?: throw Util.missingProperty("coverageStart",
            "coverageStart", reader),
        coverageEnd = coverageEnd ?: throw Util.missingProperty("coverageEnd", "coverageEnd",
            reader),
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
      // The defaults constructor takes the fourteen fields, then the mask and a marker. Primitive
      // parameter types must match exactly or the lookup fails.
      val localConstructorRef = constructorRef
      val constructor: Constructor<PaymentDto> = if (localConstructorRef == null) {
        val newConstructor = PaymentDto::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Double::class.javaPrimitiveType, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = newConstructor
        newConstructor
      } else {
        localConstructorRef
      }
      // The required fields are checked again because this path runs whenever any defaulted field
      // was absent. Absent defaulted values go in as null or false, and the constructor replaces
      // them.
      return constructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          tenantId ?: throw Util.missingProperty("tenantId", "tenantId", reader),
          amount ?: throw Util.missingProperty("amount", "amount", reader),
          paymentDate ?: throw Util.missingProperty("paymentDate", "paymentDate", reader),
          coverageStart ?: throw Util.missingProperty("coverageStart", "coverageStart", reader),
          coverageEnd ?: throw Util.missingProperty("coverageEnd", "coverageEnd", reader),
          paymentMethod,
          notes,
          receiptImageUrl,
          transactionRef,
          ocrExtracted,
          status,
          shareToken,
          createdAt,
          mask0,
          null
      )
    }
  }

  /**
   * Every field is written, even when it equals its default.
   */
  override fun toJson(writer: JsonWriter, value_: PaymentDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("tenantId")
    stringAdapter.toJson(writer, value_.tenantId)
    writer.name("amount")
    doubleAdapter.toJson(writer, value_.amount)
    writer.name("paymentDate")
    stringAdapter.toJson(writer, value_.paymentDate)
    writer.name("coverageStart")
    stringAdapter.toJson(writer, value_.coverageStart)
    writer.name("coverageEnd")
    stringAdapter.toJson(writer, value_.coverageEnd)
    writer.name("paymentMethod")
    stringAdapter.toJson(writer, value_.paymentMethod)
    writer.name("notes")
    stringAdapter.toJson(writer, value_.notes)
    writer.name("receiptImageUrl")
    // A null value appears in the output only if the writer serializes nulls; otherwise Moshi
    // drops both the name and the value.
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

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter").append("(").append("PaymentDto").append(")")
    }
}
