/*
 * Holds a required lease start date and an optional rate type and rent rate (both null by
 * default), converted to and from JSON by a generated adapter.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReactivateTenantRequest(
    val leaseStartDate: String,
    val rateType: String? = null,
    val rentRate: Double? = null,
)
