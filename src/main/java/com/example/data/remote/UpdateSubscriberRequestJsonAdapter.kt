/*
 * Converts UpdateSubscriberRequest values to and from a JSON object with the keys name,
 * weeklyRate, startDate and active. fromJson reads the keys in any order and matches each one to
 * an index through options. It hands each value to one of three nullable delegate adapters, which
 * are fetched from Moshi once when this adapter is built. toJson writes the same four keys in a
 * fixed order. No field is required, so a missing key and an explicit null both leave that field
 * null.
 */
package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateSubscriberRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateSubscriberRequest>() {
    /**
     * The position of each name in this list is its branch number in fromJson: name is 0,
     * weeklyRate 1, startDate 2 and active 3. Reordering the list without renumbering the branches
     * would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "weeklyRate", "startDate", "active")

    /**
     * This adapter is shared by name and startDate. The trailing name only labels the lookup and
     * does not tie the adapter to one field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * javaObjectType requests the boxed Double, which can hold null where the primitive double
     * cannot.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "weeklyRate")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "active")

    override fun fromJson(reader: JsonReader): UpdateSubscriberRequest {
        var name: String? = null
        var weeklyRate: Double? = null
        var startDate: String? = null
        var active: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key that is not in options. A known key that appears
            // twice keeps its later value.
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    weeklyRate = nullableDoubleAdapter.fromJson(reader)
                }

                2 -> {
                    startDate = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    active = nullableBooleanAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming the whole value, including any nested object or array, keeps the
                    // reader positioned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys absent from the input stay null, so {"active":false} yields active = false and the
        // other three fields null.
        return UpdateSubscriberRequest(
            name = name,
            weeklyRate = weeklyRate,
            startDate = startDate,
            active = active,
        )
    }

    /**
     * A null request is refused rather than written as JSON null. Callers who need JSON null must
     * wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: UpdateSubscriberRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("weeklyRate")
        nullableDoubleAdapter.toJson(writer, value_.weeklyRate)

        writer.name("startDate")
        nullableStringAdapter.toJson(writer, value_.startDate)

        writer.name("active")
        nullableBooleanAdapter.toJson(writer, value_.active)

        writer.endObject()
    }

    /**
     * The capacity of 45 is 21 characters for "GeneratedJsonAdapter(", 23 for
     * "UpdateSubscriberRequest" and 1 for ")", so it exactly fits the returned text.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("UpdateSubscriberRequest").append(')')
    }
}
