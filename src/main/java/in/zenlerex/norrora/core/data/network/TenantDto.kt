/*
 * Holds one tenant record as exchanged with the server through Moshi. Fields with defaults may be
 * absent from JSON, while the six fields without defaults must be present and non-null.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TenantDto(
    val id: String,
    val name: String,
    val rentRate: Double,
    val rateType: String = "fixed",
    val nextDueAmount: Double? = null,
    val nextDueNote: String? = null,
    val leaseStartDate: String,
    val nextDueDate: String,
    val coverageEndDate: String,
    val baselineCoverageEnd: String? = null,
    val archived: Boolean = false,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val user: TenantUserDto? = null,
    val credentials: CredentialsDto? = null,
)
