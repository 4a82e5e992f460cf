/*
 * Converts CreatedPropertyAdminResponse to and from a JSON object holding the string fields id,
 * email and password. Reading collects each known key into a local nullable variable and skips
 * unknown keys. The response is built only after the object ends, so every field must have
 * appeared. Writing emits all three fields, password included, in the order id, email, password.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreatedPropertyAdminResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreatedPropertyAdminResponse>() {
    /**
     * The indexes 0 to 2 here are what the when branches in fromJson match against.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "email", "password")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): CreatedPropertyAdminResponse {
        reader.beginObject()
        var id: String? = null
        var email: String? = null
        var password: String? = null
        while (reader.hasNext()) {
            // -1 means a key not in options; both the name and its value must be skipped so the
            // reader is left on the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                2 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
            }
        }
        reader.endObject()
        // If both email and password are absent, the error names email, the first missing argument
        // checked.
        return CreatedPropertyAdminResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader),
            password = password ?: throw Util.missingProperty("password", "password", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CreatedPropertyAdminResponse?,
    ) {
        // Null input throws; nullSafe() is the way to allow it.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CreatedPropertyAdminResponse)"
}
