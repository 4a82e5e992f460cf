/*
 * Converts ChangePasswordRequest to and from a JSON object with two string keys, and one string
 * adapter from the Moshi instance serves both values. fromJson reads the keys in any order into
 * locals and skips unknown keys. It builds the object only after the closing brace. toJson writes
 * both keys in a fixed order. On read, both keys are required and neither may be null.
 */
package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangePasswordRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChangePasswordRequest>() {
    /**
     * The order here fixes the indices selectName returns, so branches 0 and 1 in fromJson must
     * stay aligned with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currentPassword", "newPassword")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currentPassword")

    override fun fromJson(reader: JsonReader): ChangePasswordRequest {
        reader.beginObject()
        var currentPassword: String? = null
        var newPassword: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails at once with unexpectedNull; if the key repeats, the later
                // value overwrites the earlier one.
                0 -> currentPassword = stringAdapter.fromJson(
                    reader,
                ) ?: throw Util.unexpectedNull(
                    "currentPassword",
                    "currentPassword",
                    reader,
                )

                1 -> newPassword = stringAdapter.fromJson(
                    reader,
                ) ?: throw Util.unexpectedNull("newPassword", "newPassword", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs after endObject, so a key that never appeared is reported as missingProperty
        // rather than unexpectedNull; for example {"currentPassword":"a"} fails here on
        // newPassword.
        val _result = ChangePasswordRequest(
            currentPassword = currentPassword ?: throw Util.missingProperty("currentPassword", "currentPassword", reader),
            newPassword = newPassword ?: throw Util.missingProperty("newPassword", "newPassword", reader),
        )
        return _result
    }

    override fun toJson(writer: JsonWriter, value_: ChangePasswordRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currentPassword")
        stringAdapter.toJson(writer, value_.currentPassword)
        writer.name("newPassword")
        stringAdapter.toJson(writer, value_.newPassword)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChangePasswordRequest)"
}
