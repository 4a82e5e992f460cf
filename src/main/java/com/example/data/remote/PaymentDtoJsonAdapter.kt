/*
 * Converts PaymentDto to and from JSON using Moshi delegate adapters for String, nullable String,
 * Double and Boolean values. fromJson reads each known key into a nullable local and skips unknown
 * keys. It records in a bitmask which of the eight defaulted parameters were present, then builds
 * the object through the primary constructor when all were present, or else through a defaults
 * constructor that is looked up by reflection and cached in a volatile field. toJson writes all
 * fourteen properties in declaration order. The options list, the mask bit positions and the
 * constructor parameter order must stay aligned with PaymentDto.
 */
package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

import java.lang.reflect.Constructor

class PaymentDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaymentDto>() {
    /**
     * selectName returns the position of a matched key in this list, so this order fixes the
     * numbers used by the when branches in fromJson; reordering the names without renumbering the
     * branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id", "tenantId", "amount", "paymentDate", "coverageStart",
            "coverageEnd", "paymentMethod", "notes", "receiptImageUrl",
            "transactionRef", "ocrExtracted", "status", "shareToken",
            "createdAt"
        )

    /**
     * One adapter instance serves every non-null String property, not only id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
        emptySet(), "amount")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "receiptImageUrl")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "ocrExtracted")

    @Volatile
    private var constructorRef: Constructor<PaymentDto>? = null

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(PaymentDto)") }

    override fun fromJson(reader: JsonReader): PaymentDto {
        var id: String? = null
        var tenantId: String? = null
        var amount: Double? = null
        var paymentDate: String? = null
        var coverageStart: String? = null
        var coverageEnd: String? = null
        var paymentMethod: String? = null
        var notes: String? = null
        var receiptImageUrl: String? = null
        var transactionRef: String? = null
        // Starts as false rather than null because this value goes to a primitive boolean
        // parameter in the reflective call, where a null argument would be rejected even when the
        // mask tells the constructor to use the default.
        var ocrExtracted: Boolean? = false
        var status: String? = null
        var shareToken: String? = null
        var createdAt: String? = null
        // All 32 bits start set; each defaulted field that is read clears the bit at its parameter
        // index, from 6 for paymentMethod up to 13 for createdAt.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key has its name and whole value skipped, so extra fields in the
                    // payload are ignored rather than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                // A present but null value for a required field fails here with unexpectedNull; a
                // key that never appears is reported after the loop by missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> tenantId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("tenantId", "tenantId", reader)
                2 -> amount = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("amount", "amount", reader)
                3 -> paymentDate = stringAdapter.fromJson(reader) ?: throw unexpectedNull("paymentDate", "paymentDate", reader)
                4 -> coverageStart = stringAdapter.fromJson(reader) ?: throw unexpectedNull("coverageStart", "coverageStart", reader)
                5 -> coverageEnd = stringAdapter.fromJson(reader) ?: throw unexpectedNull("coverageEnd", "coverageEnd", reader)
                6 -> {
                    paymentMethod = stringAdapter.fromJson(reader) ?: throw unexpectedNull("paymentMethod", "paymentMethod", reader)
                    // Clears bit 6, marking paymentMethod as supplied so its "Bank Transfer"
                    // default is not applied.
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    notes = stringAdapter.fromJson(reader) ?: throw unexpectedNull("notes", "notes", reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    // The nullable fields accept JSON null and still clear their bit, so an
                    // explicit null is passed through as given instead of being treated as absent.
                    receiptImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    transactionRef = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    ocrExtracted = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("ocrExtracted", "ocrExtracted", reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    status = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    shareToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFC03F is all ones with bits 6 through 13 cleared, so equality means every defaulted
        // field was read; for example, a payload without notes leaves bit 7 set, giving
        // 0xFFFFC0BF, and takes the reflective branch where notes becomes the empty string.
        if (mask0 == 0xFFFFC03F.toInt()) {
            // Every parameter that has a default was read, so the primary constructor is used.
            return PaymentDto(
                id = id ?: throw missingProperty("id", "id", reader),
                tenantId = tenantId ?: throw missingProperty("tenantId", "tenantId", reader),
                amount = amount ?: throw missingProperty("amount", "amount", reader),
                paymentDate = paymentDate ?: throw missingProperty("paymentDate", "paymentDate", reader),
                coverageStart = coverageStart ?: throw missingProperty("coverageStart", "coverageStart", reader),
                coverageEnd = coverageEnd ?: throw missingProperty("coverageEnd", "coverageEnd", reader),
                paymentMethod = paymentMethod!!,
                notes = notes!!,
                receiptImageUrl = receiptImageUrl,
                transactionRef = transactionRef,
                ocrExtracted = ocrExtracted!!,
                status = status!!,
                shareToken = shareToken,
                createdAt = createdAt
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor = this.constructorRef ?:
                PaymentDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Double::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the synthetic constructor which parameters take their defaults.
            return localConstructor.newInstance(
                id ?: throw missingProperty("id", "id", reader),
                tenantId ?: throw missingProperty("tenantId", "tenantId", reader),
                amount ?: throw missingProperty("amount", "amount", reader),
                paymentDate ?: throw missingProperty("paymentDate", "paymentDate", reader),
                coverageStart ?: throw missingProperty("coverageStart", "coverageStart", reader),
                coverageEnd ?: throw missingProperty("coverageEnd", "coverageEnd", reader),
                paymentMethod,
                notes,
                receiptImageUrl,
                transactionRef,
                ocrExtracted,
                status,
                shareToken,
                createdAt,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
    override fun toJson(writer: JsonWriter, value_: PaymentDto?) {
        // Null input is rejected rather than written as JSON null, so callers that need null
        // support must use the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written, defaults included, in the order PaymentDto declares them; the
        // four nullable ones go through nullableStringAdapter, so a null there is emitted or
        // dropped according to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("tenantId")
        stringAdapter.toJson(writer, value_.tenantId)
        writer.name("amount")
        doubleAdapter.toJson(writer, value_.amount)
        writer.name("paymentDate")
        stringAdapter.toJson(writer, value_.paymentDate)
        writer.name("coverageStart")
        stringAdapter.toJson(writer, value_.coverageStart)
        writer.name("coverageEnd")
        stringAdapter.toJson(writer, value_.coverageEnd)
        writer.name("paymentMethod")
        stringAdapter.toJson(writer, value_.paymentMethod)
        writer.name("notes")
        stringAdapter.toJson(writer, value_.notes)
        writer.name("receiptImageUrl")
        nullableStringAdapter.toJson(writer, value_.receiptImageUrl)
        writer.name("transactionRef")
        nullableStringAdapter.toJson(writer, value_.transactionRef)
        writer.name("ocrExtracted")
        booleanAdapter.toJson(writer, value_.ocrExtracted)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("shareToken")
        nullableStringAdapter.toJson(writer, value_.shareToken)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.endObject()
    }
}
