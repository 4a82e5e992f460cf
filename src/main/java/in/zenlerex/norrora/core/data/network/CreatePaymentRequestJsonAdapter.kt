/*
 * Converts CreatePaymentRequest to and from JSON with Moshi. fromJson matches each key against a
 * fixed name table and reads its value through a shared type adapter. It also records in an
 * integer bitmask which optional properties appeared. When all of them appeared it calls the
 * primary constructor; otherwise it calls the synthetic defaults constructor, found by reflection
 * and cached. toJson writes all thirteen properties in declaration order. The name-table indices,
 * mask bits and reflected parameter list all follow the data class's parameter order, so a change
 * to that class must update all three.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class CreatePaymentRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreatePaymentRequest>() {
    /**
     * The position of each name is the when branch it selects in fromJson and, for optional
     * properties, the mask bit that branch clears, so this order must match the constructor
     * parameters.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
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
            "status",
            "idempotencyKey",
        )

    /**
     * Reused for paymentDate; both properties are non-null in the data class, so fromJson rejects
     * a null read through this adapter.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "tenantId",
        )

    /**
     * The boxed Double type lets a JSON null read as null instead of failing.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter<Double?>(
            Double::class.javaObjectType,
            emptySet(),
            "amount",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "paymentTime",
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(
            Boolean::class.javaObjectType,
            emptySet(),
            "ocrExtracted",
        )

    /**
     * Caches the reflected defaults constructor. Volatile makes one thread's lookup visible to
     * others, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CreatePaymentRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CreatePaymentRequest)"

    /**
     * Duplicate keys keep the last value read, and unknown keys are skipped together with their
     * values.
     */
    override fun fromJson(
        reader: JsonReader,
    ): CreatePaymentRequest {
        reader.beginObject()

        // All bits set means every parameter takes its default; each optional property read clears
        // the bit at its parameter index, e.g. amount (index 1) turns -1 into 0xFFFFFFFD.
        var mask0: Int = -1

        // Required values start as null so that an absent key can be detected after the loop.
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
        var idempotencyKey: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    tenantId = stringAdapter.fromJson(reader)
                    // A JSON null for a non-null property fails at once, unlike an absent key,
                    // which is reported only after the object ends.
                    if (tenantId == null) {
                        throw Util.unexpectedNull("tenantId", "tenantId", reader)
                    }
                }

                1 -> {
                    amount = nullableDoubleAdapter.fromJson(reader)
                    // The bit is cleared even for an explicit null, so null is passed instead of
                    // the default; the defaults here are also null, so the result is the same.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    paymentDate = stringAdapter.fromJson(reader)
                    if (paymentDate == null) {
                        throw Util.unexpectedNull(
                            "paymentDate",
                            "paymentDate",
                            reader,
                        )
                    }
                }

                3 -> {
                    paymentTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    coverageStart = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    coverageEnd = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    paymentMethod = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    notes = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }

                8 -> {
                    transactionRef = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    receiptImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }

                10 -> {
                    ocrExtracted = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }

                11 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }

                12 -> {
                    idempotencyKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
            }
        }
        // After the loop, mask0 equals 0xFFFFE005 exactly when bits 1 and 3 to 12 were all
        // cleared; bits 0 and 2 (the required tenantId and paymentDate) and bits 13 upward are
        // never touched.
        reader.endObject()

        // Every optional property was present, so the primary constructor can be used directly.
        if (mask0 == 0xFFFFE005.toInt()) {
            // Absent required keys are checked only here, after the whole object has been read,
            // and the error names the missing property.
            if (tenantId == null) {
                throw Util.missingProperty("tenantId", "tenantId", reader)
            }
            if (paymentDate == null) {
                throw Util.missingProperty("paymentDate", "paymentDate", reader)
            }
            return CreatePaymentRequest(
                tenantId = requireNotNull<String>(tenantId),
                amount = amount,
                paymentDate = requireNotNull<String>(paymentDate),
                paymentTime = paymentTime,
                coverageStart = coverageStart,
                coverageEnd = coverageEnd,
                paymentMethod = paymentMethod,
                notes = notes,
                transactionRef = transactionRef,
                receiptImageUrl = receiptImageUrl,
                ocrExtracted = ocrExtracted,
                status = status,
                idempotencyKey = idempotencyKey,
            )
        } else {
            // Partial input goes to the constructor Kotlin generates for default arguments, which
            // takes the mask and a marker after the thirteen values and applies the default
            // wherever a bit is still set.
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<CreatePaymentRequest>? = constructorRef
            if (localConstructor == null) {
                // The parameter types must match the data class's order exactly, with boxed Double
                // and Boolean for the nullable properties; a mismatch fails with
                // NoSuchMethodException on first use.
                localConstructor =
                    CreatePaymentRequest::class.java.getDeclaredConstructor(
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
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                constructorRef = localConstructor
            }
            if (tenantId == null) {
                throw Util.missingProperty("tenantId", "tenantId", reader)
            }
            if (paymentDate == null) {
                throw Util.missingProperty("paymentDate", "paymentDate", reader)
            }
            // Example: a body with only tenantId, paymentDate and amount leaves mask0 at
            // 0xFFFFFFFD, so parameters 3 to 12 take their defaults; the trailing null fills the
            // marker slot.
            return localConstructor.newInstance(
                requireNotNull<String>(tenantId),
                amount,
                requireNotNull<String>(paymentDate),
                paymentTime,
                coverageStart,
                coverageEnd,
                paymentMethod,
                notes,
                transactionRef,
                receiptImageUrl,
                ocrExtracted,
                status,
                idempotencyKey,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CreatePaymentRequest?,
    ) {
        // Only non-null values are accepted; a null value throws IllegalStateException here.
        checkNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        // Every key is written in declaration order; whether null-valued ones appear depends on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("tenantId")
        stringAdapter.toJson(writer, value_.tenantId)
        writer.name("amount")
        nullableDoubleAdapter.toJson(writer, value_.amount)
        writer.name("paymentDate")
        stringAdapter.toJson(writer, value_.paymentDate)
        writer.name("paymentTime")
        nullableStringAdapter.toJson(writer, value_.paymentTime)
        writer.name("coverageStart")
        nullableStringAdapter.toJson(writer, value_.coverageStart)
        writer.name("coverageEnd")
        nullableStringAdapter.toJson(writer, value_.coverageEnd)
        writer.name("paymentMethod")
        nullableStringAdapter.toJson(writer, value_.paymentMethod)
        writer.name("notes")
        nullableStringAdapter.toJson(writer, value_.notes)
        writer.name("transactionRef")
        nullableStringAdapter.toJson(writer, value_.transactionRef)
        writer.name("receiptImageUrl")
        nullableStringAdapter.toJson(writer, value_.receiptImageUrl)
        writer.name("ocrExtracted")
        nullableBooleanAdapter.toJson(writer, value_.ocrExtracted)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("idempotencyKey")
        nullableStringAdapter.toJson(writer, value_.idempotencyKey)
        writer.endObject()
    }
}
