/*
 * Reads and writes OkResponse as a JSON object with one boolean "ok" field. fromJson records in a
 * bit mask whether "ok" appeared. It then calls the plain constructor, or, if the field was
 * absent, a reflective constructor that applies the class default.
 */
package `in`.zenlerex.norrora.core.`data`.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OkResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OkResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ok")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "ok")

  @Volatile
  private var constructorRef: Constructor<OkResponse>? = null

  override fun fromJson(reader: JsonReader): OkResponse {
    var ok: Boolean? = false
    // All bits start set, and reading "ok" clears bit 0. A set bit tells the defaults constructor
    // to ignore the passed value and use the declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here rather than treated as absent.
          ok = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ok", "ok", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"ok":true} leaves mask0 at 0xfffffffe and returns here; {} leaves it at -1 and takes the
    // reflective path.
    if (mask0 == 0xfffffffe.toInt()) {
      return OkResponse(
        ok = ok!!
      )
    } else {
      // The constructor is found on first need and cached; concurrent first calls may each look it
      // up and store it.
      val localConstructorRef = constructorRef
      val constructor: Constructor<OkResponse> = if (localConstructorRef == null) {
        val newConstructor = OkResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = newConstructor
        newConstructor
      } else {
        localConstructorRef
      }
      return constructor.newInstance(ok, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: OkResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ok")
    booleanAdapter.toJson(writer, value_.ok)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter").append("(").append("OkResponse").append(")")
    }
}
