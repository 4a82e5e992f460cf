/*
 * Converts OcrResponse to and from JSON. fromJson reads the eleven known members into locals,
 * skips any others, and records in mask0 which members appeared. When all appeared it calls the
 * constructor directly; otherwise it uses a defaults-aware constructor found by reflection and
 * cached in constructorRef. toJson writes all eleven members in a fixed order.
 */
package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class OcrResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OcrResponse>() {
  /**
   * selectName returns the position of the matched name in this list, so the when branches in
   * fromJson depend on this order, 0 for transactionRef through 10 for ocrUnavailable.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("transactionRef",
      "amount", "date", "time", "senderName", "recipientName", "rawText", "confidence", "note",
      "statusHint", "ocrUnavailable")

  /**
   * Shared by all nine String members, each of which accepts a JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "transactionRef")

  /**
   * The boxed Double type lets a JSON null read as null instead of failing.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "amount")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "ocrUnavailable")

  @Volatile
  private var constructorRef: Constructor<OcrResponse>? = null

  public override fun fromJson(reader: JsonReader): OcrResponse {
    var transactionRef: String? = null
    var amount: Double? = null
    var date: String? = null
    var time: String? = null
    var senderName: String? = null
    var recipientName: String? = null
    var rawText: String? = null
    var confidence: String? = null
    var note: String? = null
    var statusHint: String? = null
    var ocrUnavailable: Boolean? = null
    // Every bit starts set and reading member i clears bit i, even when its value is null; a key
    // seen twice keeps the later value. With only amount present the result is 0xfffffffd.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          transactionRef = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          amount = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          date = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          time = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          senderName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          recipientName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          rawText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          confidence = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          note = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          statusHint = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          ocrUnavailable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 0 through 10 all cleared means every member appeared, so no defaults are needed.
    if (mask0 == 0xfffff800.toInt()) {
      return OcrResponse(
          transactionRef = transactionRef,
          amount = amount,
          date = date,
          time = time,
          senderName = senderName,
          recipientName = recipientName,
          rawText = rawText,
          confidence = confidence,
          note = note,
          statusHint = statusHint,
          ocrUnavailable = ocrUnavailable
      )
    }
    // Takes the eleven values, an int mask whose set bits make Kotlin substitute each parameter's
    // default, here always null, and a marker argument.
    val localConstructor: Constructor<OcrResponse> = this.constructorRef ?:
        OcrResponse::class.java.getDeclaredConstructor(String::class.java,
        Double::class.javaObjectType, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Values passed for absent members are ignored since their bits remain set; the final null
    // fills the marker.
    return localConstructor.newInstance(
        transactionRef,
        amount,
        date,
        time,
        senderName,
        recipientName,
        rawText,
        confidence,
        note,
        statusHint,
        ocrUnavailable,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OcrResponse?) {
    // A null value must be handled by a nullSafe() wrapper before reaching here.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // For a null property the adapter writes JSON null, which the writer keeps or drops along with
    // its name according to its serializeNulls setting.
    writer.beginObject()
    writer.name("transactionRef")
    nullableStringAdapter.toJson(writer, value_.transactionRef)
    writer.name("amount")
    nullableDoubleAdapter.toJson(writer, value_.amount)
    writer.name("date")
    nullableStringAdapter.toJson(writer, value_.date)
    writer.name("time")
    nullableStringAdapter.toJson(writer, value_.time)
    writer.name("senderName")
    nullableStringAdapter.toJson(writer, value_.senderName)
    writer.name("recipientName")
    nullableStringAdapter.toJson(writer, value_.recipientName)
    writer.name("rawText")
    nullableStringAdapter.toJson(writer, value_.rawText)
    writer.name("confidence")
    nullableStringAdapter.toJson(writer, value_.confidence)
    writer.name("note")
    nullableStringAdapter.toJson(writer, value_.note)
    writer.name("statusHint")
    nullableStringAdapter.toJson(writer, value_.statusHint)
    writer.name("ocrUnavailable")
    nullableBooleanAdapter.toJson(writer, value_.ocrUnavailable)
    writer.endObject()
  }

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("OcrResponse").append(')') }
}
