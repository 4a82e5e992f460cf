/*
 * Request body for creating a subscriber; weeklyRate is the only property without a default.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateSubscriberRequest(
    val name: String? = null,
    val weeklyRate: Double,
    val startDate: String? = null,
    val tenantId: String? = null
)
