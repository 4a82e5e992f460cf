/*
 * Holds a required exitDate and optional newTotalRent, serialized by a generated Moshi adapter.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EndLeasePreviewRequest(
    val exitDate: String,
    val newTotalRent: Double? = null,
)
