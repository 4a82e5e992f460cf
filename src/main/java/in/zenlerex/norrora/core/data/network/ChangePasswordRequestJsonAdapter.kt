/*
 * Moshi adapter for ChangePasswordRequest. fromJson reads currentPassword and newPassword in any
 * order into nullable locals and skips other keys. It then constructs the request, failing if
 * either key is missing. A single String adapter serves both fields, and toJson writes the two
 * keys in a fixed order.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangePasswordRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChangePasswordRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("currentPassword", "newPassword")

    /**
     * Shared by both fields, since both are non-null String. Any JSON null is turned into an
     * exception by the callers rather than stored.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "currentPassword")

    override fun fromJson(reader: JsonReader): ChangePasswordRequest {
        // Both locals start null to mark the key as not yet read. A repeated key keeps only its
        // last value.
        var currentPassword: String? = null
        var newPassword: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName(); reader.skipValue()
                }

                // An explicit null throws unexpectedNull at once, unlike an absent key, which
                // throws missingProperty after the loop.
                0 ->
                    currentPassword =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "currentPassword",
                            "currentPassword",
                            reader,
                        )

                1 ->
                    newPassword =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "newPassword",
                            "newPassword",
                            reader,
                        )
            }
        }
        reader.endObject()
        // currentPassword is checked first, so if both keys are missing the error names
        // currentPassword.
        return ChangePasswordRequest(
            currentPassword = currentPassword ?: throw Util.missingProperty(
                "currentPassword",
                "currentPassword",
                reader,
            ),
            newPassword = newPassword ?: throw Util.missingProperty(
                "newPassword",
                "newPassword",
                reader,
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ChangePasswordRequest?,
    ) {
        // A null DTO throws, so writing nullable values requires wrapping this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("currentPassword")
        stringAdapter.toJson(writer, value_.currentPassword)
        writer.name("newPassword")
        stringAdapter.toJson(writer, value_.newPassword)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(ChangePasswordRequest)") }
}
