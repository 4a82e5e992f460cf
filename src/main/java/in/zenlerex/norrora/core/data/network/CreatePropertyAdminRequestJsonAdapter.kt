/*
 * Converts CreatePropertyAdminRequest to and from a JSON object with the string fields propertyId,
 * name and email. fromJson collects the keys in any order into local nullable variables and
 * ignores unknown keys. It builds the request only after the object closes. toJson writes the
 * three fields in a fixed order, and one String adapter from the Moshi instance serves every
 * field.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreatePropertyAdminRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreatePropertyAdminRequest>() {
    /**
     * selectName returns a key's index in this list (0 propertyId, 1 name, 2 email) or -1, so this
     * order must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("propertyId", "name", "email")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "propertyId")

    override fun fromJson(reader: JsonReader): CreatePropertyAdminRequest {
        reader.beginObject()
        var propertyId: String? = null
        var name: String? = null
        var email: String? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. A key whose value is JSON null fails at
            // once through unexpectedNull, but an absent key is only caught after endObject.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> propertyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("propertyId", "propertyId", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
            }
        }
        reader.endObject()
        // Arguments are checked in the order written, so an empty object {} fails with
        // missingProperty for propertyId first.
        return CreatePropertyAdminRequest(
            propertyId = propertyId ?: throw Util.missingProperty("propertyId", "propertyId", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CreatePropertyAdminRequest?,
    ) {
        // Null values are refused; callers that want JSON null written wrap this adapter with
        // nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("propertyId")
        stringAdapter.toJson(writer, value_.propertyId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CreatePropertyAdminRequest)"
}
