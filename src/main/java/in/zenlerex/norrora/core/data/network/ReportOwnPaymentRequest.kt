package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

/** Request body for a tenant self-reported rent payment. */
@JsonClass(generateAdapter = true)
data class ReportOwnPaymentRequest(
    val amount: Double,
    val paymentDate: String,
    val paymentTime: String? = null,
    val paymentMethod: String? = null,
    val notes: String? = null,
    val transactionRef: String? = null,
    val receiptImageUrl: String? = null,
    val idempotencyKey: String? = null,
)
