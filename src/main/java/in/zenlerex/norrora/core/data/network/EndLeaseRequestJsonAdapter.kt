/*
 * Moshi adapter that maps EndLeaseRequest to and from a JSON object with keys exitDate,
 * newTotalRent and note. fromJson requires exitDate and records in mask0 which optional keys
 * appeared. When both appeared, it calls the normal constructor; otherwise it calls the reflective
 * defaults constructor cached in constructorRef. toJson writes all three keys in that order.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EndLeaseRequestJsonAdapter(moshi: Moshi) : JsonAdapter<EndLeaseRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("exitDate", "newTotalRent",
      "note")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "exitDate")

  /**
   * Uses the boxed Double type because newTotalRent may be null, which a primitive double cannot
   * hold.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "newTotalRent")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "note")

  @Volatile
  private var constructorRef: Constructor<EndLeaseRequest>? = null

  override fun fromJson(reader: JsonReader): EndLeaseRequest {
    var exitDate: String? = null
    var newTotalRent: Double? = null
    var note: String? = null
    // Bit 1 marks newTotalRent and bit 2 marks note; each starts set, meaning absent, and is
    // cleared when its key is read, even if the value is a JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> exitDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exitDate",
            "exitDate", reader)
        1 -> {
          newTotalRent = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          note = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 is -1 with bits 1 and 2 cleared, so both optional keys were present. Sending only
    // exitDate leaves -1, and adding only newTotalRent leaves 0xfffffffd; both cases go reflective
    // so the missing fields get their defaults.
    if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly.
      return EndLeaseRequest(
          exitDate = exitDate ?: throw Util.missingProperty("exitDate", "exitDate", reader),
          newTotalRent = newTotalRent,
          note = note
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor; the mask marks which
      // parameters were absent so their defaults apply.
      @Suppress("UNCHECKED_CAST", "USELESS_CAST")
      val constructor: Constructor<EndLeaseRequest> =
          this.constructorRef ?: EndLeaseRequest::class.java.getDeclaredConstructor(String::class.java,
              Double::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Cached so the reflective lookup happens only once per adapter.
              this.constructorRef = it
          }
      // mask0 fills the synthetic int slot and null fills the marker slot, matching the signature
      // looked up above.
      return constructor.newInstance(
          exitDate ?: throw Util.missingProperty("exitDate", "exitDate", reader),
          newTotalRent,
          note,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: EndLeaseRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("exitDate")
    stringAdapter.toJson(writer, value_.exitDate)
    writer.name("newTotalRent")
    nullableDoubleAdapter.toJson(writer, value_.newTotalRent)
    writer.name("note")
    nullableStringAdapter.toJson(writer, value_.note)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("EndLeaseRequest").append(')')
    }
}
