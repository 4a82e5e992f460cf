/*
 * Defines the payment-record response with id and amount required, and status and shareToken
 * optional with defaults.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecordFoodPaymentResponse(val id: String, val amount: Double,
    val status: String = "completed",
    val shareToken: String? = null)
