/*
 * Holds one payment record for JSON conversion by PaymentDtoJsonAdapter. The first six fields must
 * appear in the JSON, and the rest fall back to the defaults declared here.
 */
package `in`.zenlerex.norrora.core.`data`.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentDto(
    val id: String,
    val tenantId: String,
    val amount: Double,
    val paymentDate: String,
    val coverageStart: String,
    val coverageEnd: String,
    val paymentMethod: String = "Bank Transfer",
    val notes: String = "",
    val receiptImageUrl: String? = null,
    val transactionRef: String? = null,
    val ocrExtracted: Boolean = false,
    val status: String = "completed",
    val shareToken: String? = null,
    val createdAt: String? = null,
)
