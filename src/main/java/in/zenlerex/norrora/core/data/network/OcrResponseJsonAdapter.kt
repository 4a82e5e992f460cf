/*
 * Converts between an OcrResponse and a JSON object of eleven optional keys, each of which may be
 * absent or null. fromJson reads the keys in any order, stores each value and clears that key's
 * bit in mask0. If every bit was cleared, it calls the primary constructor. Otherwise it
 * reflectively calls the defaults constructor, passing the mask so unset parameters take their
 * declared defaults; that constructor is looked up once and cached in constructorRef. toJson
 * writes all eleven names in declaration order.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class OcrResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OcrResponse>() {
  /**
   * Position in this list is both the when branch index and the mask bit, so index n clears bit 1
   * shl n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("transactionRef", "amount",
      "date", "time", "senderName", "recipientName", "rawText", "confidence", "note", "statusHint",
      "ocrUnavailable")

  /**
   * Shared by all nine String? fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "transactionRef")

  /**
   * javaObjectType asks for the boxed Double, so a JSON null can come back as null.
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
    reader.beginObject()
    // All 32 bits start set, and each key read clears its own bit, so a bit still set in the low
    // eleven means that key was absent.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // There is no null check, so a JSON null leaves the field null but still counts as
          // present.
          transactionRef = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000001).inv()
        }
        1 -> {
          amount = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000002).inv()
        }
        2 -> {
          date = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000004).inv()
        }
        3 -> {
          time = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000008).inv()
        }
        4 -> {
          senderName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000010).inv()
        }
        5 -> {
          recipientName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000020).inv()
        }
        6 -> {
          rawText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000040).inv()
        }
        7 -> {
          confidence = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000080).inv()
        }
        8 -> {
          note = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000100).inv()
        }
        9 -> {
          statusHint = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000200).inv()
        }
        10 -> {
          ocrUnavailable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000400).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All eleven fields present: use the primary constructor directly.
    if (mask0 == -2048) {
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
        ocrUnavailable = ocrUnavailable,
      )
    } else {
      // Example: a body with only amount clears bit 1, leaving mask0 = -3, so every parameter
      // except amount takes its default.
      val localConstructorRef = this.constructorRef
      val constructor: Constructor<OcrResponse>
      if (localConstructorRef == null) {
        // The eleven field types, then the Int mask and the marker type; any change to
        // OcrResponse's properties must be mirrored here, or the lookup throws
        // NoSuchMethodException.
        constructor = OcrResponse::class.java.getDeclaredConstructor(String::class.java,
            Double::class.javaObjectType, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructor
      } else {
        constructor = localConstructorRef
      }
      // The final null fills the marker slot.
      return constructor.newInstance(transactionRef,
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
          null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: OcrResponse?) {
    // A null response cannot be written; wrap the adapter with nullSafe() for that.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("transactionRef")
    // A null field is handed to the adapter as null, and whether its key appears depends on the
    // writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.transactionRef)
    writer.name("amount")
    nullableDoubleAdapter.toJson(writer, value.amount)
    writer.name("date")
    nullableStringAdapter.toJson(writer, value.date)
    writer.name("time")
    nullableStringAdapter.toJson(writer, value.time)
    writer.name("senderName")
    nullableStringAdapter.toJson(writer, value.senderName)
    writer.name("recipientName")
    nullableStringAdapter.toJson(writer, value.recipientName)
    writer.name("rawText")
    nullableStringAdapter.toJson(writer, value.rawText)
    writer.name("confidence")
    nullableStringAdapter.toJson(writer, value.confidence)
    writer.name("note")
    nullableStringAdapter.toJson(writer, value.note)
    writer.name("statusHint")
    nullableStringAdapter.toJson(writer, value.statusHint)
    writer.name("ocrUnavailable")
    nullableBooleanAdapter.toJson(writer, value.ocrUnavailable)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OcrResponse)"
}
