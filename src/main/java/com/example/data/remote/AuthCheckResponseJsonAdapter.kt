/*
 * Converts AuthCheckResponse to and from JSON for Moshi. fromJson keeps hasAdmin in a nullable
 * local while it scans the keys. After the loop, a null means the key never appeared, and building
 * the response then throws missingProperty. toJson writes the single key.
 */
package com.example.data.remote

// Moshi adapter for AuthCheckResponse. Unknown keys are skipped; a missing or
// null `hasAdmin` is an error.
class AuthCheckResponseJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<AuthCheckResponse>() {

    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("hasAdmin")

    private val booleanAdapter: com.squareup.moshi.JsonAdapter<kotlin.Boolean> =
        moshi.adapter(kotlin.Boolean::class.javaPrimitiveType!!, emptySet(), "hasAdmin")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): AuthCheckResponse {
        // Null marks that the key has not been read yet. A JSON true or false replaces it, and a
        // repeated key keeps the last value.
        var hasAdmin: kotlin.Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> hasAdmin =
                    booleanAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "hasAdmin", "hasAdmin", reader
                    )
                -1 -> {
                    // Unknown name encountered - skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"other": 1} skips the unknown key and reaches here with hasAdmin still
        // null, so this throws.
        return AuthCheckResponse(hasAdmin
            ?: throw com.squareup.moshi.internal.Util.missingProperty("hasAdmin", "hasAdmin", reader))
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: AuthCheckResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("hasAdmin")
        booleanAdapter.toJson(writer, value_.hasAdmin)
        writer.endObject()
    }

    /**
     * 39 is the exact length of "GeneratedJsonAdapter(AuthCheckResponse)", used as the builder's
     * starting capacity.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter").append('(').append("AuthCheckResponse").append(')')
    }
}
