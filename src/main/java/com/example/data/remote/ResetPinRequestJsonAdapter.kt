/*
 * Reads and writes ResetPinRequest JSON, requiring tenantId and letting regenerate fall back to
 * its default when the key is missing. A bit mask records whether regenerate was seen. The mask
 * chooses between the plain constructor and a synthetic defaults constructor that is looked up
 * once and cached.
 */
package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResetPinRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ResetPinRequest>() {
    private val options = JsonReader.Options.of("tenantId", "regenerate")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "tenantId")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "regenerate")
    @Volatile private var constructorRef: Constructor<ResetPinRequest>? = null

    override fun fromJson(reader: JsonReader): ResetPinRequest? {
        var tenantId: String? = null
        // The false start value is only a placeholder: when the key is absent, the mask sends it
        // to the defaults constructor, which ignores it.
        var regenerate: Boolean? = false
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> tenantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tenantId", "tenantId", reader)
                // -3 clears bit 1, the regenerate parameter; a JSON null for it is rejected.
                1 -> { regenerate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regenerate", "regenerate", reader); mask = mask and -3 }
            }
        }
        reader.endObject()
        // A mask of -3 means regenerate was read, so both values are known and the constructor is
        // called directly.
        return if (mask == -3) ResetPinRequest(tenantId ?: throw Util.missingProperty("tenantId", "tenantId", reader), regenerate!!)
        else constructorRef?.newInstance(tenantId ?: throw Util.missingProperty("tenantId", "tenantId", reader), regenerate, mask, null)
            ?: run {
                constructorRef = ResetPinRequest::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef!!.newInstance(tenantId ?: throw Util.missingProperty("tenantId", "tenantId", reader), regenerate, mask, null)
            }
    }

    override fun toJson(writer: JsonWriter, value_: ResetPinRequest?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject(); writer.name("tenantId"); stringAdapter.toJson(writer, value_.tenantId)
        writer.name("regenerate"); booleanAdapter.toJson(writer, value_.regenerate); writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ResetPinRequest)"
}
