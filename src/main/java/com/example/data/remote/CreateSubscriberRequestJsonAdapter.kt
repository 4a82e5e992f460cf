/*
 * Converts CreateSubscriberRequest to and from JSON objects keyed name, weeklyRate, startDate and
 * tenantId. Reading walks the object once, matching keys against a fixed options table and
 * recording in a bitmask which defaultable keys appeared. When all three appeared it calls the
 * plain constructor; otherwise it calls a reflectively found defaults-applying constructor, so
 * absent properties take their defaults. Writing names the four keys in a fixed order.
 */
package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateSubscriberRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateSubscriberRequest>() {
    /**
     * selectName returns the index in this list, and the when branches below rely on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "weeklyRate", "startDate", "tenantId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java, emptySet(), "weeklyRate"
    )

    /**
     * Looked up once, on first need, and reused; volatile so other threads see the stored value.
     */
    @Volatile
    private var constructorRef: Constructor<CreateSubscriberRequest>? = null

    override fun fromJson(reader: JsonReader): CreateSubscriberRequest {
        var name: String? = null
        var weeklyRate: Double? = null
        var startDate: String? = null
        var tenantId: String? = null
        // A set bit means the constructor parameter at that position should take its default; bits
        // 0, 2 and 3 belong to name, startDate and tenantId.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // replaces the default.
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    weeklyRate = doubleAdapter.fromJson(reader)
                    // A JSON null is rejected here; an absent key is caught after the loop.
                    if (weeklyRate == null) {
                        throw Util.unexpectedNull("weeklyRate", "weeklyRate", reader)
                    }
                }
                2 -> {
                    startDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    tenantId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF2 is -1 with bits 0, 2 and 3 cleared, so this branch runs only when all three
        // tracked keys appeared.
        if (mask == 0xFFFFFFF2.toInt()) {
            if (weeklyRate == null) {
                throw Util.missingProperty("weeklyRate", "weeklyRate", reader)
            }
            return CreateSubscriberRequest(name, weeklyRate, startDate, tenantId)
        } else {
            // Example: a payload with only weeklyRate and name leaves mask at 0xFFFFFFFE, so
            // startDate and tenantId take their defaults here.
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = CreateSubscriberRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    Double::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            if (weeklyRate == null) {
                throw Util.missingProperty("weeklyRate", "weeklyRate", reader)
            }
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(name, weeklyRate, startDate, tenantId, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CreateSubscriberRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("weeklyRate")
        doubleAdapter.toJson(writer, value_.weeklyRate)
        writer.name("startDate")
        nullableStringAdapter.toJson(writer, value_.startDate)
        writer.name("tenantId")
        nullableStringAdapter.toJson(writer, value_.tenantId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CreateSubscriberRequest)"
}
