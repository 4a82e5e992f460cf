/*
 * Converts FoodPaymentDto to and from JSON objects by matching each known key to a property
 * through a fixed name table and skipping unknown keys. While reading, it records in a bit mask
 * which defaulted properties were seen. If all of them were present, it builds the object through
 * the plain constructor. Otherwise it uses Kotlin's synthetic defaults constructor, which it finds
 * by reflection once and then caches. Writing emits all fourteen keys in declaration order.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FoodPaymentDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FoodPaymentDto>() {
    /**
     * Key order is significant: selectName returns the position in this list, and the when
     * branches in fromJson rely on those positions, so a new key must go at the matching index in
     * both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "subscriberId",
        "amount",
        "paymentDate",
        "coverageStart",
        "coverageEnd",
        "paymentMethod",
        "notes",
        "receiptImageUrl",
        "transactionRef",
        "ocrExtracted",
        "status",
        "shareToken",
        "createdAt",
    )

    /**
     * Shared by all four non-null String properties; when it yields null, the callers below turn
     * that into an error naming the key.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "subscriberId")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "amount")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "ocrExtracted")

    /**
     * Filled with the defaults constructor on the first read that lacks a defaulted key; Volatile
     * makes the cached value visible across threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FoodPaymentDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(FoodPaymentDto)"

    override fun fromJson(reader: JsonReader): FoodPaymentDto {
        var id: String? = null
        var subscriberId: String? = null
        var amount: Double? = null
        var paymentDate: String? = null
        var coverageStart: String? = null
        var coverageEnd: String? = null
        var paymentMethod: String? = null
        var notes: String? = null
        var receiptImageUrl: String? = null
        var transactionRef: String? = null
        // Starts as false rather than null, but this value only reaches the object when bit 10 is
        // cleared; otherwise the constructor substitutes the declared default.
        var ocrExtracted: Boolean? = false
        var status: String? = null
        var shareToken: String? = null
        var createdAt: String? = null

        reader.beginObject()
        // All bits start set, meaning use the default. Each defaulted property found in the JSON
        // clears the bit at its constructor parameter index; for example, subscriberId is
        // parameter 1, so it clears 2. Bits 0, 2 and 3 belong to the required properties and stay
        // set.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values, nested objects included, are consumed so the
                    // reader stays aligned with the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for a non-null property fails here, an error distinct from
                // the missing-key error raised after the loop.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> {
                    // Nullable properties accept null, and an explicit null still clears the bit,
                    // so the read null is used instead of the default.
                    subscriberId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> amount = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("amount", "amount", reader)

                3 -> paymentDate = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paymentDate", "paymentDate", reader)

                4 -> {
                    coverageStart = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    coverageEnd = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    paymentMethod = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("paymentMethod", "paymentMethod", reader)
                    mask = mask and 64.inv()
                }

                7 -> {
                    notes = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("notes", "notes", reader)
                    mask = mask and 128.inv()
                }

                8 -> {
                    receiptImageUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }

                9 -> {
                    transactionRef = nullableStringAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }

                10 -> {
                    ocrExtracted = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ocrExtracted", "ocrExtracted", reader)
                    mask = mask and 1024.inv()
                }

                11 -> {
                    status = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                    mask = mask and 2048.inv()
                }

                12 -> {
                    shareToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4096.inv()
                }

                13 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8192.inv()
                }
            }
        }
        reader.endObject()

        // Every property with a default value was present in the JSON
        if (mask == -16371) {
            return FoodPaymentDto(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                subscriberId = subscriberId,
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                paymentDate = paymentDate ?: throw Util.missingProperty("paymentDate", "paymentDate", reader),
                coverageStart = coverageStart,
                coverageEnd = coverageEnd,
                paymentMethod = paymentMethod!!,
                notes = notes!!,
                receiptImageUrl = receiptImageUrl,
                transactionRef = transactionRef,
                ocrExtracted = ocrExtracted!!,
                status = status!!,
                shareToken = shareToken,
                createdAt = createdAt,
            )
        }

        // At least one defaulted key was absent. The lookup signature lists the fourteen property
        // types, then the Int mask and the marker parameter of Kotlin's synthetic defaults
        // constructor.
        val ctor = constructorRef ?: FoodPaymentDto::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Double::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // For example, JSON lacking only notes leaves the mask at -16371 + 128 = -16243, so bit 7
        // stays set and the constructor ignores the null notes argument in favour of the
        // empty-string default; the trailing null fills the marker slot.
        return ctor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            subscriberId,
            amount ?: throw Util.missingProperty("amount", "amount", reader),
            paymentDate ?: throw Util.missingProperty("paymentDate", "paymentDate", reader),
            coverageStart, coverageEnd,
            paymentMethod, notes, receiptImageUrl, transactionRef, ocrExtracted,
            status, shareToken, createdAt, mask, null,
        )
    }

    override fun toJson(writer: JsonWriter, value: FoodPaymentDto?) {
        // Only non-null values are handled; a null DTO must go through nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are written in declaration order, and nullable properties are passed to their
        // adapter even when null.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("subscriberId")
        nullableStringAdapter.toJson(writer, value.subscriberId)
        writer.name("amount")
        doubleAdapter.toJson(writer, value.amount)
        writer.name("paymentDate")
        stringAdapter.toJson(writer, value.paymentDate)
        writer.name("coverageStart")
        nullableStringAdapter.toJson(writer, value.coverageStart)
        writer.name("coverageEnd")
        nullableStringAdapter.toJson(writer, value.coverageEnd)
        writer.name("paymentMethod")
        stringAdapter.toJson(writer, value.paymentMethod)
        writer.name("notes")
        stringAdapter.toJson(writer, value.notes)
        writer.name("receiptImageUrl")
        nullableStringAdapter.toJson(writer, value.receiptImageUrl)
        writer.name("transactionRef")
        nullableStringAdapter.toJson(writer, value.transactionRef)
        writer.name("ocrExtracted")
        booleanAdapter.toJson(writer, value.ocrExtracted)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("shareToken")
        nullableStringAdapter.toJson(writer, value.shareToken)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }
}
