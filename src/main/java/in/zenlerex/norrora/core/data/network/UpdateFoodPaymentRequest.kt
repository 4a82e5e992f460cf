/*
 * JSON request body with five optional payment fields, each of which defaults to null when not
 * given.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateFoodPaymentRequest(
    val amount: Double? = null,
    val paymentDate: String? = null,
    val paymentMethod: String? = null,
    val notes: String? = null,
    val transactionRef: String? = null,
)
