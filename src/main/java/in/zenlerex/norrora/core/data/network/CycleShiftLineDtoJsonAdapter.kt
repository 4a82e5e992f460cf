/*
 * Converts CycleShiftLineDto to and from a JSON object whose five keys may come in any order.
 * fromJson gathers the values into locals and rejects an explicit JSON null for any key. It also
 * tracks, in an int bitmask, which of the last three keys appeared. When all three appear it calls
 * the constructor directly; otherwise it calls the Kotlin default-argument constructor, found by
 * reflection and cached. toJson writes the five keys back in a fixed order.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CycleShiftLineDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CycleShiftLineDto>() {
    /**
     * selectName in fromJson returns the index of a name in this list, so the order must match the
     * when branches: 0 for tenantId through 4 for newDueDate.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("tenantId", "name", "chargeCents", "oldDueDate", "newDueDate")

    /**
     * One adapter serves all four string keys, for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "tenantId")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "chargeCents")

    @Volatile
    private var constructorRef: Constructor<CycleShiftLineDto>? = null

    override fun fromJson(reader: JsonReader): CycleShiftLineDto {
        var tenantId: String? = null
        var name: String? = null
        var chargeCents: Long = 0
        var oldDueDate: String? = null
        var newDueDate: String? = null
        // Every bit starts set. Bits 2, 3 and 4, which match the parameter positions of
        // chargeCents, oldDueDate and newDueDate, are cleared as those keys are read. A bit still
        // set at the end tells the default-argument constructor to use that parameter's default.
        // No bit covers tenantId or name.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its whole
                    // value are skipped, and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    tenantId = stringAdapter.fromJson(reader)
                    // A key present with a JSON null fails here. An absent key is only caught
                    // after the loop.
                    if (tenantId == null) throw Util.unexpectedNull("tenantId", "tenantId", reader)
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) throw Util.unexpectedNull("name", "name", reader)
                }

                2 -> {
                    chargeCents = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "chargeCents",
                        "chargeCents",
                        reader
                    )
                    // The bit is cleared only after a non-null value. A repeated key leaves the
                    // same mask, and its last value wins.
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    oldDueDate = stringAdapter.fromJson(reader)
                    if (oldDueDate == null) throw Util.unexpectedNull(
                        "oldDueDate",
                        "oldDueDate",
                        reader
                    )
                    mask = mask and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    newDueDate = stringAdapter.fromJson(reader)
                    if (newDueDate == null) throw Util.unexpectedNull(
                        "newDueDate",
                        "newDueDate",
                        reader
                    )
                    mask = mask and 0xFFFFFFEF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFE3 has exactly bits 2, 3 and 4 clear, so all three masked keys were seen. The !!
        // below holds because each bit is cleared only after a non-null read.
        if (mask == 0xFFFFFFE3.toInt()) {
            return CycleShiftLineDto(
                tenantId = tenantId ?: throw Util.missingProperty("tenantId", "tenantId", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                chargeCents = chargeCents,
                oldDueDate = oldDueDate!!,
                newDueDate = newDueDate!!,
            )
        } else {
            // Example: JSON without newDueDate ends with mask 0xFFFFFFF3 because bit 4 stays set.
            // This branch then runs, and the constructor takes newDueDate from its default and
            // ignores the null local. The parameter types must match exactly: the five fields, the
            // Int mask, then the marker.
            val localConstructor = constructorRef ?: CycleShiftLineDto::class.java
                .getDeclaredConstructor(
                    String::class.java, String::class.java, Long::class.javaPrimitiveType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // tenantId and name are checked here as well, since no mask bit lets the constructor
            // replace them.
            return localConstructor.newInstance(
                tenantId ?: throw Util.missingProperty("tenantId", "tenantId", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                chargeCents,
                oldDueDate,
                newDueDate,
                mask,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CycleShiftLineDto?) {
        // Only non-null values are accepted; wrapping this adapter with nullSafe() handles null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are written in the same order as in options, each through the same adapter used to
        // read it.
        writer.beginObject()
        writer.name("tenantId")
        stringAdapter.toJson(writer, value.tenantId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("chargeCents")
        longAdapter.toJson(writer, value.chargeCents)
        writer.name("oldDueDate")
        stringAdapter.toJson(writer, value.oldDueDate)
        writer.name("newDueDate")
        stringAdapter.toJson(writer, value.newDueDate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CycleShiftLineDto)"
}
