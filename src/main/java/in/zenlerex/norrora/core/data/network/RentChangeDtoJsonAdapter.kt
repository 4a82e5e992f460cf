/*
 * Converts RentChangeDto to and from a JSON object through Moshi, using one delegate adapter per
 * field type. fromJson accepts names in any order, matching each against the options table by
 * index and keeping its value in a nullable local. Only after the closing brace does it build the
 * object, so it can tell a missing field from an explicit null. toJson writes the six fields in a
 * fixed order.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RentChangeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RentChangeDto>() {
    /**
     * selectName returns an index into this table, so the order here must match branches 0 to 5 in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "totalRent",
            "previousRent", "effectiveDate", "note", "createdAt")

    /**
     * This one non-null String adapter is shared by id, effectiveDate and note.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
            "totalRent")

    /**
     * javaObjectType gives the boxed Double, so a JSON null can be read here, unlike the adapter
     * for totalRent.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
            "previousRent")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "createdAt")

    override fun fromJson(reader: JsonReader): RentChangeDto {
        // Every local starts null, so a null after the loop means the name never appeared; note
        // gets its default only at construction.
        var id: String? = null
        var totalRent: Double? = null
        var previousRent: Double? = null
        var effectiveDate: String? = null
        var note: String? = null
        var createdAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader at the next name, so
                    // {"extra":[1,2]} is dropped whole.
                    reader.skipValue()
                }
                // An explicit null for id fails at once, while an absent id fails only after the
                // loop.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> totalRent = doubleAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("totalRent", "totalRent", reader)
                // A JSON null and an absent previousRent both end up as null.
                2 -> previousRent = nullableDoubleAdapter.fromJson(reader)
                3 -> effectiveDate = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("effectiveDate", "effectiveDate", reader)
                // Unlike an absent note, which becomes "", {"note":null} throws here.
                4 -> note = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("note", "note",
                        reader)
                5 -> createdAt = nullableStringAdapter.fromJson(reader)
            }
        }
        // The closing brace is consumed before construction, so the reader is left just past this
        // object even when a required field then turns out missing.
        reader.endObject()
        // Example: {"id":"a","totalRent":1200,"effectiveDate":"d"} gives previousRent null, note
        // "" and createdAt null; without totalRent it throws instead.
        return RentChangeDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            totalRent = totalRent ?: throw Util.missingProperty("totalRent", "totalRent", reader),
            previousRent = previousRent,
            effectiveDate = effectiveDate ?: throw Util.missingProperty("effectiveDate",
                    "effectiveDate", reader),
            note = note ?: "",
            createdAt = createdAt,
        )
    }

    override fun toJson(writer: JsonWriter, value_: RentChangeDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // previousRent and createdAt go through the nullable adapters, so their nulls are passed
        // on to the writer rather than rejected.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("totalRent")
        doubleAdapter.toJson(writer, value_.totalRent)
        writer.name("previousRent")
        nullableDoubleAdapter.toJson(writer, value_.previousRent)
        writer.name("effectiveDate")
        stringAdapter.toJson(writer, value_.effectiveDate)
        writer.name("note")
        stringAdapter.toJson(writer, value_.note)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("RentChangeDto").append(')') }
}
