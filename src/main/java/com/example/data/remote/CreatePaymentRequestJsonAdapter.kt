/*
 * Converts CreatePaymentRequest to and from JSON using Moshi readers and writers. fromJson matches
 * each key by its index in options, stores each value in a local and tracks absent optional
 * properties in a bitmask. When every optional key was present it calls the normal constructor.
 * Otherwise it calls a defaults constructor, found by reflection and cached in constructorRef.
 * toJson writes each property by name using the same four delegate adapters.
 */
package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CreatePaymentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreatePaymentRequest>() {

    /**
     * The index order here drives the when branches in fromJson and the mask bit each property
     * clears, so reordering these names breaks both.
     */
    private val options = JsonReader.Options.of(
        "tenantId",
        "amount",
        "paymentDate",
        "paymentTime",
        "coverageStart",
        "coverageEnd",
        "paymentMethod",
        "notes",
        "transactionRef",
        "receiptImageUrl",
        "ocrExtracted",
        "status"
    )

    /**
     * One adapter serves both required properties, and fromJson turns a null result into an
     * unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tenantId")
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")
    /**
     * Shared by all eight optional string properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "paymentTime")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "ocrExtracted")

    /**
     * Reads one JSON object. A later duplicate key overwrites an earlier value, and an explicit
     * null for an optional key still counts as present and clears its bit.
     */
    override fun fromJson(reader: JsonReader): CreatePaymentRequest {
        var tenantId: String? = null
        var amount: Double? = null
        var paymentDate: String? = null
        var paymentTime: String? = null
        var coverageStart: String? = null
        var coverageEnd: String? = null
        var paymentMethod: String? = null
        var notes: String? = null
        var transactionRef: String? = null
        var receiptImageUrl: String? = null
        var ocrExtracted: Boolean? = null
        var status: String? = null
        // Each bit still set marks an optional property that was absent and takes its default
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for keys not in options, and those names and values are
            // skipped, so unknown keys are ignored.
            when (reader.selectName(options)) {
                // A required key given as JSON null fails here with unexpectedNull, before the
                // rest of the object is read.
                0 -> tenantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tenantId", "tenantId", reader)
                // Clears bit 1, so a mask of -1 becomes -3. Bits 0 and 2 are never cleared because
                // tenantId and paymentDate have no defaults.
                1 -> { amount = nullableDoubleAdapter.fromJson(reader); mask = mask and (0xFFFFFFFF.toInt() xor (1 shl 1)) }
                2 -> paymentDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentDate", "paymentDate", reader)
                3 -> { paymentTime = nullableStringAdapter.fromJson(reader); mask = mask and (0xFFFFFFFF.toInt() xor (1 shl 3)) }
                4 -> { coverageStart = nullableStringAdapter.fromJson(reader); mask = mask and (0xFFFFFFFF.toInt() xor (1 shl 4)) }
                5 -> { coverageEnd = nullableStringAdapter.fromJson(reader); mask = mask and (0xFFFFFFFF.toInt() xor (1 shl 5)) }
                6 -> { paymentMethod = nullableStringAdapter.fromJson(reader); mask = mask and (0xFFFFFFFF.toInt() xor (1 shl 6)) }
                7 -> { notes = nullableStringAdapter.fromJson(reader); mask = mask and (0xFFFFFFFF.toInt() xor (1 shl 7)) }
                8 -> { transactionRef = nullableStringAdapter.fromJson(reader); mask = mask and (0xFFFFFFFF.toInt() xor (1 shl 8)) }
                9 -> { receiptImageUrl = nullableStringAdapter.fromJson(reader); mask = mask and (0xFFFFFFFF.toInt() xor (1 shl 9)) }
                10 -> { ocrExtracted = nullableBooleanAdapter.fromJson(reader); mask = mask and (0xFFFFFFFF.toInt() xor (1 shl 10)) }
                11 -> { status = nullableStringAdapter.fromJson(reader); mask = mask and (0xFFFFFFFF.toInt() xor (1 shl 11)) }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // -4091 is -1 with bits 1 and 3 through 11 cleared (2 + 4088 = 4090), meaning all ten
        // optional keys were present. If only amount was missing, mask is -4089 and the else
        // branch runs.
        return if (mask == -4091) {
            // A required property absent from the JSON throws missingProperty on either branch.
            CreatePaymentRequest(
                tenantId = tenantId ?: throw Util.missingProperty("tenantId", "tenantId", reader),
                amount = amount,
                paymentDate = paymentDate ?: throw Util.missingProperty("paymentDate", "paymentDate", reader),
                paymentTime = paymentTime,
                coverageStart = coverageStart,
                coverageEnd = coverageEnd,
                paymentMethod = paymentMethod,
                notes = notes,
                transactionRef = transactionRef,
                receiptImageUrl = receiptImageUrl,
                ocrExtracted = ocrExtracted,
                status = status
            )
        } else {
            // Some optional properties were absent: use the synthetic defaults constructor
            val ctor = this.constructorRef ?: CreatePaymentRequest::class.java.getDeclaredConstructor(
                String::class.java,
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The mask tells the defaults constructor which parameters take their declared
            // default, and the trailing null fills the marker parameter. The constructor is looked
            // up once and reused through constructorRef.
            ctor.newInstance(
                tenantId ?: throw Util.missingProperty("tenantId", "tenantId", reader),
                amount,
                paymentDate ?: throw Util.missingProperty("paymentDate", "paymentDate", reader),
                paymentTime,
                coverageStart,
                coverageEnd,
                paymentMethod,
                notes,
                transactionRef,
                receiptImageUrl,
                ocrExtracted,
                status,
                mask,
                null
            )
        }
    }

    /**
     * Volatile so a constructor found on one thread is visible to others. Concurrent first calls
     * may each look it up, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<CreatePaymentRequest>? = null

    /**
     * Every property name is written, including those with null values. Whether a null is actually
     * emitted depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: CreatePaymentRequest?) {
        // A null top-level value is rejected, so callers that need null support must wrap this
        // adapter with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("tenantId"); stringAdapter.toJson(writer, value.tenantId)
        writer.name("amount"); nullableDoubleAdapter.toJson(writer, value.amount)
        writer.name("paymentDate"); stringAdapter.toJson(writer, value.paymentDate)
        writer.name("paymentTime"); nullableStringAdapter.toJson(writer, value.paymentTime)
        writer.name("coverageStart"); nullableStringAdapter.toJson(writer, value.coverageStart)
        writer.name("coverageEnd"); nullableStringAdapter.toJson(writer, value.coverageEnd)
        writer.name("paymentMethod"); nullableStringAdapter.toJson(writer, value.paymentMethod)
        writer.name("notes"); nullableStringAdapter.toJson(writer, value.notes)
        writer.name("transactionRef"); nullableStringAdapter.toJson(writer, value.transactionRef)
        writer.name("receiptImageUrl"); nullableStringAdapter.toJson(writer, value.receiptImageUrl)
        writer.name("ocrExtracted"); nullableBooleanAdapter.toJson(writer, value.ocrExtracted)
        writer.name("status"); nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * Fixed label returned when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(CreatePaymentRequest)"
}
