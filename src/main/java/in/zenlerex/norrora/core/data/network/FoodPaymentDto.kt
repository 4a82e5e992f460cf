/*
 * Holds one food payment record for JSON transfer, where only id, amount and paymentDate must be
 * supplied and every other property falls back to its declared default when its key is absent.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FoodPaymentDto(
    val id: String,
    val subscriberId: String? = null,
    val amount: Double,
    val paymentDate: String,
    val coverageStart: String? = null,
    val coverageEnd: String? = null,
    val paymentMethod: String = "Bank Transfer",
    val notes: String = "",
    val receiptImageUrl: String? = null,
    val transactionRef: String? = null,
    val ocrExtracted: Boolean = false,
    val status: String = "completed",
    val shareToken: String? = null,
    val createdAt: String? = null,
)
