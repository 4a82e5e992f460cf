/*
 * Reads and writes CycleShiftResultDto as a JSON object with three fixed keys. fromJson matches
 * keys through the shared options table and records in a bitmask which fields arrived. It then
 * builds the object either directly or through the defaults constructor, which is looked up once
 * and cached. toJson writes every field.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CycleShiftResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CycleShiftResultDto>() {
    /**
     * Filled on first use when a field is missing; concurrent first calls may each look it up, and
     * the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<CycleShiftResultDto>? = null

    /**
     * Key order here fixes the indexes 0, 1 and 2 that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shiftDays",
        "tenantCount", "totalTransitionCents")

    /**
     * One Int adapter serves both shiftDays and tenantCount.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "shiftDays")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "totalTransitionCents")

    override fun fromJson(reader: JsonReader): CycleShiftResultDto {
        var shiftDays: Int? = 0
        var tenantCount: Int? = 0
        var totalTransitionCents: Long? = 0L
        // Bits still set mark fields that were absent and take their default value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for any known key throws instead of falling back to the default.
            when (reader.selectName(options)) {
                0 -> {
                    shiftDays = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("shiftDays", "shiftDays", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    tenantCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("tenantCount", "tenantCount", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    totalTransitionCents = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("totalTransitionCents", "totalTransitionCents",
                            reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -8 means bits 0, 1 and 2 were all cleared, so every field was present. For
        // example, if only shiftDays is present, the mask is -2, and bits 1 and 2 stay set for the
        // defaults.
        if (mask == -8) {
            return CycleShiftResultDto(
                shiftDays = shiftDays!!,
                tenantCount = tenantCount!!,
                totalTransitionCents = totalTransitionCents!!
            )
        }
        // Takes the three values, the mask that says which of them to replace with defaults, and
        // the marker. Values passed for set bits are ignored.
        val localConstructor: Constructor<CycleShiftResultDto> = this.constructorRef
            ?: CycleShiftResultDto::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(shiftDays, tenantCount, totalTransitionCents, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: CycleShiftResultDto?) {
        // A null value is rejected here, so nullSafe wrapping is needed to emit JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all three fields every time, so the output never relies on defaults.
        writer.beginObject()
        writer.name("shiftDays")
        intAdapter.toJson(writer, value.shiftDays)
        writer.name("tenantCount")
        intAdapter.toJson(writer, value.tenantCount)
        writer.name("totalTransitionCents")
        longAdapter.toJson(writer, value.totalTransitionCents)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("CycleShiftResultDto").append(')')
    }
}
