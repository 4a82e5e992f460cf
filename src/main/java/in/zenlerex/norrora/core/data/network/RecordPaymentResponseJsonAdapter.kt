/*
 * Converts between JSON objects and RecordPaymentResponse for Moshi. fromJson reads the six known
 * names into local variables and skips any others. A bitmask marks the two defaulted parameters,
 * status and shareToken, as seen or not. With that mask it either calls the constructor directly
 * or uses the reflective defaults constructor, which is cached in constructorRef after the first
 * lookup. The four required fields fail in two ways: an explicit JSON null fails while reading,
 * and an absent field fails when the object is built. toJson writes the fields back under the same
 * keys.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecordPaymentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RecordPaymentResponse>() {
  /**
   * The index of each name here is the branch number in fromJson's when, and unlisted names give
   * -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "amount", "coverageStart",
      "coverageEnd", "status", "shareToken")

  /**
   * Shared by id, coverageStart, coverageEnd and status, which are all non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "amount")

  /**
   * Used only for shareToken, the one field allowed to be null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "shareToken")

  /**
   * Cached after the first reflective lookup so later reads reuse it; volatile publishes the
   * stored value to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<RecordPaymentResponse>? = null

  /**
   * 43 is the exact length: 21 for "GeneratedJsonAdapter(", 21 for "RecordPaymentResponse" and 1
   * for ")".
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RecordPaymentResponse").append(')') }

  override fun fromJson(reader: JsonReader): RecordPaymentResponse {
    var id: String? = null
    var amount: Double? = null
    var coverageStart: String? = null
    var coverageEnd: String? = null
    var status: String? = null
    var shareToken: String? = null
    // Bit n set means parameter n keeps its default. Status is parameter 4 and shareToken is
    // parameter 5, so only bits 4 and 5 matter.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name overwrites the earlier value, so the last one wins.
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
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
          coverageStart = stringAdapter.fromJson(reader)
          // The coverage strings are stored as given, and nothing here checks their format or that
          // the start comes before the end.
          if (coverageStart == null) {
            throw Util.unexpectedNull("coverageStart", "coverageStart", reader)
          }
        }
        3 -> {
          coverageEnd = stringAdapter.fromJson(reader)
          if (coverageEnd == null) {
            throw Util.unexpectedNull("coverageEnd", "coverageEnd", reader)
          }
        }
        4 -> {
          status = stringAdapter.fromJson(reader)
          if (status == null) {
            throw Util.unexpectedNull("status", "status", reader)
          }
          // Clears bit 4 (0x10) because status was supplied.
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          shareToken = nullableStringAdapter.fromJson(reader)
          // Clears bit 5 (0x20) even when the token is JSON null, which keeps that null as the
          // value.
          mask = mask and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the unknown entry's name and value together so the loop resumes at the next
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffcf is -1 with bits 4 and 5 cleared, so both defaulted fields were read and status is
    // non-null.
    if (mask == 0xffffffcf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return RecordPaymentResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        coverageStart = coverageStart ?: throw Util.missingProperty("coverageStart",
            "coverageStart", reader),
        coverageEnd = coverageEnd ?: throw Util.missingProperty("coverageEnd", "coverageEnd",
            reader),
        status = status!!,
        shareToken = shareToken
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RecordPaymentResponse> = this.constructorRef ?:
          RecordPaymentResponse::class.java.getDeclaredConstructor(String::class.java,
          Double::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // For example, JSON without status or shareToken leaves the mask at -1, and both defaults
      // apply: "completed" and null. A missing required field throws before the constructor runs.
      // The last argument fills the marker slot.
      return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        amount ?: throw Util.missingProperty("amount", "amount", reader),
        coverageStart ?: throw Util.missingProperty("coverageStart", "coverageStart", reader),
        coverageEnd ?: throw Util.missingProperty("coverageEnd", "coverageEnd", reader),
        status,
        shareToken,
        mask,
        null
      )
    }
  }

  /**
   * Writes fields in declaration order; only shareToken may be null, and any other null comes from
   * a null value, which is rejected first.
   */
  override fun toJson(writer: JsonWriter, value: RecordPaymentResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("amount")
    doubleAdapter.toJson(writer, value.amount)
    writer.name("coverageStart")
    stringAdapter.toJson(writer, value.coverageStart)
    writer.name("coverageEnd")
    stringAdapter.toJson(writer, value.coverageEnd)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("shareToken")
    nullableStringAdapter.toJson(writer, value.shareToken)
    writer.endObject()
  }
}
