/*
 * JSON body for creating a tenant; only rent rate and rate type may be null, defaulting to null.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateTenantRequest(
    val name: String,
    val rentRate: Double? = null,
    val rateType: String? = null,
    val leaseStartDate: String,
    val nextDueDate: String,
)
