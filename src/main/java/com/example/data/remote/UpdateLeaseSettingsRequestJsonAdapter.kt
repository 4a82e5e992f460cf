/*
 * Reads and writes UpdateLeaseSettingsRequest as a JSON object through Moshi. One Double adapter
 * handles landlordOwedRent and one String adapter handles the three date fields. fromJson gathers
 * the values into locals before building the request, and toJson emits all four names in a fixed
 * order.
 */
package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateLeaseSettingsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateLeaseSettingsRequest>() {
    /**
     * Index in this list is what selectName returns and must line up with the when branches, from
     * 0 for landlordOwedRent through 3 for rentEffectiveDate.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("landlordOwedRent", "nextDueDate", "coveredUntilDate", "rentEffectiveDate")
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "landlordOwedRent")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "nextDueDate")

    override fun fromJson(reader: JsonReader): UpdateLeaseSettingsRequest {
        var landlordOwedRent: Double? = null
        var nextDueDate: String? = null
        var coveredUntilDate: String? = null
        var rentEffectiveDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Missing keys leave their field null and a repeated key keeps its last value. For
            // {"nextDueDate": "x", "foo": true}, only nextDueDate is set.
            when (reader.selectName(options)) {
                0 -> landlordOwedRent = nullableDoubleAdapter.fromJson(reader)
                1 -> nextDueDate = nullableStringAdapter.fromJson(reader)
                2 -> coveredUntilDate = nullableStringAdapter.fromJson(reader)
                3 -> rentEffectiveDate = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unmatched names yield -1, so both the name and its value are consumed to
                    // leave the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateLeaseSettingsRequest(
            landlordOwedRent = landlordOwedRent,
            nextDueDate = nextDueDate,
            coveredUntilDate = coveredUntilDate,
            rentEffectiveDate = rentEffectiveDate
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdateLeaseSettingsRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("landlordOwedRent")
        nullableDoubleAdapter.toJson(writer, value.landlordOwedRent)
        writer.name("nextDueDate")
        nullableStringAdapter.toJson(writer, value.nextDueDate)
        writer.name("coveredUntilDate")
        nullableStringAdapter.toJson(writer, value.coveredUntilDate)
        writer.name("rentEffectiveDate")
        nullableStringAdapter.toJson(writer, value.rentEffectiveDate)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(UpdateLeaseSettingsRequest)"
}
