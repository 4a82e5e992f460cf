/*
 * Moshi JSON body with five optional fields, one Double and four strings, each null when omitted.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateLeaseSettingsRequest(
    val landlordOwedRent: Double? = null,
    val nextDueDate: String? = null,
    val coveredUntilDate: String? = null,
    val rentEffectiveDate: String? = null,
    val rentChangeNote: String? = null,
)
