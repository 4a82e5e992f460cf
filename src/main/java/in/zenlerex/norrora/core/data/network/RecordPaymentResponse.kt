/*
 * Defines the rent payment response: id, amount and a coverage start and end are required, while
 * status and shareToken have defaults.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecordPaymentResponse(val id: String, val amount: Double,
    val coverageStart: String,
    val coverageEnd: String, val status: String = "completed", val shareToken: String? = null)
