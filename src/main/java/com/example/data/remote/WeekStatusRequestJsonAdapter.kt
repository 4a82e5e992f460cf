/*
 * Reads and writes WeekStatusRequest as a JSON object whose only known key is status, which must
 * be present and non-null. fromJson skips every other key. It throws unexpectedNull when status is
 * JSON null and missingProperty when status never appears. toJson always writes status from the
 * non-null property.
 */
package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WeekStatusRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WeekStatusRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "status")

    override fun fromJson(reader: JsonReader): WeekStatusRequest {
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = stringAdapter.fromJson(reader)
                    // Fails at the offending value, so {"status":null} is reported with the
                    // reader's path rather than as a missing key.
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader on the next key, so
                    // any extra fields in the body are tolerated.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A status given twice keeps the later value. A status given not at all throws here, after
        // the whole object has been consumed.
        return WeekStatusRequest(
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    /**
     * A null request throws rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: WeekStatusRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)

        writer.endObject()
    }

    /**
     * 39 is 21 + 17 + 1 characters, the exact length of the returned text.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("WeekStatusRequest").append(')')
    }
}
