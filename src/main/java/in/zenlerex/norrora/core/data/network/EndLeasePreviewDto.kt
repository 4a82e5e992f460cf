/*
 * Describes a lease-end preview for one tenant plus a tenants list. Only currentTotal,
 * exitingStubDays and tenants have defaults; every other field must appear in the JSON.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EndLeasePreviewDto(
    val tenantId: String,
    val tenantName: String,
    val exitDate: String,
    val currentTotal: Double? = null,
    val suggestedTotal: Double,
    val newTotal: Double,
    val rentEffectiveDate: String,
    val exitingStubDays: Int = 0,
    val exitingStubAmount: Double,
    val tenants: List<EndLeasePreviewTenantDto> = emptyList()
)
