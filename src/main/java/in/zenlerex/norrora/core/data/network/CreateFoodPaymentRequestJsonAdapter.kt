/*
 * Converts CreateFoodPaymentRequest to and from a JSON object through Moshi, using one adapter per
 * value type and an option table whose order fixes each key's index. fromJson collects every known
 * key into locals, skips unknown keys and clears a bit in mask0 for each optional field it sees.
 * After the object closes, a fully populated mask leads to a direct constructor call. Otherwise
 * the cached reflective constructor receives the mask so that omitted fields take their null
 * defaults. Missing or null required fields throw in either path.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateFoodPaymentRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateFoodPaymentRequest>() {
  /**
   * selectName returns the position of the key in this list, so the when branches and mask bits in
   * fromJson must follow this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subscriberId", "weekStart",
      "coverageStart", "coverageEnd", "amount", "paymentDate", "paymentTime", "paymentMethod",
      "notes", "transactionRef", "receiptImageUrl", "ocrExtracted", "status")

  /**
   * Shared by subscriberId and paymentDate; the caller treats a null result from it as an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "subscriberId")

  /**
   * Shared by all nine optional string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "weekStart")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "amount")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "ocrExtracted")

  @Volatile
  private var constructorRef: Constructor<CreateFoodPaymentRequest>? = null

  override fun fromJson(reader: JsonReader): CreateFoodPaymentRequest {
    var subscriberId: String? = null
    var weekStart: String? = null
    var coverageStart: String? = null
    var coverageEnd: String? = null
    var amount: Double? = null
    var paymentDate: String? = null
    var paymentTime: String? = null
    var paymentMethod: String? = null
    var notes: String? = null
    var transactionRef: String? = null
    var receiptImageUrl: String? = null
    var ocrExtracted: Boolean? = null
    var status: String? = null
    // Bit n matches option index n, and bits stay set for absent keys; the required fields at
    // indices 0 and 5 never clear theirs.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Required fields do not touch the mask; a JSON null here throws at once, while a missing
        // key is only caught after the loop.
        0 -> subscriberId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("subscriberId", "subscriberId", reader)
        1 -> {
          // An explicit JSON null still clears the bit, which gives the same null the default
          // would.
          weekStart = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and -3
        }
        2 -> {
          coverageStart = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and -5
        }
        3 -> {
          coverageEnd = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and -9
        }
        4 -> {
          amount = nullableDoubleAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 4).inv()
          mask0 = mask0 and -17
        }
        5 -> paymentDate = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("paymentDate", "paymentDate", reader)
        6 -> {
          paymentTime = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 6).inv()
          mask0 = mask0 and -65
        }
        7 -> {
          paymentMethod = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 7).inv()
          mask0 = mask0 and -129
        }
        8 -> {
          notes = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 8).inv()
          mask0 = mask0 and -257
        }
        9 -> {
          transactionRef = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 9).inv()
          mask0 = mask0 and -513
        }
        10 -> {
          receiptImageUrl = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 10).inv()
          mask0 = mask0 and -1025
        }
        11 -> {
          ocrExtracted = nullableBooleanAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 11).inv()
          mask0 = mask0 and -2049
        }
        12 -> {
          status = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 12).inv()
          mask0 = mask0 and -4097
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 1-4 and 6-12 from -1 leaves 0xffffe021, where the low 0x21 is bits 0 and 5 of
    // the two required fields; any other mask means an optional key was absent.
    return if (mask0 == 0xffffe021.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CreateFoodPaymentRequest(
          subscriberId = subscriberId ?: throw Util.missingProperty("subscriberId", "subscriberId", reader),
          weekStart = weekStart,
          coverageStart = coverageStart,
          coverageEnd = coverageEnd,
          amount = amount,
          paymentDate = paymentDate ?: throw Util.missingProperty("paymentDate", "paymentDate", reader),
          paymentTime = paymentTime,
          paymentMethod = paymentMethod,
          notes = notes,
          transactionRef = transactionRef,
          receiptImageUrl = receiptImageUrl,
          ocrExtracted = ocrExtracted,
          status = status
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<CreateFoodPaymentRequest> = this.constructorRef ?:
          CreateFoodPaymentRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Double::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // The trailing null fills the marker slot, and the mask tells the constructor which optional
      // arguments to replace with defaults.
      localConstructor.newInstance(
          subscriberId ?: throw Util.missingProperty("subscriberId", "subscriberId", reader),
          weekStart,
          coverageStart,
          coverageEnd,
          amount,
          paymentDate ?: throw Util.missingProperty("paymentDate", "paymentDate", reader),
          paymentTime,
          paymentMethod,
          notes,
          transactionRef,
          receiptImageUrl,
          ocrExtracted,
          status,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all thirteen keys in declaration order; a null optional value goes through the writer,
   * so whether its key appears depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: CreateFoodPaymentRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscriberId")
    stringAdapter.toJson(writer, value_.subscriberId)
    writer.name("weekStart")
    nullableStringAdapter.toJson(writer, value_.weekStart)
    writer.name("coverageStart")
    nullableStringAdapter.toJson(writer, value_.coverageStart)
    writer.name("coverageEnd")
    nullableStringAdapter.toJson(writer, value_.coverageEnd)
    writer.name("amount")
    nullableDoubleAdapter.toJson(writer, value_.amount)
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
    writer.name("ocrExtracted")
    nullableBooleanAdapter.toJson(writer, value_.ocrExtracted)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * The capacity 46 is the exact length: 21 characters of prefix, 24 of the class name and one
   * closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CreateFoodPaymentRequest").append(')') }
}
