/*
 * Converts the JSON object for TenantAlignmentDto to and from the data class, reading the four
 * known keys in any order and skipping all others. fromJson gathers values into locals and tracks
 * in a bit mask whether stubAmount appeared. It then calls either the primary constructor or a
 * cached reflective default-argument constructor. toJson always writes all four keys in a fixed
 * order.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TenantAlignmentDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TenantAlignmentDto>() {
    /**
     * Key order here fixes the indices that selectName returns and that the when branches in
     * fromJson match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstDueDate", "coverageEndDate",
        "stubDays", "stubAmount")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "firstDueDate")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "stubDays")
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "stubAmount")

    /**
     * Filled lazily the first time an object lacks stubAmount; volatile so other threads see the
     * cached constructor, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TenantAlignmentDto>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("TenantAlignmentDto").append(')')
    }

    override fun fromJson(reader: JsonReader): TenantAlignmentDto {
        var firstDueDate: String? = null
        var coverageEndDate: String? = null
        var stubDays: Int? = null
        var stubAmount: Double? = null
        // All bits start set; a cleared bit marks a parameter that came from JSON, so a bit still
        // set tells the default constructor to use that parameter's declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required key throws at once, while an absent required key is
                // caught only after endObject; a repeated key overwrites the earlier value.
                0 -> firstDueDate = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("firstDueDate", "firstDueDate", reader)
                1 -> coverageEndDate = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("coverageEndDate", "coverageEndDate", reader)
                2 -> stubDays = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("stubDays", "stubDays", reader)
                3 -> {
                    stubAmount = nullableDoubleAdapter.fromJson(reader)
                    // -9 is every bit except bit 3 (value 8), the position of stubAmount; an
                    // explicit JSON null still clears it, so null is passed instead of the
                    // default.
                    mask0 = mask0 and -9
                }
            }
        }
        reader.endObject()
        // Only stubAmount is tracked, so -9 means it was present and the plain constructor
        // suffices; an object with just the three required keys leaves mask0 at -1 and takes the
        // reflective path.
        if (mask0 == -9) {
            if (firstDueDate == null) {
                throw Util.missingProperty("firstDueDate", "firstDueDate", reader)
            }
            if (coverageEndDate == null) {
                throw Util.missingProperty("coverageEndDate", "coverageEndDate", reader)
            }
            if (stubDays == null) {
                throw Util.missingProperty("stubDays", "stubDays", reader)
            }
            return TenantAlignmentDto(
                firstDueDate = firstDueDate,
                coverageEndDate = coverageEndDate,
                stubDays = stubDays,
                stubAmount = stubAmount
            )
        } else {
            val localConstructor: Constructor<TenantAlignmentDto> = this.constructorRef ?:
                    TenantAlignmentDto::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, Int::class.javaPrimitiveType,
                            Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            if (firstDueDate == null) {
                throw Util.missingProperty("firstDueDate", "firstDueDate", reader)
            }
            if (coverageEndDate == null) {
                throw Util.missingProperty("coverageEndDate", "coverageEndDate", reader)
            }
            if (stubDays == null) {
                throw Util.missingProperty("stubDays", "stubDays", reader)
            }
            // The trailing arguments are the mask and the marker slot that the synthetic
            // default-argument constructor expects, passed as null.
            return localConstructor.newInstance(
                firstDueDate,
                coverageEndDate,
                stubDays,
                stubAmount,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TenantAlignmentDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstDueDate")
        stringAdapter.toJson(writer, value_.firstDueDate)
        writer.name("coverageEndDate")
        stringAdapter.toJson(writer, value_.coverageEndDate)
        writer.name("stubDays")
        intAdapter.toJson(writer, value_.stubDays)
        writer.name("stubAmount")
        nullableDoubleAdapter.toJson(writer, value_.stubAmount)
        writer.endObject()
    }
}
