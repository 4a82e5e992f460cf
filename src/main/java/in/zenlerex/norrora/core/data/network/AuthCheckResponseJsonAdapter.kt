/*
 * Reads and writes AuthCheckResponse as a JSON object with one hasAdmin key through Moshi.
 * fromJson records in mask0 whether hasAdmin appeared. If it did, fromJson calls the constructor
 * directly; if not, it calls a reflectively found defaults constructor, cached in constructorRef,
 * so the declared false applies. toJson always writes the key.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthCheckResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AuthCheckResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("hasAdmin")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasAdmin")

  @Volatile
  private var constructorRef: Constructor<AuthCheckResponse>? = null

  override fun fromJson(reader: JsonReader): AuthCheckResponse {
    var hasAdmin: Boolean? = false
    // Bit 0 stands for hasAdmin; -1 starts with that bit set, meaning the key has not been read
    // yet.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws instead of falling back to false.
          hasAdmin = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("hasAdmin", "hasAdmin", reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and -2
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading hasAdmin turns -1 into -2, which is 0xfffffffe; any other mask means the key was
    // absent.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      AuthCheckResponse(
          hasAdmin = hasAdmin!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<AuthCheckResponse> = this.constructorRef ?:
          AuthCheckResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      localConstructor.newInstance(
          hasAdmin,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AuthCheckResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hasAdmin")
    booleanAdapter.toJson(writer, value_.hasAdmin)
    writer.endObject()
  }

  /**
   * Capacity 39 is the exact length: 21 prefix characters, 17 of the class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AuthCheckResponse").append(')') }
}
