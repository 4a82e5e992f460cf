/*
 * Holds lease settings parsed by a generated Moshi adapter; every property is nullable and
 * defaults to null, so any JSON field may be absent.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LeaseSettingsDto(
    val id: String? = null,
    val landlordOwedRent: Double? = null,
    val currentRent: Double? = null,
    val nextDueDate: String? = null,
    val coveredUntilDate: String? = null,
    val updatedAt: String? = null,
    val rentChanges: List<RentChangeDto>? = null,
)
