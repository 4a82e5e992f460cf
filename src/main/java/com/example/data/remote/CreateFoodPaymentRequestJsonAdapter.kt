/*
 * Reads and writes CreateFoodPaymentRequest as JSON. fromJson collects each key into a nullable
 * local and records in a bit mask which optional keys appeared. If all eleven optional keys were
 * present, it calls the primary constructor. Otherwise it calls Kotlin's default-argument
 * constructor through reflection, so absent keys get their declared defaults. subscriberId and
 * paymentDate are required non-null strings, and toJson writes all thirteen keys in declaration
 * order.
 */
package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateFoodPaymentRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateFoodPaymentRequest>() {
    /**
     * Each name's index here is its branch number in fromJson and, for optional keys, its bit
     * position in mask0; for example amount at index 4 clears bit 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subscriberId", "weekStart",
        "coverageStart", "coverageEnd", "amount", "paymentDate", "paymentTime", "paymentMethod", "notes",
        "transactionRef", "receiptImageUrl", "ocrExtracted", "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "subscriberId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "weekStart")

    /**
     * javaObjectType gives the boxed Double, so the adapter can return null for a JSON null
     * instead of failing on a primitive.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "ocrExtracted")

    /**
     * The reflective constructor is looked up once and reused; Volatile makes a stored reference
     * visible to other threads, and two racing first calls may both look it up and store
     * equivalent results.
     */
    @Volatile
    private var constructorRef: Constructor<CreateFoodPaymentRequest>? = null

    override fun fromJson(reader: JsonReader): CreateFoodPaymentRequest {
        var subscriberId: String? = null
        var weekStart: String? = null
        var coverageStart: String? = null
        var coverageEnd: String? = null
        var amount: Double? = null
        var paymentDate: String? = null
        var paymentTime: String? = null
        var paymentMethod: String? = null
        var notes: String? = null
        var transactionRef: String? = null
        var receiptImageUrl: String? = null
        var ocrExtracted: Boolean? = null
        var status: String? = null
        // Starts with every bit set, meaning "not seen, use the default". Each optional key clears
        // its bit. Bits 0 and 5 belong to the required subscriberId and paymentDate and are never
        // cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws unexpectedNull immediately; an absent key is caught only
                // when the object is built.
                0 -> subscriberId = stringAdapter.fromJson(
                    reader,
                ) ?: throw Util.unexpectedNull(
                    "subscriberId",
                    "subscriberId",
                    reader,
                )

                1 -> {
                    weekStart = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so weekStart is passed as null
                    // instead of taking its default; with a null default both give the same
                    // result.
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    coverageStart = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    coverageEnd = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    amount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> paymentDate = stringAdapter.fromJson(
                    reader,
                ) ?: throw Util.unexpectedNull(
                    "paymentDate",
                    "paymentDate",
                    reader,
                )

                6 -> {
                    paymentTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }

                7 -> {
                    paymentMethod = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }

                8 -> {
                    notes = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }

                9 -> {
                    transactionRef = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }

                10 -> {
                    receiptImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }

                11 -> {
                    ocrExtracted = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }

                12 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x1FDE has bits 1–4 and 6–12 set, the eleven optional fields, so this holds only when
        // every optional key appeared. A body missing only notes leaves bit 0x100 set and takes
        // the reflective branch.
        if (mask0 == 0x00001FDE.inv()) {
            return CreateFoodPaymentRequest(
                subscriberId = subscriberId ?: throw Util.missingProperty("subscriberId", "subscriberId",
                    reader),
                weekStart = weekStart,
                coverageStart = coverageStart,
                coverageEnd = coverageEnd,
                amount = amount,
                paymentDate = paymentDate ?: throw Util.missingProperty("paymentDate", "paymentDate", reader),
                paymentTime = paymentTime,
                paymentMethod = paymentMethod,
                notes = notes,
                transactionRef = transactionRef,
                receiptImageUrl = receiptImageUrl,
                ocrExtracted = ocrExtracted,
                status = status,
            )
        } else {
            // The parameter list must match the constructor's declaration order, followed by the
            // Int mask and DefaultConstructorMarker that Kotlin appends for constructors with
            // default arguments. Any change to the class's fields needs this list changed to
            // match.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: CreateFoodPaymentRequest::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, Double::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Required fields are checked before the call. mask0 tells the constructor which
            // parameters to replace with defaults, and the trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(subscriberId ?: throw Util.missingProperty("subscriberId", "subscriberId", reader), weekStart, coverageStart, coverageEnd, amount, paymentDate ?: throw Util.missingProperty("paymentDate", "paymentDate", reader), paymentTime, paymentMethod, notes, transactionRef, receiptImageUrl, ocrExtracted, status, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CreateFoodPaymentRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscriberId")
        stringAdapter.toJson(writer, value_.subscriberId)
        writer.name("weekStart")
        // Null optional values go through the nullable adapters, and whether a name with a null
        // value ends up in the output depends on the writer's null-serialization setting.
        nullableStringAdapter.toJson(writer, value_.weekStart)
        writer.name("coverageStart")
        nullableStringAdapter.toJson(writer, value_.coverageStart)
        writer.name("coverageEnd")
        nullableStringAdapter.toJson(writer, value_.coverageEnd)
        writer.name("amount")
        nullableDoubleAdapter.toJson(writer, value_.amount)
        writer.name("paymentDate")
        stringAdapter.toJson(writer, value_.paymentDate)
        writer.name("paymentTime")
        nullableStringAdapter.toJson(writer, value_.paymentTime)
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
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CreateFoodPaymentRequest)"
}
