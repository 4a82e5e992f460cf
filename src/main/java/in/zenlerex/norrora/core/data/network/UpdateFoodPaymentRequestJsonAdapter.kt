/*
 * Converts UpdateFoodPaymentRequest to and from JSON with Moshi. fromJson skips unknown keys and
 * clears one mask bit for each known key it reads. A fully cleared mask sends the values straight
 * to the constructor. Otherwise a cached reflective constructor uses the mask to default the
 * absent fields. toJson writes all five keys in a fixed order.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class UpdateFoodPaymentRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateFoodPaymentRequest>() {
    /**
     * selectName returns indexes in this order, from 0 for amount to 4 for transactionRef, and the
     * when branches depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "paymentDate",
            "paymentMethod", "notes", "transactionRef")

    /**
     * Uses the boxed Double type so that a JSON null or an absent amount can be held as null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "paymentDate")

    @Volatile
    private var constructorRef: Constructor<UpdateFoodPaymentRequest>? = null

    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("UpdateFoodPaymentRequest").append(')') }

    override fun fromJson(reader: JsonReader): UpdateFoodPaymentRequest {
        var amount: Double? = null
        var paymentDate: String? = null
        var paymentMethod: String? = null
        var notes: String? = null
        var transactionRef: String? = null
        // Bit 0 is amount and bits 1 to 4 are paymentDate through transactionRef. A set bit means
        // the field was not seen and takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    amount = nullableDoubleAdapter.fromJson(reader)
                    // Clears bit 0 even when the parsed amount is null, so an explicit null is
                    // kept rather than defaulted.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    paymentDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    paymentMethod = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    notes = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    transactionRef = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // Every field has a default, so all five low bits are checked. They are all cleared only
        // when every key appeared, which gives 0xffffffe0.
        if (mask0 == 0xffffffe0.toInt()) {
            return UpdateFoodPaymentRequest(
                amount = amount,
                paymentDate = paymentDate,
                paymentMethod = paymentMethod,
                notes = notes,
                transactionRef = transactionRef
            )
        } else {
            // Example: with only amount and notes present, the mask is 0xfffffff6, so paymentDate,
            // paymentMethod and transactionRef take their defaults.
            val localConstructor: Constructor<UpdateFoodPaymentRequest> = this.constructorRef ?:
                    UpdateFoodPaymentRequest::class.java.getDeclaredConstructor(
                    Double::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                amount,
                paymentDate,
                paymentMethod,
                notes,
                transactionRef,
                mask0,
                null
            )
        }
    }

    /**
     * Rejects a null value instead of writing JSON null. Callers that need null wrap the adapter
     * with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: UpdateFoodPaymentRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are written even when their values are null, and the writer's
        // serializeNulls setting decides whether null entries appear.
        writer.beginObject()
        writer.name("amount")
        nullableDoubleAdapter.toJson(writer, value_.amount)
        writer.name("paymentDate")
        nullableStringAdapter.toJson(writer, value_.paymentDate)
        writer.name("paymentMethod")
        nullableStringAdapter.toJson(writer, value_.paymentMethod)
        writer.name("notes")
        nullableStringAdapter.toJson(writer, value_.notes)
        writer.name("transactionRef")
        nullableStringAdapter.toJson(writer, value_.transactionRef)
        writer.endObject()
    }
}
