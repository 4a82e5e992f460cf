/*
 * Converts OkResponse to and from JSON with one boolean member "ok". A missing member leaves bit 0
 * of mask0 set, which routes construction through the cached defaults-aware constructor so ok
 * takes its default of false; a present member lets the constructor be called directly.
 */
package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class OkResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OkResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ok")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "ok")

  @Volatile
  private var constructorRef: Constructor<OkResponse>? = null

  public override fun fromJson(reader: JsonReader): OkResponse {
    var ok: Boolean? = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for ok is rejected rather than treated as absent.
          ok = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ok", "ok", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means bit 0 was cleared, so ok was read and the !! cannot fail.
    if (mask0 == 0xfffffffe.toInt()) {
      return OkResponse(
          ok = ok!!
      )
    }
    val localConstructor: Constructor<OkResponse> = this.constructorRef ?:
        OkResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
        it }
    // Here ok still holds its initial false, but the set bit 0 makes the constructor use the
    // declared default instead.
    return localConstructor.newInstance(
        ok,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OkResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ok")
    booleanAdapter.toJson(writer, value_.ok)
    writer.endObject()
  }

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("OkResponse").append(')') }
}
