/*
 * Moshi adapter for ApplyRentCycleRequest. fromJson scans the object for targetWeekday and ignores
 * all other keys, then builds the request once the object is closed. toJson writes that single key
 * back out. Because the field has no default value, the adapter treats it as required: a missing
 * key and an explicit JSON null fail with different exceptions.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApplyRentCycleRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApplyRentCycleRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("targetWeekday")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "targetWeekday")

    override fun fromJson(reader: JsonReader): ApplyRentCycleRequest {
        // Null here means the key has not been seen yet. After the loop, that is how a missing key
        // is detected.
        var targetWeekday: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognized keys are skipped together with their whole value.
                    reader.skipName(); reader.skipValue()
                }

                0 ->
                    targetWeekday =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "targetWeekday",
                            "targetWeekday",
                            reader,
                        )
            }
        }
        reader.endObject()
        // The value is not checked against any range, so any int passes through unchanged.
        return ApplyRentCycleRequest(
            targetWeekday = targetWeekday ?: throw Util.missingProperty(
                "targetWeekday",
                "targetWeekday",
                reader,
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ApplyRentCycleRequest?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("targetWeekday")
        intAdapter.toJson(writer, value_.targetWeekday)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(ApplyRentCycleRequest)") }
}
