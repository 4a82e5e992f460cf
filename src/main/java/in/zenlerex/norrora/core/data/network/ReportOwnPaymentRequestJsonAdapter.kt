/*
 * Converts ReportOwnPaymentRequest to and from JSON through Moshi. It uses one adapter for the
 * Double amount and two String adapters that differ only in whether null is accepted. fromJson
 * stores each known key in a local and skips unknown keys. It then uses the primary constructor
 * when every optional key was seen, and otherwise a reflective default-argument constructor cached
 * in constructorRef. toJson writes all eight properties in declaration order.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class ReportOwnPaymentRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<ReportOwnPaymentRequest>() {

  /**
   * selectName returns indexes 0 to 7 in this order, and the branches and mask bits in fromJson
   * depend on it, so reordering these names means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount",
      "paymentDate",
      "paymentTime",
      "paymentMethod",
      "notes",
      "transactionRef",
      "receiptImageUrl",
      "idempotencyKey")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.java, emptySet(), "amount")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "paymentDate")

  /**
   * This adapter serves the six optional properties and yields null for a JSON null instead of
   * failing as stringAdapter does.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "paymentTime")

  /**
   * The constructor is looked up on the first fromJson that needs defaults and reused afterwards;
   * concurrent first calls may each look it up, and either result is stored.
   */
  @Volatile
  private var constructorRef: Constructor<ReportOwnPaymentRequest>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ReportOwnPaymentRequest").append(')') }

  override fun fromJson(reader: JsonReader): ReportOwnPaymentRequest = reader.run {
    var amount: Double? = null
    var paymentDate: String? = null
    var paymentTime: String? = null
    var paymentMethod: String? = null
    var notes: String? = null
    var transactionRef: String? = null
    var receiptImageUrl: String? = null
    var idempotencyKey: String? = null
    // All bits start set, and clearing bit i marks constructor parameter i as read from JSON. Bits
    // 0 and 1 stay set because amount and paymentDate have no defaults and are checked for
    // presence separately.
    var mask0 = -1
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        -1 -> {
          // selectName gives -1 for names not in options, so unknown keys are dropped together
          // with their values.
          skipName()
          skipValue()
        }
        0 -> {
          // An explicit JSON null for a required field throws here, while an absent key is caught
          // after the loop by missingProperty.
          amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
              reader)
        }
        1 -> {
          paymentDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentDate",
              "paymentDate", reader)
        }
        2 -> {
          paymentTime = nullableStringAdapter.fromJson(reader)
          // Clearing bit 2 marks the key as present even when its value was null, so that null is
          // passed through rather than the default.
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          paymentMethod = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
        4 -> {
          notes = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFEF.toInt()
        }
        5 -> {
          transactionRef = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFDF.toInt()
        }
        6 -> {
          receiptImageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFBF.toInt()
        }
        7 -> {
          idempotencyKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFF7F.toInt()
        }
        else -> {
        }
      }
    }
    endObject()
    // All optional properties were present, so the primary constructor can be used directly.
    if (mask0 == 0xFFFFFF03.toInt()) {
      ReportOwnPaymentRequest(
          amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
          paymentDate = paymentDate ?: throw Util.missingProperty("paymentDate", "paymentDate",
              reader),
          paymentTime = paymentTime,
          paymentMethod = paymentMethod,
          notes = notes,
          transactionRef = transactionRef,
          receiptImageUrl = receiptImageUrl,
          idempotencyKey = idempotencyKey)
    } else {
      // The trailing Int and marker parameters belong to Kotlin's default-argument constructor,
      // which substitutes the declared default for each parameter whose mask bit is still set.
      val localConstructor = this@ReportOwnPaymentRequestJsonAdapter.constructorRef ?:
          ReportOwnPaymentRequest::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this@ReportOwnPaymentRequestJsonAdapter.constructorRef = it }
      localConstructor.newInstance(
          amount ?: throw Util.missingProperty("amount", "amount", reader),
          paymentDate ?: throw Util.missingProperty("paymentDate", "paymentDate", reader),
          paymentTime,
          paymentMethod,
          notes,
          transactionRef,
          receiptImageUrl,
          idempotencyKey,
          mask0,
          null)
    }
  }

  /**
   * Every property is written, including null optionals; whether those nulls appear in the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ReportOwnPaymentRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    doubleAdapter.toJson(writer, value_.amount)
    writer.name("paymentDate")
    stringAdapter.toJson(writer, value_.paymentDate)
    writer.name("paymentTime")
    nullableStringAdapter.toJson(writer, value_.paymentTime)
    writer.name("paymentMethod")
    nullableStringAdapter.toJson(writer, value_.paymentMethod)
    writer.name("notes")
    nullableStringAdapter.toJson(writer, value_.notes)
    writer.name("transactionRef")
    nullableStringAdapter.toJson(writer, value_.transactionRef)
    writer.name("receiptImageUrl")
    nullableStringAdapter.toJson(writer, value_.receiptImageUrl)
    writer.name("idempotencyKey")
    nullableStringAdapter.toJson(writer, value_.idempotencyKey)
    writer.endObject()
  }
}
