/*
 * Request body for creating a payment, serialized with the Moshi adapter that @JsonClass asks to
 * generate; tenantId and paymentDate are required, and every other property is nullable with a
 * null default.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatePaymentRequest(
    val tenantId: String,
    val amount: Double? = null,
    val paymentDate: String,
    val paymentTime: String? = null,
    val coverageStart: String? = null,
    val coverageEnd: String? = null,
    val paymentMethod: String? = null,
    val notes: String? = null,
    val transactionRef: String? = null,
    val receiptImageUrl: String? = null,
    val ocrExtracted: Boolean? = null,
    val status: String? = null,
    val idempotencyKey: String? = null
)
