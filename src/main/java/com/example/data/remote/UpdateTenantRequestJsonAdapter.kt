/*
 * Reads and writes UpdateTenantRequest as a JSON object with the keys name, rentRate, rateType,
 * leaseStartDate, nextDueDate and archived. fromJson loops over the object's keys, maps each one
 * to an index through options and fills one local per field. The values come from three nullable
 * delegate adapters obtained from Moshi at construction. toJson emits the same six keys in
 * declaration order. No field is required, so a missing key and an explicit null both end as null.
 */
package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateTenantRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateTenantRequest>() {
    /**
     * The index in this list is the branch in fromJson: name 0, rentRate 1, rateType 2,
     * leaseStartDate 3, nextDueDate 4 and archived 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "rentRate", "rateType", "leaseStartDate",
            "nextDueDate", "archived")

    /**
     * One String adapter serves name, rateType, leaseStartDate and nextDueDate. The two dates stay
     * raw strings and get no format check here.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "rentRate")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "archived")

    override fun fromJson(reader: JsonReader): UpdateTenantRequest {
        var name: String? = null
        var rentRate: Double? = null
        var rateType: String? = null
        var leaseStartDate: String? = null
        var nextDueDate: String? = null
        var archived: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 marks a key that is not in options. Because each known key only assigns its own
            // local, a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    rentRate = nullableDoubleAdapter.fromJson(reader)
                }

                2 -> {
                    rateType = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    leaseStartDate = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    nextDueDate = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    archived = nullableBooleanAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader aligned for the next
                    // key, however deeply the unknown value nests.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys absent from the input leave their locals null. For example, {"archived":true} gives
        // archived = true and the other five fields null.
        return UpdateTenantRequest(
            name = name,
            rentRate = rentRate,
            rateType = rateType,
            leaseStartDate = leaseStartDate,
            nextDueDate = nextDueDate,
            archived = archived,
        )
    }

    /**
     * A null request throws rather than being written as JSON null. Wrapping the adapter with
     * nullSafe() is the way to write null.
     */
    override fun toJson(writer: JsonWriter, value_: UpdateTenantRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("rentRate")
        nullableDoubleAdapter.toJson(writer, value_.rentRate)

        writer.name("rateType")
        nullableStringAdapter.toJson(writer, value_.rateType)

        writer.name("leaseStartDate")
        nullableStringAdapter.toJson(writer, value_.leaseStartDate)

        writer.name("nextDueDate")
        nullableStringAdapter.toJson(writer, value_.nextDueDate)

        writer.name("archived")
        nullableBooleanAdapter.toJson(writer, value_.archived)

        writer.endObject()
    }

    /**
     * 41 is 21 characters for "GeneratedJsonAdapter(", 19 for "UpdateTenantRequest" and 1 for the
     * closing parenthesis, so the builder never grows.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("UpdateTenantRequest").append(')')
    }
}
