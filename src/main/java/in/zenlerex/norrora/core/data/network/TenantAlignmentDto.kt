package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

/** Aligned tenant-cycle dates with an optional stub period amount. */
@JsonClass(generateAdapter = true)
data class TenantAlignmentDto(
    val firstDueDate: String,
    val coverageEndDate: String,
    val stubDays: Int,
    val stubAmount: Double? = null,
)
