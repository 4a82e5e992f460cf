/*
 * Request body for recording a food payment: subscriberId and paymentDate are required strings,
 * and every other field is optional and defaults to null when left out of the JSON.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateFoodPaymentRequest(
    val subscriberId: String,
    val weekStart: String? = null,
    val coverageStart: String? = null,
    val coverageEnd: String? = null,
    val amount: Double? = null,
    val paymentDate: String,
    val paymentTime: String? = null,
    val paymentMethod: String? = null,
    val notes: String? = null,
    val transactionRef: String? = null,
    val receiptImageUrl: String? = null,
    val ocrExtracted: Boolean? = null,
    val status: String? = null,
)
