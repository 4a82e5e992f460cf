/*
 * Holds one rent record: new total, optional previous total, effective date, a note defaulting to
 * empty, optional creation time.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RentChangeDto(
    val id: String,
    val totalRent: Double,
    val previousRent: Double? = null,
    val effectiveDate: String,
    val note: String = "",
    val createdAt: String? = null
)
