package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

/**
 * One tenant entry of [EndLeasePreviewDto.tenants].
 */
@JsonClass(generateAdapter = true)
data class EndLeasePreviewTenantDto(
    val id: String,
    val name: String,
    val rateType: String = "fixed",
    val nextDueAmount: Double,
    val prorated: Boolean = false,
    val note: String? = null,
)
