/*
 * Converts UpdateFoodPaymentRequest to and from a JSON object with Moshi. One shared adapter
 * handles the Double field and a second handles all nine String fields. fromJson reads each name,
 * maps it through the options table to a field index, and keeps the value in a local until
 * endObject, then builds the request. toJson writes all ten names in a fixed order.
 */
package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateFoodPaymentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateFoodPaymentRequest>() {
    /**
     * Position in this list is the index that selectName returns, so amount must stay at 0 and
     * status at 9 to match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "paymentDate", "paymentTime", "coverageStart", "coverageEnd", "paymentMethod", "notes", "transactionRef", "receiptImageUrl", "status")
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")
    /**
     * A single adapter serves every String field; the name passed here is only the first field
     * that uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "paymentDate")

    override fun fromJson(reader: JsonReader): UpdateFoodPaymentRequest {
        var amount: Double? = null
        var paymentDate: String? = null
        var paymentTime: String? = null
        var coverageStart: String? = null
        var coverageEnd: String? = null
        var paymentMethod: String? = null
        var notes: String? = null
        var transactionRef: String? = null
        var receiptImageUrl: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key absent from the JSON leaves its local null, and a repeated key overwrites the
            // earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> amount = nullableDoubleAdapter.fromJson(reader)
                1 -> paymentDate = nullableStringAdapter.fromJson(reader)
                2 -> paymentTime = nullableStringAdapter.fromJson(reader)
                3 -> coverageStart = nullableStringAdapter.fromJson(reader)
                4 -> coverageEnd = nullableStringAdapter.fromJson(reader)
                5 -> paymentMethod = nullableStringAdapter.fromJson(reader)
                6 -> notes = nullableStringAdapter.fromJson(reader)
                7 -> transactionRef = nullableStringAdapter.fromJson(reader)
                8 -> receiptImageUrl = nullableStringAdapter.fromJson(reader)
                9 -> status = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 for a name not in options, so the name and its whole
                    // value are skipped. For {"amount": 12.5, "extra": 1}, amount becomes 12.5 and
                    // every other field stays null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateFoodPaymentRequest(
            amount = amount,
            paymentDate = paymentDate,
            paymentTime = paymentTime,
            coverageStart = coverageStart,
            coverageEnd = coverageEnd,
            paymentMethod = paymentMethod,
            notes = notes,
            transactionRef = transactionRef,
            receiptImageUrl = receiptImageUrl,
            status = status
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdateFoodPaymentRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written even when its field is null; the writer's serializeNulls setting
        // decides whether such a field appears as null or is dropped.
        writer.beginObject()
        writer.name("amount")
        nullableDoubleAdapter.toJson(writer, value.amount)
        writer.name("paymentDate")
        nullableStringAdapter.toJson(writer, value.paymentDate)
        writer.name("paymentTime")
        nullableStringAdapter.toJson(writer, value.paymentTime)
        writer.name("coverageStart")
        nullableStringAdapter.toJson(writer, value.coverageStart)
        writer.name("coverageEnd")
        nullableStringAdapter.toJson(writer, value.coverageEnd)
        writer.name("paymentMethod")
        nullableStringAdapter.toJson(writer, value.paymentMethod)
        writer.name("notes")
        nullableStringAdapter.toJson(writer, value.notes)
        writer.name("transactionRef")
        nullableStringAdapter.toJson(writer, value.transactionRef)
        writer.name("receiptImageUrl")
        nullableStringAdapter.toJson(writer, value.receiptImageUrl)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(UpdateFoodPaymentRequest)"
}
