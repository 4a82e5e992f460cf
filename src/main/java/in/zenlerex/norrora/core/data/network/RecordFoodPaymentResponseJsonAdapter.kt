/*
 * Converts between JSON objects and RecordFoodPaymentResponse for Moshi. fromJson matches each
 * name against the option table and keeps each value in a local variable. A bitmask records which
 * of the defaulted parameters, status and shareToken, appeared in the JSON. If both appeared, the
 * object is built directly; otherwise it is built through the defaults constructor, which is
 * looked up by reflection and cached in constructorRef. toJson writes all four fields in a fixed
 * order, using the same keys that fromJson reads.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecordFoodPaymentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<RecordFoodPaymentResponse>() {
  /**
   * selectName returns this list's index of the matched name, so 0 to 3 are the when branches
   * below and -1 means an unlisted name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "amount", "status",
      "shareToken")

  /**
   * Used for both id and status, which must not be null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "amount")

  /**
   * Only shareToken uses this adapter, so only that field can hold a JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "shareToken")

  /**
   * Holds the reflective lookup so it runs once per adapter; volatile makes a stored value visible
   * to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<RecordFoodPaymentResponse>? = null

  /**
   * Capacity 47 is the exact length: 21 for "GeneratedJsonAdapter(", 25 for the class name and 1
   * for ")".
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("RecordFoodPaymentResponse").append(')') }

  override fun fromJson(reader: JsonReader): RecordFoodPaymentResponse {
    var id: String? = null
    var amount: Double? = null
    var status: String? = null
    var shareToken: String? = null
    // A set bit means the parameter still takes its default; -1 starts with all bits set. Bit 2
    // stands for status, the third parameter, and bit 3 for shareToken, the fourth.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a name repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          // An explicit JSON null fails here, while an absent id is reported only after the loop,
          // as a missing property.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          amount = doubleAdapter.fromJson(reader)
          if (amount == null) {
            throw Util.unexpectedNull("amount", "amount", reader)
          }
        }
        2 -> {
          status = stringAdapter.fromJson(reader)
          if (status == null) {
            throw Util.unexpectedNull("status", "status", reader)
          }
          // Clears bit 2 (0x4) because status was supplied and its default must not apply.
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          shareToken = nullableStringAdapter.fromJson(reader)
          // Clears bit 3 (0x8) even for a JSON null, so an explicit null is kept rather than
          // replaced by the default.
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips both the name and its value so the reader lands on the next entry.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff3 is -1 with bits 2 and 3 cleared, meaning both status and shareToken were read;
    // status passed its null check, so the !! below holds.
    if (mask == 0xfffffff3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return RecordFoodPaymentResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        status = status!!,
        shareToken = shareToken
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RecordFoodPaymentResponse> = this.constructorRef ?:
          RecordFoodPaymentResponse::class.java.getDeclaredConstructor(String::class.java,
          Double::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The mask tells the constructor which arguments to ignore. For example, if the JSON has no
      // status, bit 2 stays set, the null passed for status is dropped and "completed" is used.
      // The last null fills the marker parameter.
      return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        amount ?: throw Util.missingProperty("amount", "amount", reader),
        status,
        shareToken,
        mask,
        null
      )
    }
  }

  /**
   * Null is refused rather than written; shareToken goes through the nullable adapter, so a null
   * token is accepted.
   */
  override fun toJson(writer: JsonWriter, value: RecordFoodPaymentResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("amount")
    doubleAdapter.toJson(writer, value.amount)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("shareToken")
    nullableStringAdapter.toJson(writer, value.shareToken)
    writer.endObject()
  }
}
