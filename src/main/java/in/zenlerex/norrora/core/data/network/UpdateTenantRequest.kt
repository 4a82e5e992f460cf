/*
 * A request body whose six fields are each nullable and default to null, so a caller can change
 * any subset of them.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateTenantRequest(
    val name: String? = null,
    val rentRate: Double? = null,
    val rateType: String? = null,
    val leaseStartDate: String? = null,
    val nextDueDate: String? = null,
    val archived: Boolean? = null,
)
