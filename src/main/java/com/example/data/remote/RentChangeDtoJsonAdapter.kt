/*
 * Converts RentChangeDto to and from JSON objects. Reading copies each known key into a local,
 * skips unknown keys, and records in a bit mask which defaulted properties appeared. Writing emits
 * all six keys in declaration order. If every defaulted property was present, the constructor is
 * called directly; otherwise a cached synthetic defaults constructor receives the mask, so absent
 * properties take their declared defaults.
 */
package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for [RentChangeDto]. Handles nullability for `previousRent`
 * and `createdAt`.
 */
class RentChangeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RentChangeDto>() {

    /**
     * Key order must match the selectName indices in fromJson: 0 is id and 5 is createdAt.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "totalRent", "previousRent", "effectiveDate", "note", "createdAt"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "totalRent")
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "previousRent")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "createdAt")

    /**
     * Filled on the first use of the defaults path and reused afterwards; volatile so other
     * threads see the stored constructor.
     */
    @Volatile private var constructorRef: Constructor<RentChangeDto>? = null

    override fun fromJson(reader: JsonReader): RentChangeDto? {
        var id: String? = null
        var totalRent: Double? = null
        var previousRent: Double? = null
        var effectiveDate: String? = null
        var note: String? = null
        var createdAt: String? = null
        // A set bit marks a constructor parameter that should take its default; bits 2, 4 and 5
        // are previousRent, note and createdAt, each cleared when its key appears.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> totalRent = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalRent", "totalRent", reader)
                // An explicit null still counts as present and clears the bit.
                2 -> { previousRent = nullableDoubleAdapter.fromJson(reader); mask = mask and 0x00000004.inv() }
                3 -> effectiveDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("effectiveDate", "effectiveDate", reader)
                // note must be a non-null string when given; if the key is absent, its bit stays
                // set and the declared default applies.
                4 -> { note = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("note", "note", reader); mask = mask and 0x00000010.inv() }
                5 -> { createdAt = nullableStringAdapter.fromJson(reader); mask = mask and 0x00000020.inv() }
            }
        }
        reader.endObject()

        // All optional fields present: -1 with bits 4, 0x10 and 0x20 cleared
        return if (mask == -53) {
            RentChangeDto(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                totalRent = totalRent ?: throw Util.missingProperty("totalRent", "totalRent", reader),
                previousRent = previousRent,
                effectiveDate = effectiveDate ?: throw Util.missingProperty("effectiveDate", "effectiveDate", reader),
                note = note!!,
                createdAt = createdAt,
            )
        } else {
            // Example: a body with only id, totalRent and effectiveDate leaves mask at -1, so this
            // path runs and the other three properties take their defaults. The parameters are the
            // six properties plus the int mask and marker that the synthetic constructor takes.
            val ctor = constructorRef ?: RentChangeDto::class.java.getDeclaredConstructor(
                String::class.java, Double::class.javaPrimitiveType, Double::class.javaObjectType,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // Required properties are still checked here; note may be null because its set bit
            // makes the constructor use the default instead.
            ctor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                totalRent ?: throw Util.missingProperty("totalRent", "totalRent", reader),
                previousRent,
                effectiveDate ?: throw Util.missingProperty("effectiveDate", "effectiveDate", reader),
                note,
                createdAt,
                mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RentChangeDto?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        value_.let {
            writer.name("id"); stringAdapter.toJson(writer, it.id)
            writer.name("totalRent"); doubleAdapter.toJson(writer, it.totalRent)
            // Null previousRent and createdAt go through the nullable adapters instead of failing.
            writer.name("previousRent"); nullableDoubleAdapter.toJson(writer, it.previousRent)
            writer.name("effectiveDate"); stringAdapter.toJson(writer, it.effectiveDate)
            writer.name("note"); stringAdapter.toJson(writer, it.note)
            writer.name("createdAt"); nullableStringAdapter.toJson(writer, it.createdAt)
        }
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RentChangeDto)"
}
