/*
 * Reads and writes ResetPinRequest as a JSON object through Moshi, using a String and a Boolean
 * adapter. fromJson accepts the two names in any order and skips any others. It requires tenantId,
 * but if regenerate is absent it uses true, as the class does. toJson writes both fields.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResetPinRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ResetPinRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tenantId", "regenerate")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "tenantId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "regenerate")

    override fun fromJson(reader: JsonReader): ResetPinRequest {
        var tenantId: String? = null
        // Starting at true instead of null means an absent flag needs no check after the loop;
        // {"tenantId":"t"} reads as regenerate true.
        var regenerate: Boolean = true
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped along with the name, so an unknown field of any shape
                    // is dropped whole.
                    reader.skipValue()
                }
                0 -> tenantId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("tenantId", "tenantId", reader)
                // An explicit null does not fall back to true; it throws.
                1 -> regenerate = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("regenerate", "regenerate", reader)
            }
        }
        reader.endObject()
        // Only tenantId can be missing here, since regenerate always holds a value by now.
        return ResetPinRequest(
            tenantId = tenantId ?: throw Util.missingProperty("tenantId", "tenantId", reader),
            regenerate = regenerate,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResetPinRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tenantId")
        stringAdapter.toJson(writer, value_.tenantId)
        writer.name("regenerate")
        booleanAdapter.toJson(writer, value_.regenerate)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("ResetPinRequest").append(')') }
}
