/*
 * Converts UpdateLoginIdRequest to and from a JSON object that has exactly the keys tenantId and
 * loginId. Reading puts each field into a local, skips unknown keys, and builds the request only
 * after the object closes, so key order does not matter. Writing emits both keys in a fixed order
 * through one shared String adapter.
 */
package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateLoginIdRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateLoginIdRequest>() {
  /**
   * The index of each name here is the branch number in fromJson, so the order must match the when
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tenantId", "loginId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "tenantId")

  override fun toString(): String = "GeneratedJsonAdapter(UpdateLoginIdRequest)"

  override fun fromJson(reader: JsonReader): UpdateLoginIdRequest {
    var tenantId: String? = null
    var loginId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, while a key that is absent fails later, when the
        // request is constructed.
        0 -> tenantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tenantId",
            "tenantId", reader)
        1 -> loginId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loginId",
            "loginId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateLoginIdRequest(
        tenantId = tenantId ?: throw Util.missingProperty("tenantId", "tenantId", reader),
        loginId = loginId ?: throw Util.missingProperty("loginId", "loginId", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateLoginIdRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tenantId")
    stringAdapter.toJson(writer, value_.tenantId)
    writer.name("loginId")
    stringAdapter.toJson(writer, value_.loginId)
    writer.endObject()
  }
}
