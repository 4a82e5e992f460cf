/*
 * Converts CreateTenantRequest to and from JSON objects keyed name, rentRate, rateType,
 * leaseStartDate and nextDueDate. Reading makes one pass over the object. An explicit null for any
 * of the four required fields is rejected as soon as it is read, and a missing one is rejected
 * after the pass. Only rateType is tracked in a bitmask: when its key appeared the plain
 * constructor is used, otherwise a cached reflective constructor receives the mask and leaves
 * rateType at its null default. Writing names all five keys in a fixed order.
 */
package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateTenantRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateTenantRequest>() {
    /**
     * Branch numbers in fromJson are positions in this list, so reordering the keys means
     * renumbering the branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "rentRate", "rateType", "leaseStartDate", "nextDueDate")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java, emptySet(), "rentRate"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "rateType"
    )

    /**
     * Filled on first use of the defaults path and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<CreateTenantRequest>? = null

    override fun fromJson(reader: JsonReader): CreateTenantRequest {
        var name: String? = null
        var rentRate: Double? = null
        var rateType: String? = null
        var leaseStartDate: String? = null
        var nextDueDate: String? = null
        // Starts with all bits set; only bit 2, for rateType, is ever cleared, marking that its
        // key was read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                1 -> {
                    rentRate = doubleAdapter.fromJson(reader)
                    if (rentRate == null) {
                        throw Util.unexpectedNull("rentRate", "rentRate", reader)
                    }
                }
                2 -> {
                    rateType = nullableStringAdapter.fromJson(reader)
                    // -5 equals ~4, which clears bit 2 even for a JSON null. An explicit null and
                    // an absent key both end as null, but they reach it through different
                    // constructors.
                    mask = mask and -5
                }
                3 -> {
                    leaseStartDate = stringAdapter.fromJson(reader)
                    if (leaseStartDate == null) {
                        throw Util.unexpectedNull("leaseStartDate", "leaseStartDate", reader)
                    }
                }
                4 -> {
                    nextDueDate = stringAdapter.fromJson(reader)
                    if (nextDueDate == null) {
                        throw Util.unexpectedNull("nextDueDate", "nextDueDate", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Example: a payload with all five keys leaves mask at -5 and takes this branch; one
        // without rateType leaves -1 and goes to the else path.
        if (mask == -5) {
            // The required-field checks appear in both branches because an absent key leaves its
            // local null without any earlier error.
            if (name == null) {
                throw Util.missingProperty("name", "name", reader)
            }
            if (rentRate == null) {
                throw Util.missingProperty("rentRate", "rentRate", reader)
            }
            if (leaseStartDate == null) {
                throw Util.missingProperty("leaseStartDate", "leaseStartDate", reader)
            }
            if (nextDueDate == null) {
                throw Util.missingProperty("nextDueDate", "nextDueDate", reader)
            }
            return CreateTenantRequest(name, rentRate, rateType, leaseStartDate, nextDueDate)
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The arguments are the five properties, then the int mask and the marker type of
                // Kotlin's default-arguments constructor.
                localConstructor = CreateTenantRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    Double::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            if (name == null) {
                throw Util.missingProperty("name", "name", reader)
            }
            if (rentRate == null) {
                throw Util.missingProperty("rentRate", "rentRate", reader)
            }
            if (leaseStartDate == null) {
                throw Util.missingProperty("leaseStartDate", "leaseStartDate", reader)
            }
            if (nextDueDate == null) {
                throw Util.missingProperty("nextDueDate", "nextDueDate", reader)
            }
            // Here mask has bit 2 set, so the constructor substitutes rateType's default of null;
            // the trailing null fills the marker slot.
            return localConstructor.newInstance(name, rentRate, rateType, leaseStartDate, nextDueDate, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CreateTenantRequest?) {
        // Null input throws rather than writing JSON null; wrapping the adapter with nullSafe()
        // handles nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("rentRate")
        doubleAdapter.toJson(writer, value_.rentRate)
        writer.name("rateType")
        nullableStringAdapter.toJson(writer, value_.rateType)
        writer.name("leaseStartDate")
        stringAdapter.toJson(writer, value_.leaseStartDate)
        writer.name("nextDueDate")
        stringAdapter.toJson(writer, value_.nextDueDate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CreateTenantRequest)"
}
