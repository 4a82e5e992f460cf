/*
 * Converts UploadResponse to and from a JSON object with a required url and an optional filename.
 * fromJson reads the keys in any order. It rejects an explicit null url as soon as that value is
 * read, and it rejects a url that never appeared once the object closes, using Moshi's Util error
 * helpers in both cases. toJson writes url and then filename.
 */
package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UploadResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UploadResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "filename")

    /**
     * This delegate is non-null in type, but fromJson still checks its result because reading a
     * JSON null through it yields null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "url")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "filename")

    override fun fromJson(reader: JsonReader): UploadResponse {
        var url: String? = null
        var filename: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = stringAdapter.fromJson(reader)
                    // Fails at the offending value, so {"url":null} is reported at the reader's
                    // current path instead of as a missing key.
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }

                1 -> {
                    filename = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown value is consumed whole so that the next hasNext call sees the
                    // following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The local url is a String?, so after the loop a missing key can still be detected. For
        // example, {"filename":"a.png"} reaches this point with url null and throws
        // missingProperty.
        return UploadResponse(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            filename = filename,
        )
    }

    /**
     * A null response is refused. Writing JSON null requires wrapping the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: UploadResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)

        writer.name("filename")
        nullableStringAdapter.toJson(writer, value_.filename)

        writer.endObject()
    }

    /**
     * 36 is 21 + 14 + 1 characters, the exact length of the returned text.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("UploadResponse").append(')')
    }
}
